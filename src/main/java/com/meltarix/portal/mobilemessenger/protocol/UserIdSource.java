/*
 * Supplies a user id as a string to whoever needs it.
 */
package com.meltarix.portal.mobilemessenger.protocol;

public interface UserIdSource {

    String getUserId();
}
