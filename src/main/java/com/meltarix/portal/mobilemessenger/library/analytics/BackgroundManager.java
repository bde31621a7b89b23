/*
 * Tells foreground from background by counting started activities. The count goes up in
 * onActivityStarted and down in onActivityStopped, and listeners hear only the 0→1 and 1→0
 * transitions. The constructor registers the instance with the Application, so constructing it is
 * the only setup.
 */
package com.meltarix.portal.mobilemessenger.library.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app's first activity starts (foreground) and its last one stops (background).
 */
public class BackgroundManager implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * Copy-on-write, so a listener added during a callback does not break the loop that is
     * running.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    public BackgroundManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old value. If one activity is already started, this sees 1 and
        // stays silent.
        if (started++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When moving from activity A to B, Android starts B before stopping A. The count goes
        // 1→2→1, so no background event fires.
        if (--started == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
