/* Stand-in for Google's Mobile Ads SDK: the status of each ad network adapter, by name. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

    Map<String, AdapterStatus> getAdapterStatusMap();
}
