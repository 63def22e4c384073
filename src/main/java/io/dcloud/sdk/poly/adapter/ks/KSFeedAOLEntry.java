/*
 * Wraps one loaded feed ad for the aggregation core, passing bidding results to the SDK ad and
 * forwarding its click, show and dislike events to the feed callback. The view handed out by
 * getExpressAdView is kept in expressView. While that view has a parent, both render and
 * getExpressAdView refuse to reuse the entry and report a show error instead.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.util.MainHandlerUtil;

class KSFeedAOLEntry extends DCBaseAOL implements KsFeedAd.AdInteractionListener {

    public KsFeedAd feedAd;

    public KSFeedAOLEntry(DCloudAOLSlot slot, Activity act) {
        super(slot, act);
    }

    @Override
    public void biddingSuccess(int newPrice, int highestLosePrice) {
        super.biddingSuccess(newPrice, highestLosePrice);
        // The winning price is passed on only while the ad is still held.
        if(feedAd!=null){
            feedAd.setBidEcpm(newPrice);
        }
    }

    @Override
    public void biddingFail(int newPrice, int lossReason, int adnId) {
        super.biddingFail(newPrice, lossReason, adnId);
        if(feedAd!=null){
            // A loss sends the winning price to the SDK as winEcpm with reason code 2.
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = newPrice;
            feedAd.reportAdExposureFailed(2, reason);
        }
    }

    @Override
    public void render() {
        // A view already placed in a layout blocks a second render: the callback gets onRenderFail
        // followed by onShowError.
        if (expressView != null && expressView.getParent() != null) {
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onRenderFail();
                getFeedAdCallback().onShowError();
            }
            return;
        }
        if (feedAd != null) {
            feedAd.setAdInteractionListener(this);
            // Success is posted to the main thread, while a missing ad fails synchronously.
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
        return feedAd != null;
    }

    @Override
    public void destroy() {
        if (feedAd != null) {
            feedAd = null;
        }
    }

    /**
     * The last view handed out; it stays null until getExpressAdView runs, or if the ad was null
     * at that time.
     */
    public View expressView;

    @Override
    public View getExpressAdView(Activity context) {
        if (expressView != null && expressView.getParent() != null) {
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onShowError();
            }
            return null;
        }
        // A view that exists but is detached is replaced by a fresh one from the SDK.
        expressView = feedAd == null ? null : feedAd.getFeedView(context);
        return expressView;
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
    public void onDislikeClicked() {
        // A dislike is reported to the host as a close with an empty reason.
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onClosed("");
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    public void setAdEntry(KsFeedAd feedAd) {
        this.feedAd = feedAd;
    }

}
