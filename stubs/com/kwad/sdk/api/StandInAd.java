// Stand-in for the ad SDK (no registry serves it): one plain ad that serves every kind the adapter loads.
// Bids and exposure reports have no ad server to go to.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.kwad.sdk.api.model.AdExposureFailedReason;

class StandInAd implements KsFeedAd, KsDrawAd, KsSplashScreenAd, KsRewardVideoAd, KsFullScreenVideoAd, KsInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final KsScene scene;
    private final int ecpm;
    private KsFeedAd.AdInteractionListener feedListener;
    private KsDrawAd.AdInteractionListener drawListener;
    private RewardAdInteractionListener rewardListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private KsInterstitialAd.AdInteractionListener interstitialListener;
    private boolean started, ended;
    private Runnable end;

    StandInAd(KsScene scene, int ecpm) {
        this.scene = scene;
        this.ecpm = ecpm;
    }

    @Override
    public int getECPM() {
        return ecpm;
    }

    @Override
    public void setBidEcpm(int ecpm) {
    }

    @Override
    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
    }

    /** A plain ad: a tap clicks it, a long press closes it; attached, it shows. */
    private static View view(Context context, String word, Runnable click, Runnable close, Runnable attached, Runnable detached) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setBackgroundColor(0xFFFFE082);
        view.setOnClickListener(v -> click.run());
        view.setOnLongClickListener(v -> {
            close.run();
            return true;
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                attached.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                detached.run();
            }
        });
        return view;
    }

    @Override
    public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) {
        feedListener = listener;
    }

    @Override
    public View getFeedView(Context context) {
        View view = view(context, "Ad (hold: not interested)", () -> feedListener.onAdClicked(),
                () -> feedListener.onDislikeClicked(), () -> feedListener.onAdShow(), () -> { });
        view.setLayoutParams(new LayoutParams(scene.width > 0 ? scene.width : LayoutParams.MATCH_PARENT,
                scene.height > 0 ? scene.height : LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void setAdInteractionListener(KsDrawAd.AdInteractionListener listener) {
        drawListener = listener;
    }

    /** A video that plays while its view is attached, and ends after 15 seconds of it. */
    @Override
    public View getDrawView(Context context) {
        end = () -> {
            ended = true;
            drawListener.onVideoPlayEnd();
        };
        return view(context, "Video ad", () -> drawListener.onAdClicked(), () -> { }, () -> {
            if (ended) return;
            if (started) {
                drawListener.onVideoPlayResume();
            } else {
                started = true;
                drawListener.onAdShow();
                drawListener.onVideoPlayStart();
            }
            main.postDelayed(end, 15000);
        }, () -> {
            main.removeCallbacks(end);
            if (!ended) drawListener.onVideoPlayPause();
        });
    }

    /** Starts once attached and ends 3 seconds later, unless skipped first. */
    @Override
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        end = listener::onAdShowEnd;
        return view(context, "Ad (hold: skip)", listener::onAdClicked, () -> {
            main.removeCallbacks(end);
            listener.onSkippedAd();
        }, () -> {
            listener.onAdShowStart();
            main.postDelayed(end, 3000);
        }, () -> main.removeCallbacks(end));
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    /** The videos play straight through. */
    @Override
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        // All four events fire at once on the calling thread, and the activity and config go
        // unused; the real SDK opens its own player screen and reports these events only as the
        // video plays and is closed.
        rewardListener.onVideoPlayStart();
        rewardListener.onRewardVerify();
        rewardListener.onVideoPlayEnd();
        rewardListener.onPageDismiss();
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        fullScreenListener.onVideoPlayStart();
        fullScreenListener.onVideoPlayEnd();
        fullScreenListener.onPageDismiss();
    }

    @Override
    public void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) {
        interstitialListener = listener;
    }

    @Override
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // Nothing is shown here: show and dismiss fire back to back, whereas the real SDK displays
        // the ad and reports dismissal only once the user closes it.
        interstitialListener.onAdShow();
        interstitialListener.onPageDismiss();
    }
}
