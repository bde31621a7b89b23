/*
 * Logout entry points, with or without closing an activity afterwards.
 */
package com.meltarix.portal.mobilemessenger.library.logout;

import android.app.Activity;

public interface LogoutManager {

    void logout();

    void logout(Activity contractActivity);
}
