// Stand-in for the ad SDK (no registry serves it): only what the adapter calls.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static String appId;
    private static boolean personalRecommend = true, canReadLocation = true;
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static boolean init(Context context, String id) {
        appId = id;
        return true;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setPersonalRecommend(boolean personal) {
        personalRecommend = personal;
    }

    public static boolean isPersonalRecommend() {
        return personalRecommend;
    }

    public static void setCanReadLocation(boolean can) {
        canReadLocation = can;
    }

    public static boolean canReadLocation() {
        return canReadLocation;
    }

    /**
     * Returns a fixed string, where the real SDK reports its own version.
     */
    public static String getSDKVersion() {
        return "1.0-stand-in";
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
