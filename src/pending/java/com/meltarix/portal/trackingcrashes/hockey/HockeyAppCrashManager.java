/*
 * Connects the CrashManager interface to the HockeyApp SDK. register installs the SDK's crash
 * handling with the brand id from resources. When crashes from a previous run are found, it
 * records the current time in the opt-in preferences, and that time is what later brings up the
 * opt-in dialog. Handled crashes and breadcrumbs are only logged, and no device identifier is
 * offered.
 */
package com.meltarix.portal.trackingcrashes.hockey;

import android.content.Context;

import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb;
import com.meltarix.portal.trackingcrashes.optin.CrashTrackingOptInPreferences;

import de.alritor.mobile.android.mail.R;

import java.lang.ref.WeakReference;

import net.hockeyapp.android.CrashManagerListener;

import timber.log.Timber;

public class HockeyAppCrashManager implements CrashManager {

    private final Context context;

    public HockeyAppCrashManager(Context context) {
        this.context = context;
    }

    @Override
    public void register() {
        Timber.i("Registering Hockey");
        // Crashes that are found are uploaded automatically, without asking the user.
        net.hockeyapp.android.CrashManager.register(context, context.getString(R.string.brandCrashReportingId), new CrashManagerListener() {

            @Override
            public void onNewCrashesFound() {
                super.onNewCrashesFound();
                // CrashTrackingOptInController.appRecentlyCrashed reads this stored time to choose
                // the dialog over the bottom sheet.
                CrashTrackingOptInPreferences preferences = new CrashTrackingOptInPreferences(HockeyAppCrashManager.this.context);
                preferences.setAppDidCrashTime(System.currentTimeMillis());
            }

            @Override
            public boolean shouldAutoUploadCrashes() {
                return true;
            }
        });
    }

    @Override
    public void submitHandledCrash(Throwable throwable, String message) {
        Timber.e(throwable, "%s (handled crash is not supported by other brands than mail.com)", message);
    }

    @Override
    public boolean hasApplicationNotCrashedRecently() {
        // True only when the SDK reports zero stored stack traces; any leftover trace from an
        // earlier crash counts as recent.
        return net.hockeyapp.android.CrashManager.hasStackTraces(new WeakReference<>(context)) == 0;
    }


    @Override
    public void deregister() {
        Timber.i("Deregister HockeyAppCrashManager");
        // Stored traces are deleted first. The process-wide default uncaught exception handler is
        // then replaced with one that only logs through Timber.
        net.hockeyapp.android.CrashManager.deleteStackTraces(new WeakReference<Context>(context));
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> Timber.e(e, "App crashed"));
    }

    @Override
    public void addBreadcrumb(GenericBreadcrumb genericBreadcrumb) {
        Timber.i("Breadcrumbs not supported!");
    }

    @Override
    public String getDeviceIdentifier() {
        return null;
    }

}
