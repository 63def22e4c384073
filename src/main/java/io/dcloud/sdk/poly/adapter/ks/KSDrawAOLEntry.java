/*
 * Wraps one loaded draw ad for the aggregation core. Bidding results are passed back to the SDK
 * ad. render makes this object the ad's interaction listener and reports success on the main
 * thread, and getExpressAdView returns the SDK's draw view. Clicks and shows go to the feed
 * callback, while video playback events reach it only when it implements
 * DrawAOLInteractionListener.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.util.MainHandlerUtil;

class KSDrawAOLEntry extends DCBaseAOL implements KsDrawAd.AdInteractionListener {

    public KsDrawAd drawAd;

    public KSDrawAOLEntry(DCloudAOLSlot slot, Activity act) {
        super(slot, act);
    }

    @Override
    public void biddingSuccess(int newPrice, int highestLosePrice) {
        // The base class records the result first; the winning price then goes to the SDK ad,
        // unless destroy has already dropped it.
        super.biddingSuccess(newPrice, highestLosePrice);
        if(drawAd!=null){
            drawAd.setBidEcpm(newPrice);
        }
    }

    @Override
    public void biddingFail(int newPrice, int lossReason, int adnId) {
        super.biddingFail(newPrice, lossReason, adnId);
        if(drawAd!=null){
            // On a loss the SDK gets the winning price as winEcpm with reason code 2; lossReason
            // and adnId reach only the base class.
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = newPrice;
            drawAd.reportAdExposureFailed(2, reason);
        }
    }

    @Override
    public void render() {
        if (drawAd != null) {
            drawAd.setAdInteractionListener(this);
            // Success is posted to the main handler, so it arrives on the UI thread after render
            // returns. A missing ad instead fails synchronously on the calling thread.
            MainHandlerUtil.getMainHandler().post(() -> {
                if (getFeedAdCallback() != null) {
                    getFeedAdCallback().onRenderSuccess();
                }
            });

        } else if (getFeedAdCallback() != null) {
            getFeedAdCallback().onRenderFail();
        }
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public boolean isValid() {
        return drawAd != null;
    }

    @Override
    public void destroy() {
        if (drawAd != null) {
            // Destroy only drops the reference, which makes isValid false and getExpressAdView
            // return null.
            drawAd = null;
        }
    }

    @Override
    public View getExpressAdView(Activity context) {
        // Each call asks the SDK for a view for the given activity; nothing is cached here.
        return drawAd == null ? null : drawAd.getDrawView(context);
    }

    @Override
    public void onAdClicked() {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onClicked();
        }
    }

    @Override
    public void onAdShow() {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onShow();
        }
    }

    @Override
    public void onVideoPlayStart() {
        // Playback events are dropped unless the callback also implements
        // DrawAOLInteractionListener.
        if (getFeedAdCallback()instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onStart();
        }
    }

    @Override
    public void onVideoPlayPause() {
        if (getFeedAdCallback()instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onPause();
        }
    }

    @Override
    public void onVideoPlayResume() {
        if (getFeedAdCallback()instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onResume();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (getFeedAdCallback()instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onEnd();
        }
    }

    @Override
    public void onVideoPlayError() {
    }

    /**
     * The loader calls this right after construction; until then the entry is invalid and cannot
     * render.
     */
    public void setAdEntry(KsDrawAd drawAd) {
        this.drawAd = drawAd;
    }
}
