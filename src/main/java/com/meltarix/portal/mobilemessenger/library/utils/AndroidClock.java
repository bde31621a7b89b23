/*
 * Adds an elapsedRealtime reading to the Clock contract.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import com.meltarix.portal.mobilemessenger.util.Clock;

public interface AndroidClock extends Clock {

    long elapsedRealtime();
}
