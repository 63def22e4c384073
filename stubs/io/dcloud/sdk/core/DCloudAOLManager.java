// Stand-in for the host program that loads this plug-in: only what the adapter calls.
package io.dcloud.sdk.core;

public class DCloudAOLManager {
    public static class PrivacyConfig {
        private final boolean canUseLocation;

        public PrivacyConfig(boolean canUseLocation) {
            this.canUseLocation = canUseLocation;
        }

        public boolean isCanUseLocation() {
            return canUseLocation;
        }
    }
}
