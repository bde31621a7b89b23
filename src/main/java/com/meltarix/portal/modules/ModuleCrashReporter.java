/*
 * Adapts the module-integrator CrashReporter interface onto the app's CrashManager. Handled
 * throwables pass straight through, and each GenericBreadcrumb is rebuilt as a SentryBreadcrumb by
 * two private enum mappers before it is handed on. The settings-related methods keep no state and
 * return fixed answers, so the crash manager given to the constructor is the only collaborator.
 */
package com.meltarix.portal.modules;

import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.sentry.SentryBreadcrumb;
import com.meltarix.portal.trackingcrashes.sentry.SentryBreadcrumbLevel;
import com.meltarix.portal.trackingcrashes.sentry.SentryBreadcrumbType;

import timber.log.Timber;

/**
 * This is a wrapper for bridging the module-integrator lib with the app's CrashManager.
 * Handled crashes and breadcrumbs reported through the generic interface CrashReporter
 * are forwarded to the CrashManager.
 */
public class ModuleCrashReporter implements CrashReporter {

    /**
     * The only destination for crashes and breadcrumbs, fixed at construction.
     */
    private final CrashManager crashManager;

    public ModuleCrashReporter(CrashManager crashManager) {
        this.crashManager = crashManager;
    }

    @Override
    public String getCrashReporterUserId() {
        // no id for the user of crashreporter needed
        return null;

    }

    @Override
    public void enableCrashReporting(boolean enable) {
    }

    /**
     * Fixed at false, so the host is never offered crash-reporting settings through this bridge.
     */
    @Override
    public boolean isAllowedToShowCrashReportingSettings() {
        return false;
    }

    /**
     * Always reports disabled, whatever was passed to enableCrashReporting, since that method
     * stores nothing.
     */
    @Override
    public boolean isCrashReportingEnabled() {
        return false;
    }

    /**
     * Routes through the two-argument overload so both entry points reach the CrashManager by one
     * path.
     */
    @Override
    public void submitHandledCrash(Throwable throwable) {
        submitHandledCrash(throwable, "");
    }

    @Override
    public void submitHandledCrash(Throwable throwable, String description) {
        crashManager.submitHandledCrash(throwable, description);
    }

    @Override
    public void addBreadcrumb(GenericBreadcrumb genericBreadcrumb) {
        Timber.v("We got a new breadcrumb: %s", genericBreadcrumb);
        // Timestamp, message, category and data are copied across as they are; only level and type
        // need translating, because the two libraries use separate enums.
        SentryBreadcrumb breadcrumb = new SentryBreadcrumb(
                mapModuleBreadCrumbLevel(genericBreadcrumb),
                genericBreadcrumb.getTimestamp(),
                mapModuleBreadCrumbType(genericBreadcrumb),
                genericBreadcrumb.getMessage(),
                genericBreadcrumb.getCategory(),
                genericBreadcrumb.getData()
        );
        crashManager.addBreadcrumb(breadcrumb);
    }

    /**
     * Starts from DEBUG and overrides it only for INFO, WARNING, ERROR and CRITICAL, so any other
     * level maps to DEBUG. A null level would make the enum switch throw NullPointerException.
     */
    private SentryBreadcrumbLevel mapModuleBreadCrumbLevel(GenericBreadcrumb genericBreadcrumb) {
        SentryBreadcrumbLevel level = SentryBreadcrumbLevel.DEBUG;
        switch (genericBreadcrumb.getLevel()) {
            case INFO:
                level = SentryBreadcrumbLevel.INFO;
                break;
            case WARNING:
                level = SentryBreadcrumbLevel.WARNING;
                break;
            case ERROR:
                level = SentryBreadcrumbLevel.ERROR;
                break;
            case CRITICAL:
                level = SentryBreadcrumbLevel.CRITICAL;
                break;
        }
        return level;
    }

    /**
     * Same pattern as the level mapper: DEFAULT unless the type is HTTP, NAVIGATION or USER, each
     * of which maps to its namesake.
     */
    private SentryBreadcrumbType mapModuleBreadCrumbType(GenericBreadcrumb genericBreadcrumb) {
        SentryBreadcrumbType type = SentryBreadcrumbType.DEFAULT;
        switch (genericBreadcrumb.getType()) {
            case HTTP:
                type = SentryBreadcrumbType.HTTP;
                break;
            case NAVIGATION:
                type = SentryBreadcrumbType.NAVIGATION;
                break;
            case USER:
                type = SentryBreadcrumbType.USER;
                break;
        }
        return type;
    }
}
