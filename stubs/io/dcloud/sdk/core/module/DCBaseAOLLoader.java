// Stand-in for the host program that loads this plug-in: only what the adapter calls.
package io.dcloud.sdk.core.module;

import android.app.Activity;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;

import java.util.Collections;
import java.util.List;

public abstract class DCBaseAOLLoader extends DCBaseAOL {
    private AOLLoader.LoadListener loadListener;
    private AOLLoader.VideoAOLInteractionListener videoAdCallback;

    public DCBaseAOLLoader(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    public abstract void init(String appid, String appKey);

    public abstract void load();

    public void show(Activity activity) {
    }

    public boolean isSlotSupportBidding() {
        return getSlot().isBidding();
    }

    public void startLoadTime() {
        // the host's load timing: nothing in the stand-in reads it
    }

    public void loadSuccess() {
        loadSuccess(Collections.singletonList(this));
    }

    public void loadSuccess(List<? extends DCBaseAOL> ads) {
        if (loadListener != null) {
            loadListener.onSuccess(ads);
        }
    }

    public void loadFail(int code, String msg) {
        if (loadListener != null) {
            loadListener.onError(code, msg);
        }
    }

    public void setLoadListener(AOLLoader.LoadListener listener) {
        loadListener = listener;
    }

    public AOLLoader.VideoAOLInteractionListener getVideoAdCallback() {
        return videoAdCallback;
    }

    public void setVideoAdCallback(AOLLoader.VideoAOLInteractionListener callback) {
        videoAdCallback = callback;
    }
}
