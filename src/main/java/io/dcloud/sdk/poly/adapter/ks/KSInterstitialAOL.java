/*
 * Shows an interstitial ad through the same load and show path as the video kinds. Its listener
 * reports a display through onAdShow, which becomes onVideoPlayStart so the host hears onShow.
 * Click and dismiss go to KSBaseAOL's handlers directly.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;

import java.util.List;

public class KSInterstitialAOL extends KSBaseAOL<KsInterstitialAd> implements KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {
    public KSInterstitialAOL(DCloudAOLSlot slot, Activity act) {
        super(slot, act);
    }

    @Override
    void request(KsScene scene) {
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, this);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        loaded(list);
    }

    @Override
    void show(KsInterstitialAd ad, Activity act) {
        ad.setAdInteractionListener(this);
        ad.showInterstitialAd(act, new KsVideoPlayConfig.Builder().build());
    }

    @Override
    public void onAdShow() {
        // This listener has no play-start event, so the host's onShow comes from the display.
        onVideoPlayStart();
    }
}
