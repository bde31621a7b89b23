// Stand-in for com.google.android.libraries.ads.mobile.sdk:ads-mobile-sdk (not served):
// the initialization state of one mediation adapter.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public interface AdapterStatus {
    enum InitializationState { NOT_READY, READY }

    InitializationState getInitializationState();

    String getDescription();

    int getLatency();
}
