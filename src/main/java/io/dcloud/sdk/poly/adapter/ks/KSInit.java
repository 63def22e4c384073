/*
 * Keeps one lazily made instance whose started flag stops a second SDK init once one has
 * succeeded. If KsAdSDK.init returns false, the next init call tries again. The personal-ad and
 * location settings go straight to the SDK on every call, whatever started says.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;

import io.dcloud.sdk.core.DCloudAOLManager;

/**
 * Starts the ad SDK once per process, and hands it the host's personal-ad and privacy choices,
 * whether they come before or after the start.
 */
public class KSInit {
    private static KSInit instance;
    private boolean started;

    public static synchronized KSInit getInstance() {
        if (instance == null) {
            instance = new KSInit();
        }
        return instance;
    }

    public synchronized void init(Context context, String appid) {
        if (!started) {
            // The application context is passed, so the SDK does not keep the host activity.
            started = KsAdSDK.init(context.getApplicationContext(), appid);
        }
    }

    public void setPersonalAd(boolean isPersonal) {
        KsAdSDK.setPersonalRecommend(isPersonal);
    }

    public void setCustomPermission(DCloudAOLManager.PrivacyConfig privacyConfig) {
        // Only the location choice in the privacy config is handed on.
        KsAdSDK.setCanReadLocation(privacyConfig.isCanUseLocation());
    }
}
