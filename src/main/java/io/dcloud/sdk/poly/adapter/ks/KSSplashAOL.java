/*
 * Splash ads arrive as a single ad, not a list, so the answer is wrapped in a one-item list, or
 * null, before loaded. show asks the ad for its view, with this object as listener, and adds that
 * view over the activity's content. splashView keeps the view so that an end, skip, error or
 * destroy can detach it. A skip goes through exactly the same path as an end.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;

import java.util.Collections;

/**
 * Shows the splash ad's view over the host's activity, full size, and takes it away when the
 * splash ends or is skipped, which the host hears as a close.
 */
public class KSSplashAOL extends KSBaseAOL<KsSplashScreenAd> implements KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * Null until the first show; it stays set after removal, so removeView must check for a
     * parent.
     */
    public View splashView;

    public KSSplashAOL(DCloudAOLSlot slot, Activity act) {
        super(slot, act);
    }

    @Override
    void request(KsScene scene) {
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, this);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        // A null ad becomes a null list, which loaded turns into the -40003 failure.
        loaded(ad == null ? null : Collections.singletonList(ad));
    }

    @Override
    void show(KsSplashScreenAd ad, Activity act) {
        splashView = ad.getView(act, this);
        act.addContentView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAdShowStart() {
        onVideoPlayStart();
    }

    @Override
    public void onAdShowEnd() {
        // The view is detached before the host hears onClosed.
        removeView();
        onPageDismiss();
    }

    @Override
    public void onSkippedAd() {
        onAdShowEnd();
    }

    @Override
    public void onAdShowError(int code, String msg) {
        removeView();
        onVideoPlayError(code, 0);
    }

    private void removeView() {
        // The parent check makes removal do nothing when the view was never shown or is already
        // gone, so an end followed by destroy does not fail.
        if (splashView != null && splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
    }

    @Override
    public void destroy() {
        // The view is removed before super clears the ad.
        removeView();
        super.destroy();
    }
}
