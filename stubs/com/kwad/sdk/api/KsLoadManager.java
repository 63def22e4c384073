// Stand-in for the ad SDK (no registry serves it): only what the adapter calls.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Loads ads for a scene: once the SDK is started, adNum plain ads answer at once; before, an error. */
public class KsLoadManager {
    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener extends ErrorListener {
        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    @SuppressWarnings("unchecked")
    private static <T> void answer(KsScene scene, ErrorListener listener, Consumer<List<T>> loaded) {
        // This answers on the calling thread before the load call returns, while the real SDK
        // loads over the network and calls back later. Once an app id is set, it always yields
        // exactly adNum ads.
        if (KsAdSDK.getAppId() == null) {
            listener.onError(-1, "KsAdSDK is not started");
            return;
        }
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            ads.add((T) new StandInAd(scene, 100 * (i + 1)));
        }
        loaded.accept(ads);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener, listener::onFeedAdLoad);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(scene, listener, listener::onDrawAdLoad);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener, (List<KsSplashScreenAd> ads) -> listener.onSplashScreenAdLoad(ads.isEmpty() ? null : ads.get(0)));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener, listener::onRewardVideoAdLoad);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener, listener::onFullScreenVideoAdLoad);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, listener, listener::onInterstitialAdLoad);
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return KsAdSDK.getAppId() == null ? null : new StandInContentPage(scene.posId);
    }
}
