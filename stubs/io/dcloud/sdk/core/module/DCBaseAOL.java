// Stand-in for the host program that loads this plug-in: only what the adapter calls.
package io.dcloud.sdk.core.module;

import android.app.Activity;
import android.view.View;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;

public abstract class DCBaseAOL {
    private final DCloudAOLSlot slot;
    private final Activity activity;
    private int biddingECPM;
    private AOLLoader.FeedAOLInteractionListener feedAdCallback;

    public DCBaseAOL(DCloudAOLSlot slot, Activity activity) {
        this.slot = slot;
        this.activity = activity;
    }

    public DCloudAOLSlot getSlot() {
        return slot;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSlotId() {
        return slot.getSlotId();
    }

    public String getTid() {
        return "";
    }

    public abstract String getType();

    public abstract boolean isValid();

    public abstract void destroy();

    public void render() {
    }

    public View getExpressAdView(Activity activity) {
        return null;
    }

    public int getBiddingECPM() {
        return biddingECPM;
    }

    public void setBiddingECPM(int ecpm) {
        biddingECPM = ecpm;
    }

    public void biddingSuccess(int newPrice, int highestLosePrice) {
        biddingECPM = newPrice;
    }

    public void biddingFail(int newPrice, int lossReason, int adnId) {
    }

    public AOLLoader.FeedAOLInteractionListener getFeedAdCallback() {
        return feedAdCallback;
    }

    public void setFeedAdCallback(AOLLoader.FeedAOLInteractionListener callback) {
        feedAdCallback = callback;
    }
}
