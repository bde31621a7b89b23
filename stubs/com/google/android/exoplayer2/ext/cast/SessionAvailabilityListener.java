// Stand-in for com.google.android.exoplayer:extension-cast 2.19.1 (not served): the listener
// CastPlayer reports cast session changes to.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {

    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
