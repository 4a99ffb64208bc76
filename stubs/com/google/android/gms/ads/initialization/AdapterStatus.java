/* Stand-in for Google's Mobile Ads SDK: one adapter's status. The stand-in reports no adapters. */
package com.google.android.gms.ads.initialization;

/**
 * Unlike the SDK's AdapterStatus, this one has no getInitializationState().
 */
public interface AdapterStatus {

    String getDescription();

    int getLatency();
}
