/*
 * Turns the SDK's load answers into the host loader's success or failure, and its play events into
 * calls on the host's video callback. load checks the slot id and passes a one-ad scene to the
 * subclass's request. The subclass's SDK listener calls loaded, which keeps the first ad, and show
 * hands that ad to the subclass's show. destroy clears the ad, so isValid turns false and a later
 * show reports a show error.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsScene;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import java.util.List;

/**
 * What the splash, reward, full-screen and interstitial loaders share: the slot id check, the
 * one ad they hold, and the ad events that each kind reports to the host's video callback.
 */
abstract class KSBaseAOL<T> extends DCBaseAOLLoader {
    /**
     * Set only by loaded, from the first ad of a non-empty list, and cleared by destroy; null
     * means nothing is ready to show.
     */
    public T ad;

    KSBaseAOL(DCloudAOLSlot slot, Activity act) {
        super(slot, act);
    }

    /** Asks the SDK for one ad of this kind. */
    abstract void request(KsScene scene);

    abstract void show(T ad, Activity act);

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public boolean isValid() {
        return ad != null;
    }

    @Override
    public void init(String appid, String appKey) {
        // appKey is not passed on, and KSInit starts the SDK only once, so a later appid is
        // ignored.
        KSInit.getInstance().init(getActivity(), appid);
    }

    @Override
    public void load() {
        // An empty, non-numeric, zero or negative id fails with -9999.
        long ksPos = 0;
        try {
            ksPos = Long.parseLong(getSlotId());
        } catch (Exception e) {
        }
        if (ksPos <= 0) {
            loadFail(-9999, "");
            return;
        }
        // Timing starts only after the id passes, so a rejected id never starts it.
        startLoadTime();
        // adNum(1) asks for a single ad, matching loaded, which keeps only the first.
        request(new KsScene.Builder(ksPos).adNum(1).build());
    }

    void loaded(List<T> list) {
        // A null or empty answer fails with -40003 and the message looked up for -200000.
        if (list == null || list.size() == 0) {
            loadFail(-40003, AOLErrorUtil.getErrorMsg(-200000));
            return;
        }
        ad = list.get(0);
        loadSuccess();
    }

    @Override
    public void show(Activity act) {
        // Showing before a load or after destroy reports a show error with zero codes instead of
        // throwing.
        if (ad == null) {
            onVideoPlayError(0, 0);
            return;
        }
        show(ad, act);
    }

    @Override
    public void destroy() {
        ad = null;
    }

    /**
     * The SDK's load error reaches the host unchanged; for example, 40001 with "sdk" stays 40001
     * with "sdk".
     */
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    public void onVideoPlayStart() {
        // Each event is dropped when the host set no video callback.
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    public void onAdClicked() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClicked();
        }
    }

    public void onVideoPlayEnd() {
    }

    public void onPageDismiss() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClosed();
        }
    }

    /**
     * code and extra are not passed on; the host hears only onShowError.
     */
    public void onVideoPlayError(int code, int extra) {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShowError();
        }
    }
}
