// Stand-in for the host program that loads this plug-in: only what the adapter calls.
package io.dcloud.sdk.core.adapter;

import android.app.Activity;

import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;

public interface IAdAdapter {
    DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot slot);

    String getSDKVersion();

    String getAdapterSDKVersion();

    boolean isSupport();

    void setPersonalAd(boolean isPersonal);

    void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig privacyConfig);
}
