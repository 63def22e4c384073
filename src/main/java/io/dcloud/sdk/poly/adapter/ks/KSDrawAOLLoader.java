/*
 * Requests draw ads for a slot and wraps each returned ad in a KSDrawAOLEntry. load parses the
 * slot id into a scene and passes this object as the listener. The SDK then calls onError or
 * onDrawAdLoad, which reach the core through loadFail or through loadSuccess with the list of
 * entries.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class KSDrawAOLLoader extends DCBaseAOLLoader implements KsLoadManager.DrawAdListener {
    public KSDrawAOLLoader(DCloudAOLSlot aolslot, Activity act) {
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
        try {
            // A slot id that does not parse as a long throws here and is reported as -9999, as is
            // any exception thrown by the load call itself.
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(getSlotId()));
            KsAdSDK.getLoadManager().loadDrawAd(builder.build(), this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }
    }

    @Override
    public void destroy() {

    }

    public String getErrorMsg() {
        return null;
    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> list) {
        // A null or empty list is treated as failure -40003, not as an empty success.
        if (list == null || list.size() == 0) {
            loadFail(-40003, AOLErrorUtil.getErrorMsg(200000));
            return;
        }
        ArrayList<KSDrawAOLEntry> entries = new ArrayList<>();
        for (KsDrawAd ad : list) {
            KSDrawAOLEntry entry = new KSDrawAOLEntry(getSlot(), getActivity());
            entry.setAdEntry(ad);
            // The ad's eCPM is copied to the entry only when the slot takes part in bidding.
            if (isSlotSupportBidding()) {
                entry.setBiddingECPM(ad.getECPM());
            }
            entries.add(entry);
        }
        loadSuccess(entries);

    }
    
}
