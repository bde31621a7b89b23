// Stand-in for com.google.android.gms:play-services-ads (not served: its classes are in play-services-ads-api):
// the initialization state of one mediation adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();

    String getDescription();

    int getLatency();
}
