/*
 * Acts as this ad network's entry point for the aggregation core. It maps a slot's numeric type to
 * the matching loader, reports the SDK and adapter versions and device support, and forwards
 * personalization and privacy settings to the shared KSInit object.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.adapter.IAdAdapter;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;

import java.lang.reflect.Constructor;

public class KSADAdapter implements IAdAdapter {
    @Override
    public DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot aolSlot) {
        // Types with no case here fall through to the final return null, so callers must handle a
        // null loader.
        switch (aolSlot.getType()) {
            case 1:
                return new KSSplashAOL(aolSlot, activity);
            case 4:
                return new KSFeedAOLLoader(aolSlot,activity);
            case 7:
                return new KSFullScreenAOL(aolSlot,activity);
            case 15:
                return new KSInterstitialAOL(aolSlot,activity);
            case 9:
                return new KSRewardAOL(aolSlot, activity);
            case 10:
                return new KSDrawAOLLoader(aolSlot, activity);
            case 14:
                try {
                    // The content-page loader is built reflectively. Any failure is swallowed, and
                    // because the case has no return after the catch, control leaves the switch
                    // and null is returned.
                    Constructor<? extends DCBaseAOLLoader> constructor = KSContentPage.class.getConstructor(DCloudAOLSlot.class, Activity.class);
                    return constructor.newInstance(aolSlot, activity);
                } catch (Exception e) {
                }
        }
        return null;
    }

    @Override
    public String getSDKVersion() {
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public String getAdapterSDKVersion() {
        return "1.9.9.82353";
    }

    @Override
    public boolean isSupport() {
        // Only an ABI string equal to x86, ignoring case, is refused; every other value counts as
        // supported, including x86_64, since the whole string must match.
        if(Build.CPU_ABI.equalsIgnoreCase("x86")){
            return false;
        }
        return true;
    }

    @Override
    public void setPersonalAd(boolean isPersonal) {
        KSInit.getInstance().setPersonalAd(isPersonal);
    }

    @Override
    public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig privacyConfig) {
        KSInit.getInstance().setCustomPermission(privacyConfig);
    }
}
