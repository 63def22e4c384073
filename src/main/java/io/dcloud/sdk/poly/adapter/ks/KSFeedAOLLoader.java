/*
 * Requests feed ads for a slot and wraps each returned ad in a KSFeedAOLEntry. load checks the
 * slot id, builds a scene from the slot's size and count, records the start time and starts the
 * request with this object as listener. The SDK answers through onError or onFeedAdLoad, which end
 * in loadFail or loadSuccess with the entries.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class KSFeedAOLLoader extends DCBaseAOLLoader implements KsLoadManager.FeedAdListener {
    public KSFeedAOLLoader(DCloudAOLSlot aolslot, Activity act) {
        super(aolslot, act);
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void init(String appid, String appKey) {
        KSInit.getInstance().init(getActivity(), appid);
    }

    @Override
    public void load() {
        // An unparseable id leaves ksPos at 0, so it fails with -9999 like a zero or negative id,
        // and nothing is requested.
        long ksPos = 0;
        try {
            ksPos = Long.parseLong(getSlotId());
        }catch (Exception e) {
        }
        if (ksPos <= 0) {
            loadFail(-9999,"");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(ksPos);
        // Width and height are set only when positive, so a zero or negative size leaves that
        // dimension unset on the scene.
        if (getSlot().getWidth() > 0) {
            builder.width(getSlot().getWidth());
        }
        if (getSlot().getHeight() > 0) {
            builder.height(getSlot().getHeight());
        }
        builder.adNum(getSlot().getCount());
        startLoadTime();
        try {
            // An exception thrown while starting the request is reported as -9999; errors after
            // that arrive through onError.
            KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), this);
        } catch (Exception e) {
            loadFail(-9999,"");
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        // A null or empty list counts as failure -40003 rather than an empty success.
        if (list == null || list.size() == 0) {
            loadFail(-40003, AOLErrorUtil.getErrorMsg(-200000));
            return;
        }
        ArrayList<KSFeedAOLEntry> entries = new ArrayList<>();
        for (KsFeedAd ad : list) {
            KSFeedAOLEntry entry = new KSFeedAOLEntry(getSlot(), getActivity());
            entry.setAdEntry(ad);
            // The eCPM is copied only for slots that take part in bidding, so the entries can
            // compete on price.
            if (isSlotSupportBidding()) {
                entry.setBiddingECPM(ad.getECPM());
            }
            entries.add(entry);
        }
        loadSuccess(entries);
    }
    
}
