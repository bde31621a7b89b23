/*
 * Crash reporting contract the host offers modules. It covers breadcrumbs, submitting handled
 * exceptions with or without a message, the reporter's user id, and turning reporting on or
 * checking it.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;

public interface CrashReporter {

    void addBreadcrumb(GenericBreadcrumb breadcrumb);

    void enableCrashReporting(boolean enable);

    String getCrashReporterUserId();

    void submitHandledCrash(Throwable handledException);

    void submitHandledCrash(Throwable handledException, String message);

    boolean isAllowedToShowCrashReportingSettings();

    boolean isCrashReportingEnabled();

}
