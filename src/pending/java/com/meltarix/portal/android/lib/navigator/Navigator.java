package com.meltarix.portal.android.lib.navigator;

import android.app.Activity;
import android.net.Uri;

/**
 * Loads the buttons asynchronously and automatically.
 *
 * show() has to be called to display and load the navigator.
 */
public class Navigator {

    public static final String TAG = "SharedLibs/Navigator";

    private Activity activity;
    private NavigatorLayout container;
    private Uri localConfig;
    private Uri remoteConfig;

    /**
     * Creates a new Navigator
     *
     * @param activity the current activity
     * @param remoteConfig the URI of the remote configuration
     * @param localConfig the URI of the local configuration
     */
    public Navigator(Activity activity, Uri remoteConfig, Uri localConfig) {
        // The layout is created at once so getLayout() works before show() is called.
        this.container = new NavigatorLayout(activity);
        this.remoteConfig = remoteConfig;
        this.localConfig = localConfig;
        this.activity = activity;
    }

    /**
     * @return The navigator's content layout
     */
    public NavigatorLayout getLayout() {
        return container;
    }

    /**
     * Show and load the navigator
     */
    public void show() {
        // The layout must be the content view before loading, since the load task fills this
        // container.
        activity.setContentView(container);
        // Both config URIs go to the task in this order: remote first, then local.
        new NavigatorLoadTask(activity, container).execute(remoteConfig, localConfig);
    }
}
