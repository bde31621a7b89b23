/*
 * Forwards crash-tracking logger calls to a CrashReporter that is fetched lazily. A handled crash
 * is passed on with or without a description. A breadcrumb has its logger Level and Type
 * translated into the reporter's BreadcrumbLevel and BreadcrumbType, and is then wrapped in a
 * GenericBreadcrumb together with the untouched timestamp, message, category and data. Both public
 * methods first check that the Lazy wrapper and the reporter it yields are non-null, and quietly
 * drop the call otherwise.
 */
package com.meltarix.portal.mobilemessenger.library.crashtracker.sentry;

import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.BreadcrumbLevel;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.BreadcrumbType;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.mobilemessenger.gateway.logger.CrashTrackingLogger;

import dagger.Lazy;

import java.sql.Date;
import java.util.Map;

public class SentryLogger implements CrashTrackingLogger{

    private final Lazy<CrashReporter> crashReporter;

    public SentryLogger(Lazy<CrashReporter> crashReporter) {
        this.crashReporter = crashReporter;
    }

    @Override
    public void performHandledCrash(Throwable throwable, String description) {
        if (crashReporter == null || crashReporter.get() == null) return;

        // A null description selects the one-argument overload, so the reporter never receives a
        // null description.
        if (description == null){
            crashReporter.get().submitHandledCrash(throwable);
        } else {
            crashReporter.get().submitHandledCrash(throwable,description);
        }
    }

    @Override
    public void performBreadcrumb(Level level, Date timestamp, Type type, String message, String category, Map<String, String> data) {
        if (crashReporter == null || crashReporter.get() == null) return;
        crashReporter.get().addBreadcrumb(new GenericBreadcrumb(
                mapToGenericLevel(level),
                timestamp,
                mapToGenericType(type),
                message,
                category,
                data
        ));
    }

    private BreadcrumbType mapToGenericType(Type crashTrackingLoggerType){
        // DEFAULT is the result when no case matches. Switching on a null enum throws
        // NullPointerException, so the type passed in must be non-null.
        BreadcrumbType type = BreadcrumbType.DEFAULT;
        switch (crashTrackingLoggerType){
            case DEFAULT:
                type = BreadcrumbType.DEFAULT;
                break;

            case HTTP:
                type = BreadcrumbType.HTTP;
                break;

            case NAVIGATION:
                type = BreadcrumbType.NAVIGATION;
                break;

            case USER:
                type = BreadcrumbType.USER;
                break;
        }
        return type;
    }

    private BreadcrumbLevel mapToGenericLevel(Level level){
        // DEBUG is the result when no case matches. As with the type mapping, a null level throws
        // at the switch.
        BreadcrumbLevel breadcrumbLevel = BreadcrumbLevel.DEBUG;
        switch (level){
            case DEBUG:
                breadcrumbLevel = BreadcrumbLevel.DEBUG;
                break;
            case INFO:
                breadcrumbLevel = BreadcrumbLevel.INFO;
                break;
            case WARNING:
                breadcrumbLevel = BreadcrumbLevel.WARNING;
                break;
            case ERROR:
                breadcrumbLevel = BreadcrumbLevel.ERROR;
                break;
            case CRITICAL:
                breadcrumbLevel = BreadcrumbLevel.CRITICAL;
                break;
        }
        return breadcrumbLevel;
    }
}
