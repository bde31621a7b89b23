// Stand-in for com.google.android.gms:play-services-ads (not served: its classes are in play-services-ads-api):
// the states of the mediation adapters after initialization.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
