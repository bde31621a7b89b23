/*
 * Lets presenters in this package start work on resume and stop on pause.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

interface LifecyclePresenter {

    void onResume();

    void onPause();
}
