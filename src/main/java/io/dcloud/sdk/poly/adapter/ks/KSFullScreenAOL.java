/*
 * Plays a full-screen video ad. request asks the SDK's load manager for one, and the answer goes
 * through the shared loaded. show makes this object the ad's interaction listener before playing
 * it, so start, click, dismiss and error events reach KSBaseAOL's handlers.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;

import java.util.List;

public class KSFullScreenAOL extends KSBaseAOL<KsFullScreenVideoAd> implements KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public KSFullScreenAOL(DCloudAOLSlot slot, Activity act) {
        super(slot, act);
    }

    @Override
    void request(KsScene scene) {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, this);
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
        loaded(list);
    }

    @Override
    void show(KsFullScreenVideoAd ad, Activity act) {
        ad.setFullScreenVideoAdInteractionListener(this);
        // A default play config is built fresh for each show.
        ad.showFullScreenVideoAd(act, new KsVideoPlayConfig.Builder().build());
    }
}
