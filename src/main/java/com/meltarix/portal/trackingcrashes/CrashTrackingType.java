/*
 * Two crash-tracking choices: no tracking at all, or Sentry.
 */
package com.meltarix.portal.trackingcrashes;

public enum CrashTrackingType {
    NONE,
    SENTRY,
}
