/*
 * Declares two time sources, wall-clock milliseconds and elapsed real time, behind one interface.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

public interface Clock {

    long currentTimeMillis();

    long elapsedRealtime();
}
