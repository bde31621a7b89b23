/*
 * Supplies the current time in milliseconds, so the time source can be swapped.
 */
package com.meltarix.portal.mobilemessenger.util;

public interface Clock {

    long currentTimeMillis();

}
