/*
 * Display actions a login presenter drives: progress dialog, credential fields, errors given as
 * int values, button state, and moving on to the app or the MFA flow.
 */
package com.meltarix.portal.android.onlinestorage.view;

public interface LoginView extends MVPView {
    void showProgressDialog();

    void dismissProgressDialog();

    void closeLoginScreen();

    void setUserName(String username);

    void setPassword(String password);

    void showLoginError(int errorMessage);

    void showUserLockedError(int errorMessage);

    void setLoginButtonEnabled(boolean enabled);

    void startApp();

    void startMfaFlow();
}
