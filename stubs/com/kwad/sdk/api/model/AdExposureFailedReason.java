// Stand-in for the ad SDK (no registry serves it): only what the adapter calls.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
