/*
 * Presenter for the main settings screen that turns view actions into updates of local
 * MessengerSettings, the server-communication service, the profile interactor, analytics and the
 * crash reporter. Most methods need an attached view, because getView throws when none is
 * attached, and attachView fills the key map that trackPreferenceChanged reads. onResume connects
 * the service binder and onPause closes it. Chains added to viewSubscriptions are cleared on
 * detach, while the crash-tracking chain runs on its own. Dialog callbacks route confirmations to
 * the data-deletion mail chooser, the notification toggles or the logout manager.
 */
package com.meltarix.portal.mobilemessenger.library.presenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInPreferences;
import com.meltarix.portal.mobilemessenger.library.crashtracker.MessengerCrashReporter;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;
import com.meltarix.portal.mobilemessenger.library.model.profile.ProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.InfoDialogFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.LogoutConfirmationDialogFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MainPreferenceFragment;
import com.meltarix.portal.mobilemessenger.library.utils.BackoffToOneMinute;
import com.meltarix.portal.mobilemessenger.library.view.MainPreferenceView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainPreferencePresenter extends MvpBasePresenter<MainPreferenceView>
    implements LifecyclePresenter, InfoDialogFragment.OnInfoDialogListener, LogoutConfirmationDialogFragment.OnLogoutConfirmationListener {


    private static final String LOG_TAG = "MainPreferencePresenter";
    /**
     * Timeout in milliseconds for a time-zone update. It is applied after retryWhen, so the
     * backoff delays between retries count toward the same 5000 ms.
     */
    static final int RETRY_TIMEOUT = 5000;

    private final RxServerCommunicationServiceBinder serviceBinder;

    /**
     * Holds the chains whose callbacks touch the view. detachView clears it so no callback reaches
     * a detached view, and clear keeps it usable for the next attach.
     */
    private final CompositeSubscription viewSubscriptions;

    private final LogoutManager logoutManager;
    private final ProfileInteractor profileInteractor;
    private final MessengerSettings messengerSettings;

    /**
     * Runs the time-zone timeout and the retry delays; the package-private constructor lets
     * callers supply a different scheduler.
     */
    private Scheduler computationScheduler;
    private CrashReporter crashReporter;

    // Do not hold any instances of the activity in here!!
    private Map<String, String> trackingKeysMap;

    /**
     * Shared by every retry of one time-zone update and reset on both success and failure, so the
     * next update starts again from the first delay.
     */
    private final BackoffToOneMinute backoff;
    private CrashTrackingOptInPreferences crashTrackingOptInPreferences;

    @Inject
    public MainPreferencePresenter(final RxServerCommunicationServiceBinder serviceBinder,
                                   final ProfileInteractor profileInteractor, final MessengerSettings messengerSettings,
                                   final LogoutManager logoutManager, final CrashReporter crashReporter,
                                   final CrashTrackingOptInPreferences crashTrackingOptInPreferences) {

        // Delegates with Schedulers.computation() as the scheduler for timeouts and retry delays.
        this(
            serviceBinder,
            profileInteractor,
            messengerSettings,
            logoutManager,
            Schedulers.computation(),
            crashReporter,
            crashTrackingOptInPreferences
        );
    }

    MainPreferencePresenter(final RxServerCommunicationServiceBinder serviceBinder,
                            ProfileInteractor profileInteractor, final MessengerSettings messengerSettings,
                            final LogoutManager logoutManager, final Scheduler computationScheduler,
                            final CrashReporter crashReporter,
                            final CrashTrackingOptInPreferences crashTrackingOptInPreferences) {
        this.serviceBinder = serviceBinder;
        this.profileInteractor = profileInteractor;
        this.messengerSettings = messengerSettings;
        this.logoutManager = logoutManager;
        this.computationScheduler = computationScheduler;
        this.crashReporter = crashReporter;
        this.crashTrackingOptInPreferences = crashTrackingOptInPreferences;

        this.viewSubscriptions = new CompositeSubscription();
        // Starts empty and is filled on the first attachView, because resolving the preference
        // keys needs the view's resources.
        this.trackingKeysMap = new HashMap<>();
        this.backoff = new BackoffToOneMinute();
    }

    /**
     * Stores the online state setting locally and sends it to the server
     *
     * @param enabled online state enable flag
     */
    public void setOnlineStateEnabled(boolean enabled) {
        messengerSettings.setOnlineStateEnabled(enabled);
        // The changed flag is set before the send and cleared only in the success callback, so a
        // failed send leaves it true.
        messengerSettings.setOnlineStateSettingsChanged(true);
        viewSubscriptions.add(
            serviceBinder.setActivePresenceServerSettings(enabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> messengerSettings.setOnlineStateSettingsChanged(false),
                    error -> LogUtils.e(LOG_TAG, "Error while sending online state settings to server", error))
        );
    }

    @Override
    public MainPreferenceView getView() {
        // Fails fast with IllegalStateException instead of handing out a missing view.
        if (!isViewAttached()) {
            throw new IllegalStateException("View not attached!");
        }
        return super.getView();
    }

    @Override
    public void attachView(final MainPreferenceView view) {
        super.attachView(view);

        // Must run after super.attachView, because getString resolves through getView.
        initTrackingKeys();
    }

    private void initTrackingKeys() {
        // Fills the map only once, so keys resolved for the first attached view are reused on
        // later attaches.
        if (trackingKeysMap.isEmpty()) {
            trackingKeysMap.put(getString(R.string.preference_enable_ringtone_message), "1to1notif");
            trackingKeysMap.put(getString(R.string.preference_enable_vibrate_message), "1to1vibr");
            trackingKeysMap.put(getString(R.string.preference_enable_ringtone_group), "groupnotif");
            trackingKeysMap.put(getString(R.string.preference_enable_vibrate_group), "groupvibr");
            trackingKeysMap.put(getString(R.string.preferences_last_online), "lastonline");
            trackingKeysMap.put(getString(R.string.preferences_time_zone), "timezone");
            trackingKeysMap.put(getString(R.string.preference_disable_receiving_notification), "push");
        }
    }

    @Override
    public void onResume() {
        LogUtils.d(LOG_TAG, "acquiring stuff");
        // Passes the application context, so the binder connection is not tied to the activity
        // context; onPause closes it again.
        serviceBinder.connect(getView().getContext().getApplicationContext());
    }

    @Override
    public void onPause() {
        serviceBinder.close();
    }

    @Override
    public void detachView(final boolean retainInstance) {
        // Unsubscribes pending view-bound chains before the base class drops the view reference.
        viewSubscriptions.clear();
        super.detachView(retainInstance);
    }

    /**
     * en/disables brain tracking
     * @param enable true to enable brain tracking, false to disable it
     */
    public void changeBrainTrackingEnabled(boolean enable) {
        // send disabling events before disabling messengerSettings to ensure this last event is tracked
        if (!enable) {
            AnalyticsTrackerInstance.trackEvent("braintracking", "disable");
            AnalyticsTrackerInstance.forceSend();
        }
        this.messengerSettings.setBrainTrackingEnabled(enable);
        // The enable event is tracked only after the setting is switched on.
        if (enable) {
            AnalyticsTrackerInstance.trackEvent("braintracking", "enable");
        }
    }

    /**
     * Brain tracking listener for all eligible preferences
     *
     * @param key virtual prefs key
     * @param sharedPreferences native prefs
     */
    public void trackPreferenceChanged(final String key, final SharedPreferences sharedPreferences) {
        // Keys missing from the map are only logged, including every key when attachView has not
        // run yet.
        if (trackingKeysMap.containsKey(key)) {
            //Map contains key, track as usual
            String property = trackingKeysMap.get(key);
            // Reads the boolean with default false; for example, the group vibrate key stored as
            // true produces the event "groupvibr.enable".
            String state = sharedPreferences.getBoolean(key, false) ? "enable" : "disable";
            AnalyticsTrackerInstance.trackEvent("event.settings", property + "." + state);
            LogUtils.d(LOG_TAG, "Prefs key " + key + " is tracked as " + property + "=" + state);
        } else {
            // Nothing to track here
            LogUtils.d(LOG_TAG, "Not tracking key :" + key);
        }
    }

    public void loadTimeZoneEnabled() {
        // Fetches on the io scheduler and renders on the main thread. On error it only logs, so
        // the view keeps whatever state it already shows.
        viewSubscriptions.add(
            profileInteractor.isTimeZoneEnabled()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    enabled -> getView().renderTimeZoneEnabled(enabled),
                    error -> LogUtils.e(LOG_TAG, "Loading time zone setting failed")
                )
        );
    }

    public void setAutomaticTimeZoneEnabled(final boolean timeZoneEnabled) {
        // The progress dialog is shown before subscribing, and doAfterTerminate hides it after
        // either success or error.
        getView().showProgressDialog(R.string.msg_editprofile_time_zone_updating);
        // retryWhen resubscribes after transient failures as decided by retryOnError. The later
        // timeout bounds the whole retried stream, so if the backoff delays pass 5000 ms, a
        // timeout error reaches the error branch.
        viewSubscriptions.add(
            profileInteractor.setTimeZoneEnabled(timeZoneEnabled)
                .retryWhen(attempts -> attempts.flatMap(this::retryOnError))
                .timeout(RETRY_TIMEOUT, TimeUnit.MILLISECONDS, computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> getView().hideProgressDialog())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    profile -> {
                        backoff.reset();
                        LogUtils.d(LOG_TAG, "Changing time zone success " + profile.toString());
                    },
                    error -> {
                        backoff.reset();
                        // Flips the view's switch back to the value it had before the failed
                        // request.
                        getView().renderTimeZoneEnabled(!timeZoneEnabled);
                        getView().showError(R.string.msg_editprofile_time_zone_error);
                        LogUtils.e(LOG_TAG, "Changing time zone setting failed");
                    }
                )
        );
    }

    /**
     * Decides per failure whether to retry. A RuntimeException is unwrapped to its cause first; if
     * that cause is null, nothing matches and the failure ends the stream. Emitting an item
     * resubscribes after the backoff delay, and returning an error stops retrying and passes on
     * the original, unwrapped throwable.
     */
    private Observable<?> retryOnError(final Throwable throwable) {
        final Throwable error;
        if (throwable instanceof RuntimeException) {
            error = throwable.getCause();
        } else {
            error = throwable;
        }

        if ((error instanceof NoConnectionException) ||
            (error instanceof ServerCommunicationError) ||
            (error instanceof IOException)) {
            // Each transient failure advances the shared backoff, so repeated failures wait longer
            // each time.
            final long delay = backoff.nextDelay();
            LogUtils.w(LOG_TAG, "Retrying sending time zone, delayed by: " + delay);
            return Observable.just(new Object()).delay(delay, TimeUnit.MILLISECONDS, computationScheduler);
        }
        return Observable.error(throwable);
    }

    public void changeCrashTrackingState(final Boolean isEnabled) {

        // The Boolean is unboxed here, so a null argument throws NullPointerException.
        final String monitoringString = isEnabled ? "enable" : "disable";

        // The analytics event is sent before the change is attempted, so it is recorded even if
        // the change fails.
        AnalyticsTrackerInstance.trackEvent("crashtracking", monitoringString);

        // This chain is not added to viewSubscriptions, so it finishes even after detach. In that
        // case its error branch skips the error message.
        Completable.fromAction(() -> {
                crashReporter.enableCrashReporting(isEnabled);

                //additional steps need to be taken by messengerCrashReporter.
                if (crashReporter instanceof MessengerCrashReporter) {
                    if (isEnabled) {
                        ((MessengerCrashReporter) crashReporter).getCrashTrackingManager().register();
                    } else {
                        ((MessengerCrashReporter) crashReporter).getCrashTrackingManager().deregister();
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .subscribe(() -> {
                    LogUtils.d(LOG_TAG, "Crash tracking " + monitoringString + "d");
                    if (!isEnabled) {
                        // Only a successful disable resets the stored opt-in decision.
                        crashTrackingOptInPreferences.resetCrashTrackingDecision();
                    }
                },
                error -> {
                    LogUtils.e(LOG_TAG, "Failed to " + monitoringString + " Crash Tracker.", error);
                    final int messageStringRes = isEnabled ? R.string.msg_settings_crash_tracking_enable_error : R.string
                        .msg_settings_crash_tracking_disable_error;
                    // The error callback runs on the io thread, so the message is posted to a
                    // main-thread worker before the view is touched.
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        if (isViewAttached()) {
                            getView().showError(messageStringRes);
                        }
                    });
                    // Sets crash reporting back to the state it had before the call.
                    crashReporter.enableCrashReporting(!isEnabled);
                });
    }

    @Override
    public void onInfoDialogPositiveButtonClicked(final int requestCode) {
        // Request codes come from MainPreferenceFragment. A positive answer on the logout dialog
        // opens the data-deletion mail, and a positive answer on the disable-notification dialog
        // keeps notifications on.
        switch (requestCode) {
            case MainPreferenceFragment.CODE_DIALOG_LOGOUT: // delete data dialog
                LogUtils.d(LOG_TAG, "Data deletion confirmed!");
                showDeleteAccountMailIntent();
                break;
            case MainPreferenceFragment.CODE_DIALOG_DISABLE_NOTIFICATION: // disable notification info dialog
                LogUtils.d(LOG_TAG, "Keep notifications enabled!");
                break;
            default:
                LogUtils.d(LOG_TAG, "Dialog confirmed, unknown request code: " + requestCode);
                break;
        }
    }

    @Override
    public void onInfoDialogNegativeButtonClicked(final int requestCode) {
        // Notifications are disabled only when the user chooses the negative button of the
        // disable-notification dialog.
        switch (requestCode) {
            case MainPreferenceFragment.CODE_DIALOG_LOGOUT: // delete data dialog
                LogUtils.d(LOG_TAG, "Data deletion canceled!");
                break;
            case MainPreferenceFragment.CODE_DIALOG_DISABLE_NOTIFICATION: // disable notification info dialog
                disableNotifications();
                break;
            default:
                LogUtils.d(LOG_TAG, "Dialog canceled, unknown request code: " + requestCode);
                break;
        }
    }

    private void disableNotifications() {
        // The view is updated first, whether or not the module is ready; instance-id removal is
        // requested only when it is.
        getView().disableNotifications();
        if (MessengerModule.INSTANCE.isModuleReady()) {
            MessengerModule.INSTANCE.getLibComponent().hostApi().requestInstanceIdRemoval();
        } else {
            LogUtils.d(LOG_TAG, "Notifications not disabled! Module is not ready");
        }
        LogUtils.d(LOG_TAG, "Notifications disabled!");
    }

    public void enableNotifications() {
        // Does nothing when the messenger module is not ready.
        if (MessengerModule.INSTANCE.isModuleReady()) {
            MessengerModule.INSTANCE.getLibComponent().hostApi().requestFirebaseInitialization();
        }
    }

    private void showDeleteAccountMailIntent() {
        String userId = messengerSettings.getUserId();
        // Formats the user id into the localized body template.
        String body = String.format(getString(R.string.msg_logout_mail_delete_data_body), userId);

        // Subject and body are percent-encoded with Uri.encode; the recipient string is inserted
        // as it is.
        Uri mailUri = Uri.parse(("mailto:" + getString(R.string.msg_logout_mail_delete_data_recipient) + "?subject="
            + Uri.encode(getString(R.string.msg_logout_mail_delete_data_subject)) + "&body=" + Uri.encode(body)));

        // ACTION_SENDTO with a mailto URI limits the handlers to mail apps, and the chooser lets
        // the user pick one.
        final Intent sendToIntent = new Intent(Intent.ACTION_SENDTO);
        sendToIntent.setData(mailUri);
        getView()
            .startActivity(
                Intent.createChooser(sendToIntent,
                    getString(R.string.msg_logout_mail_delete_data_intent_title)));
    }

    /**
     * Resolves through getView, so it throws IllegalStateException when no view is attached.
     */
    private String getString(int id) throws Resources.NotFoundException {
        return getView().getString(id);
    }

    @Override
    public void onLogoutPreConfirmed() {
        LogUtils.d(LOG_TAG, "Logout pre-confirmed");
        //start dialog
        getView().fireLogoutConfirmationDialog();
    }

    @Override
    public void onLogoutConfirmed() {
        LogUtils.d(LOG_TAG, "Logout confirmed!");
        // Hands the current activity to the logout manager, so the view must still be attached.
        logoutManager.logout(getView().getActivity());
    }

    @Override
    public void onLogoutCanceled() {
        LogUtils.d(LOG_TAG, "Logout canceled");
    }
}
