/*
 * Implements CrashManager on the static Sentry API. register initialises Sentry from a DSN string
 * resource and adds an EventBuilderHelper. It then links the helper's fatal-event callback to
 * store the crash time in CrashTrackingOptInPreferences. deregister closes the client. A handled
 * crash becomes a WARNING event carrying the throwable, and each GenericBreadcrumb is converted
 * field by field into a Sentry breadcrumb recorded on the current Sentry context. Events only
 * carry the helper's tags once register has added the helper to the stored client.
 */
package com.meltarix.portal.mobilemessenger.library.crashtracker.sentry;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.BreadcrumbLevel;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.BreadcrumbType;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashManager;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInPreferences;

import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.event.Breadcrumb;
import io.sentry.event.BreadcrumbBuilder;
import io.sentry.event.Event;
import io.sentry.event.EventBuilder;
import io.sentry.event.interfaces.ExceptionInterface;

public class SentryCrashManager implements CrashManager{

    private static final String LOG_TAG = "SentryCrashManager";
    private final Context context;

    public SentryCrashManager(Context context){
        this.context = context;
    }

    @Override
    public void submitHandledCrash(Throwable throwable, String message) {
        // The event message is the throwable's own message. The caller's description travels
        // separately as the "handled_crash_description" extra.
        Sentry.capture(new EventBuilder().withMessage(throwable.getMessage())
                .withLevel(Event.Level.WARNING).withExtra("handled_crash_description",message)
                .withSentryInterface(new ExceptionInterface(throwable)));
    }

    @Override
    public void register() {
        LogUtils.i(LOG_TAG, "Registering Sentry");

        Sentry.init(context.getString(R.string.sentry_url), new AndroidSentryClientFactory(context));
        // The helper is added to the stored client that Sentry.init created, so it has to come
        // after init.
        EventBuilderHelper eventBuilderHelper = new EventBuilderHelper(context);
        Sentry.getStoredClient().addBuilderHelper(eventBuilderHelper);
        // The detector is set after the helper is added, so a FATAL event built between these two
        // statements records no crash time.
        eventBuilderHelper.setCrashDetector(this::persistCrashTime);
    }

    private void persistCrashTime() {
        // The current wall-clock time in milliseconds is stored through a fresh preferences object
        // on each fatal event.
        CrashTrackingOptInPreferences crashTrackingOptInPreferences = new CrashTrackingOptInPreferences(context);
        crashTrackingOptInPreferences.setAppDidCrashTime(System.currentTimeMillis());
    }

    @Override
    public void deregister() {
        LogUtils.i(LOG_TAG, "Deregister SentryCrashManager");
        Sentry.close();
    }

    @Override
    public void addBreadcrumb(GenericBreadcrumb breadcrumb) {
        // Each field is copied as is, and only the level and type are translated through the
        // mappers below.
        Breadcrumb sentryBreadcrumb = new BreadcrumbBuilder()
                .setTimestamp(breadcrumb.getTimestamp())
                .setLevel(mapGenericToSentryLevel(breadcrumb.getLevel()))
                .setType(mapGenericToSentryType(breadcrumb.getType()))
                .setMessage(breadcrumb.getMessage())
                .setCategory(breadcrumb.getCategory())
                .setData(breadcrumb.getData()).build();
        Sentry.getContext().recordBreadcrumb(sentryBreadcrumb);
    }

    /**
     * A DEFAULT type is returned when no case matches. A null type throws at the switch.
     */
    private Breadcrumb.Type mapGenericToSentryType(BreadcrumbType breadcrumbType) {
        Breadcrumb.Type type = Breadcrumb.Type.DEFAULT;
        switch (breadcrumbType){
            case DEFAULT:
                type = Breadcrumb.Type.DEFAULT;
                break;

            case HTTP:
                type = Breadcrumb.Type.HTTP;
                break;

            case NAVIGATION:
                type = Breadcrumb.Type.NAVIGATION;
                break;

            case USER:
                type = Breadcrumb.Type.USER;
                break;
        }
        return type;
    }

    private Breadcrumb.Level mapGenericToSentryLevel(BreadcrumbLevel breadcrumbLevel) {
        // A DEBUG level is returned when no case matches. A null level throws at the switch.
        Breadcrumb.Level level = Breadcrumb.Level.DEBUG;

        switch (breadcrumbLevel){
            case DEBUG:
                level = Breadcrumb.Level.DEBUG;
                break;
            case INFO:
                level = Breadcrumb.Level.INFO;
                break;
            case WARNING:
                level = Breadcrumb.Level.WARNING;
                break;
            case ERROR:
                level = Breadcrumb.Level.ERROR;
                break;
            case CRITICAL:
                level = Breadcrumb.Level.CRITICAL;
                break;
        }
        return level;
    }
}
