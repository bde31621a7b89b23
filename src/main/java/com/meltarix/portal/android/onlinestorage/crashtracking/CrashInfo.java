package com.meltarix.portal.android.onlinestorage.crashtracking;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;

import timber.log.Timber;

/**
 * A facade for submitting handled crashes to the configured crash reporter or adding breadcrumbs.
 */
public class CrashInfo {

    private CrashInfo() {
    }

    /**
     * Submits a handled crash to the configured crash reporter (crash-reporter library).
     *
     * @param throwable the {@link Throwable} to be reported to the configured crash reporter.
     */
    public static void submitHandledCrash(Throwable throwable) {
        if (isCrashReporterAvailable()) {
            Timber.e(throwable, "Handled crash submitted");
            // The component is looked up again on each call rather than cached.
            ComponentProvider.getApplicationComponent().getCrashReporter().submitHandledCrash(throwable);
        } else {
            // Reached when the application component or its crash reporter is absent. The crash is
            // then only lost, never rethrown.
            Timber.e("CrashReporter may be unavailable for UnitTests, but it should be always there in runtime! Fix it!");
        }
    }

    /**
     * The log flag controls only the local Timber output. The crash is submitted to the reporter
     * either way.
     */
    public static void submitHandledCrash(Throwable throwable, String description, boolean log) {
        if (isCrashReporterAvailable()) {
            if (log) {
                Timber.e(throwable, "Handled crash submitted. Description: %s", description);
            }
            ComponentProvider.getApplicationComponent().getCrashReporter().submitHandledCrash(throwable, description);
        } else {
            Timber.e("CrashReporter may be unavailable for UnitTests, but it should be always there in runtime! Fix it!");
        }
    }

    /**
     * Submits a handled crash to the configured crash reporter (crash-reporter library).
     *
     * @param throwable   the {@link Throwable} to be reported to the configured crash reporter.
     * @param description the description of the handled crash.
     */
    public static void submitHandledCrash(Throwable throwable, String description) {
        // Delegates with logging enabled.
        submitHandledCrash(throwable, description, true);
    }

    /**
     * Add a breadcrumb to the configured crash reporter (crash-reporter library).
     *
     * @param breadcrumb a breadcrumb to be added to the configured crash reporter.
     */
    public static void addBreadcrumb(GenericBreadcrumb breadcrumb) {
        if (isCrashReporterAvailable()) {
            // Logged at debug level before forwarding. This assumes breadcrumb is non-null,
            // otherwise a NullPointerException is thrown here.
            Timber.d("Breadcrumb: %s", breadcrumb.getMessage());
            ComponentProvider.getApplicationComponent().getCrashReporter().addBreadcrumb(breadcrumb);
        } else {
            Timber.e("CrashReporter may be unavailable for UnitTests, but it should be always there in runtime! Fix it!");
        }
    }

    /**
     * @return true, if crash reporter is available, otherwise false
     */
    private static boolean isCrashReporterAvailable() {
        // An IllegalStateException from getApplicationComponent is treated as "no reporter", so
        // these helpers never throw for a missing component. Other exception types still
        // propagate.
        try {
            return ComponentProvider.getApplicationComponent().getCrashReporter() != null;
        } catch (IllegalStateException exception) {
            Timber.e(exception, "It's OK if the component wasn't available in UnitTest");
            return false;
        }
    }
}
