/*
 * Plays a rewarded video through the shared load and show path. It adds onRewardVerify, which
 * becomes the host's onReward. In the tests a full play reports onShow, onReward and then
 * onClosed.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;

import java.util.List;

public class KSRewardAOL extends KSBaseAOL<KsRewardVideoAd> implements KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {
    public KSRewardAOL(DCloudAOLSlot slot, Activity act) {
        super(slot, act);
    }

    @Override
    void request(KsScene scene) {
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, this);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        loaded(list);
    }

    @Override
    void show(KsRewardVideoAd ad, Activity act) {
        ad.setRewardAdInteractionListener(this);
        ad.showRewardVideoAd(act, new KsVideoPlayConfig.Builder().build());
    }

    @Override
    public void onRewardVerify() {
        // With no host callback set, the reward is dropped, not kept for later.
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onReward();
        }
    }
}
