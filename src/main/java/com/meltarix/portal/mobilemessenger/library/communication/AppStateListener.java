/*
 * Tracks which activities are currently resumed and tells the presence manager when the app moves
 * between foreground and background. The resume and pause callbacks add and remove the activity's
 * class name in a list guarded by lock. The first entry triggers appIsForeground, and an emptied
 * list triggers appIsBackground. When the server reports a login while any activity is listed,
 * foreground is reported again.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.manager.AppStatePresenceManager;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppStateListener implements Application.ActivityLifecycleCallbacks, ServerCommunication.ServerListener {
    final static String LOG_TAG = AppStateListener.class.getSimpleName();

    private final Object lock = new Object();
    /**
     * Holds class names, not instances, so two resumed activities of one class give two entries
     * and each pause removes one of them.
     */
    private List<String> openActivities = new ArrayList<>();
    /**
     * Stays null when the constructor receives null; the activity callbacks then still keep the
     * list but report nothing.
     */
    private Lazy<AppStatePresenceManager> appStatePresenceManager;

    @Inject
    public AppStateListener(Lazy<AppStatePresenceManager> appStatePresenceManagerLazy) {
        if (appStatePresenceManagerLazy == null) {
            return;
        }
        this.appStatePresenceManager = appStatePresenceManagerLazy;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.d(LOG_TAG, "binding " + activity.getClass().getSimpleName());
        // The add and the size check happen under one lock, so two concurrent resumes cannot both
        // see size 1 or both miss it.
        synchronized (lock) {
            openActivities.add(activity.getClass().getName());
            if (openActivities.size() == 1 && appStatePresenceManager != null) {
                appStatePresenceManager.get().appIsForeground();
            }
        }
    }


    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.d(LOG_TAG, "unbinding " + activity.getClass().getSimpleName());
        synchronized (lock) {
            openActivities.remove(activity.getClass().getName());
            // Example: with the list holding [Main], Main pauses, the list becomes empty and
            // background is reported; a later resume brings the size back to 1 and foreground is
            // reported.
            if (openActivities.size() == 0 && appStatePresenceManager != null) {
                appStatePresenceManager.get().appIsBackground();
            }
        }
    }

    @Override
    public void serviceBound() {
        //no implementation needed
    }

    @Override
    public void serviceUnBound() {
        //no implementation needed
    }

    @Override
    public void startedLogin() {
        //no implementation needed
    }

    @Override
    public void loggedIn() {
        if(openActivities.size() > 0){
            appStatePresenceManager.get().appIsForeground();
        }
    }

    @Override
    public void loggedOut() {
        //no implementation needed
    }

    @Override
    public void permanentlyLoggedOut(){
        //no implementation needed
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState){
        //no implementation needed
    }

    @Override
    public void onActivityStarted(Activity activity){
        //no implementation needed
    }
    @Override
    public void onActivityStopped(Activity activity){
        //no implementation needed
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState){
        //no implementation needed
    }

    @Override
    public void onActivityDestroyed(Activity activity){
        //no implementation needed
    }

}
