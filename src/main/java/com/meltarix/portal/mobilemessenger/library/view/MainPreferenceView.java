/*
 * Preferences screen contract that gives its presenter Android access (activity, context, strings,
 * starting intents). It adds hooks for progress, errors, the time-zone toggle, logout confirmation
 * and disabling notifications.
 */
package com.meltarix.portal.mobilemessenger.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MainPreferenceView extends MvpView {

    Activity getActivity();

    Context getContext();

    String getString(int stringId);

    void showProgressDialog(int stringId);

    void showError(int errorStringId);

    void startActivity(Intent intent);

    void hideProgressDialog();

    void renderTimeZoneEnabled(boolean enabled);

    void fireLogoutConfirmationDialog();

    void disableNotifications();
}
