/*
 * Builds and drives the app's settings screen. onCreate inflates the preference XML, looks up each
 * preference by its string-resource key, seeds several switches from MessengerSettings, hides some
 * entries, and registers this fragment as the change and click listener. Switch changes go either
 * straight to MessengerSettings or to the presenter. The presenter is attached on every onResume
 * and detached in onDestroyView, and it answers through the MainPreferenceView callbacks. Dialogs
 * are shown with this fragment as target and the presenter as listener. A SharedPreferences
 * listener lives from onCreate to onDestroy and forwards every changed key to the presenter for
 * tracking.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.AboutActivity;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;
import com.meltarix.portal.mobilemessenger.library.presenter.MainPreferencePresenter;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;
import com.meltarix.portal.mobilemessenger.library.view.MainPreferenceView;

import javax.inject.Inject;

public class MainPreferenceFragment extends PreferenceFragmentCompat implements
                                                                     SharedPreferences.OnSharedPreferenceChangeListener,
                                                                     Preference.OnPreferenceChangeListener,
                                                                     Preference.OnPreferenceClickListener,
                                                                     MainPreferenceView {

    public static final String LOG_TAG = "MainPreferenceFragment";

    public static final String FRAGMENT_TAG = MainPreferenceFragment.class.getCanonicalName();

    /**
     * Request code passed to setTargetFragment for the logout confirmation dialog and the
     * delete-data dialog; setupAndShowDialog always applies it to the logout dialogs it shows.
     */
    public static final int CODE_DIALOG_LOGOUT = 48158;

    /**
     * Request code that marks the disable-notifications dialog when it reports back to this
     * fragment.
     */
    public static final int CODE_DIALOG_DISABLE_NOTIFICATION = 29472;

    private static final String TAG_LOGOUT_PRE_CONFIRMATION_DIALOG = "logout_pre_confirmation";

    /**
     * Also used as the fragment-manager tag for the disable-notifications dialog in
     * fireDisableNotificationsConfirmationDialog.
     */
    private static final String TAG_DELETE_DATA_CONFIRMATION_DIALOG = "delete_data_confirmation";

    private static final String TAG_LOGOUT_CONFIRMATION_DIALOG = "logout_confirmation";

    /**
     * Read in onCreate for the initial switch states, and written directly when link preview or
     * automatic download is toggled.
     */
    @Inject
    MessengerSettings messengerSettings;

    @Inject
    RxServerCommunicationServiceBinder serverCommunicationServiceBinder;

    @AboutActivity
    @Inject
    Class<? extends AppCompatActivity> aboutActivityClass;

    @Inject
    LogoutManager logoutManager;

    @Inject
    PushRegistrationInfoHolder pushRegistrationInfoHolder;

    /**
     * Looked up in onCreate and then removed from the privacy category, so it is held but not
     * displayed.
     */
    protected Preference pinLockPreference;

    protected SwitchPreferenceCompat enableCrashTrackingPreference;

    protected SwitchPreferenceCompat onlineStatePreference;

    protected SwitchPreferenceCompat showLinkPreviewPreference;

    protected SwitchPreferenceCompat enableAutomaticDownloadPreference;

    protected SwitchPreferenceCompat enableBrainTrackingPreference;
    /**
     * Unlike the other switches, onCreate does not seed this one; its checked state is set by
     * renderTimeZoneEnabled.
     */
    protected SwitchPreferenceCompat timeZonePreference;

    protected Preference aboutPreference;

    protected Preference logoutPreference;

    protected Preference resetOptInDialogChoicePreference;

    protected Preference forceOptInDisplayPreference;

    protected Preference crashAppPreference;

    protected PreferenceCategory preferenceCategoryProfileSettings;

    /**
     * Removed from the preference screen in onCreate, so nothing inside it is displayed.
     */
    protected PreferenceCategory preferenceCategoryDebug;

    protected PreferenceCategory preferenceCategoryOther;

    protected PreferenceCategory preferenceCategoryPrivacy;

    /**
     * The default SharedPreferences this fragment listens to; the registration made in onCreate is
     * undone in onDestroy.
     */
    SharedPreferences preferences;

    /**
     * onPreferenceChange treats checked as notifications on. Turning it on calls
     * enableNotifications. Turning it off is refused and opens a confirmation dialog, and only
     * disableNotifications actually unchecks it.
     */
    protected SwitchPreferenceCompat disableNoificationPreference;

    /**
     * Visible only while the notification switch is checked; it opens the system or in-app
     * notification settings.
     */
    protected Preference openAppNotificationsPreference;

    @Inject
    public MainPreferencePresenter presenter;

    public static MainPreferenceFragment newInstance() {
        return new MainPreferenceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MessengerModule.INSTANCE.getLibComponent().inject(this);

        // Preferences are inflated here rather than in onCreatePreferences, which is left empty.
        // Every findPreference below depends on this running first.
        addPreferencesFromResource(R.xml.main_preferences);
        preferenceCategoryPrivacy = (PreferenceCategory) findPreference(getString(R.string.preference_category_privacy));

        pinLockPreference = findPreference(getString(R.string.preferences_pin_lock));
        enableCrashTrackingPreference = (SwitchPreferenceCompat) findPreference(this.getString(R.string.preference_crash_tracking));

        // Both preferences stay referenced in fields but are taken off the screen.
        preferenceCategoryPrivacy.removePreference(pinLockPreference);
        preferenceCategoryPrivacy.removePreference(enableCrashTrackingPreference);

        onlineStatePreference = (SwitchPreferenceCompat) findPreference(getString(R.string.preferences_last_online));
        // The initial state comes from MessengerSettings rather than from the value persisted for
        // the switch's key.
        onlineStatePreference.setChecked(messengerSettings.isOnlineStateEnabled());
        onlineStatePreference.setOnPreferenceChangeListener(this);

        timeZonePreference = (SwitchPreferenceCompat) findPreference(getString(R.string.preferences_time_zone));
        timeZonePreference.setOnPreferenceChangeListener(this);

        enableAutomaticDownloadPreference = (SwitchPreferenceCompat) findPreference(getString(R.string.preferences_automatic_download_key));
        enableAutomaticDownloadPreference.setChecked(messengerSettings.isAutomaticDownloadEnabled());
        enableAutomaticDownloadPreference.setOnPreferenceChangeListener(this);

        showLinkPreviewPreference =
                (SwitchPreferenceCompat) findPreference(getString(R.string.preference_show_link_preview));
        showLinkPreviewPreference.setChecked(messengerSettings.isShowLinkPreview());
        showLinkPreviewPreference.setOnPreferenceChangeListener(this);

        preferenceCategoryOther = (PreferenceCategory) findPreference(getString(R.string.preference_category_other));

        aboutPreference = findPreference(getString(R.string.preference_about));
        aboutPreference.setOnPreferenceClickListener(this);

        logoutPreference = this.findPreference(getString(R.string.preference_category_account_logout_key));
        // The logout entry is titled with the delete-data confirmation title, which matches the
        // dialog it opens in onPreferenceClick.
        logoutPreference.setTitle(R.string.msg_logout_title_delete_data_confirmation);
        logoutPreference.setOnPreferenceClickListener(this);

        crashAppPreference = findPreference(getString(R.string.preference_crash_app));

        resetOptInDialogChoicePreference = findPreference(getString(R.string.preference_reset_optin_choice));
        forceOptInDisplayPreference = findPreference(getString(R.string.preference_force_optin_display));

        preferenceCategoryDebug = (PreferenceCategory) findPreference(getString(R.string.preference_category_debug));
        getPreferenceScreen().removePreference(preferenceCategoryDebug);

        disableNoificationPreference =
                (SwitchPreferenceCompat) findPreference(getString(R.string.preference_disable_receiving_notification));
        disableNoificationPreference.setOnPreferenceChangeListener(this);

        openAppNotificationsPreference =
                findPreference(getString(R.string.preference_open_app_preferences));

        openAppNotificationsPreference.setOnPreferenceClickListener(this);

        // The open-app-notifications entry starts visible only if the notification switch is
        // currently checked.
        setNotificationSettingsVisibility(disableNoificationPreference.isChecked());

        enableBrainTrackingPreference =
                (SwitchPreferenceCompat) findPreference(getString(R.string.preference_brain_tracking));
        enableBrainTrackingPreference.setChecked(messengerSettings.isBrainTrackingEnabled());
        enableBrainTrackingPreference.setOnPreferenceChangeListener(this);

        preferenceCategoryProfileSettings = (PreferenceCategory) findPreference(getString(R.string.preference_category_profile_settings_key));

        // getContextFromActivity returns the host activity. In onCreate the fragment is attached,
        // so it is non-null here.
        preferences = PreferenceManager.getDefaultSharedPreferences(getContextFromActivity());
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Shows the open-app-notifications entry when passed true and hides it when passed false;
     * callers pass the notification switch's checked state.
     */
    private void setNotificationSettingsVisibility(boolean isDisabled) {
        openAppNotificationsPreference.setVisible(isDisabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // getListView is only usable once super.onCreateView has built the view, hence the
            // null check.
            getListView().setPadding(0, 0, 0, 0);
        }
        // Together with the zero divider height, this removes visible dividers between preference
        // rows.
        setDivider(new ColorDrawable(Color.TRANSPARENT));
        setDividerHeight(0);
        return view;
    }

    @Override
    public void onPause() {
        presenter.onPause();

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pairs with attachView in onResume: the presenter keeps this view until the view is torn
        // down, for example when the pre-Oreo notification fragment replaces this one.
        presenter.detachView(false);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistered here, not in onDestroyView, so tracking keeps working while this fragment
        // sits on the back stack without a view.
        preferences.unregisterOnSharedPreferenceChangeListener(this);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // attachView runs first, so the presenter holds this view before onResume and
        // loadTimeZoneEnabled run.
        presenter.attachView(this);
        presenter.onResume();
        presenter.loadTimeZoneEnabled();

        // Records a "settings" page impression on every resume, including returns from the back
        // stack or from system settings.
        AnalyticsTrackerInstance.trackPI("settings");
        Utils.setActivityTitle(this, R.string.msg_settings_title);

    }

    /**
     * Package-visible accessor for the host activity; it returns null when the fragment is not
     * attached.
     */
    Context getContextFromActivity() {
        return getActivity();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The listener stays registered until onDestroy, so it can fire while the fragment is
        // detached; isAdded skips tracking in that case.
        if (isAdded()) {
            presenter.trackPreferenceChanged(key, preferences);
        }
    }

    /**
     * Returning true lets the switch persist the new value; returning false rejects it. newValue
     * is cast to boolean, which holds for SwitchPreferenceCompat values. Any preference not
     * matched below returns false.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == onlineStatePreference) {
            presenter.setOnlineStateEnabled((boolean) newValue);
            return true;
        } else if (preference == showLinkPreviewPreference) {
            messengerSettings.setShowLinkPreview((boolean) newValue);
            return true;
        } else if (preference == enableAutomaticDownloadPreference) {
            messengerSettings.setAutomaticDownloadEnabled((boolean) newValue);
            return true;
        } else if (preference == enableBrainTrackingPreference) {
            presenter.changeBrainTrackingEnabled((boolean) newValue);
            return true;
        } else if (preference == timeZonePreference) {
            presenter.setAutomaticTimeZoneEnabled((boolean) newValue);
            return true;
        } else if (preference == disableNoificationPreference) {
            // When the user turns the switch off, the change is refused and the switch is
            // re-checked. The dialog's clicks go to the presenter, and the switch only goes off
            // through disableNotifications.
            if (!(boolean) newValue) {
                disableNoificationPreference.setChecked(true);
                fireDisableNotificationsConfirmationDialog();
                return false;
            } else {
                // Turning notifications on needs no confirmation. The open-app entry is shown at
                // once, and returning true persists the checked state.
                presenter.enableNotifications();
                setNotificationSettingsVisibility(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == aboutPreference) {
            Intent intent = new Intent(getActivity(), aboutActivityClass);
            // The extra's key and value are passed as they stand to the about activity.
            intent.putExtra("bFragmentType", 100);
            startActivity(intent);
            return true;
        } else if (preference == logoutPreference) {
            fireDeleteDataDialog();
            return true;
        } else if (preference == openAppNotificationsPreference) {
            openAppNotificationsPreference();
            return true;
        }

        return false;
    }

    private void openAppNotificationsPreference() {
        // From API 26 (O), notification settings are per channel and handled by the system screen.
        // Older versions use an in-app fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            openAppNotificationsForOreoPreference();
        } else {
            openAppNotificationsForPreOreoPreference();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void openAppNotificationsForOreoPreference() {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        // Opens the system settings for this app's messages channel; the channel id comes from the
        // notification_channel_messages string resource.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getApplicationContext().getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, getString(R.string.notification_channel_messages));
        startActivity(intent);
    }

    private void openAppNotificationsForPreOreoPreference() {
        //Fragment has to be added to activity to be available in the onBackStack
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        NotificationPreOreoPreferencesFragment fragment = NotificationPreOreoPreferencesFragment.newInstance();
        // Order is enter, exit, popEnter, popExit. The new fragment slides in with activity_open
        // and leaves with activity_close on back, while this fragment does not animate.
        transaction.setCustomAnimations(R.anim.activity_open, R.anim.do_nothing, R.anim.do_nothing, R.anim.activity_close);
        transaction.replace(R.id.fragmentContainer, fragment, NotificationPreOreoPreferencesFragment.TAG);
        // With the back-stack entry, back restores this fragment; replace destroys this view, so
        // onDestroyView detaches the presenter until onResume attaches it again.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void fireLogoutPreConfirmationDialog() {
        LogoutConfirmationDialogFragment logoutPreConfirmationDialogFragment =
                LogoutConfirmationDialogFragment.forPreConfirmation(R.drawable.ic_messenger_message_warning,
                        R.string.msg_logout_title_pre_confirmation,
                        R.string.msg_logout_message_pre_confirmation);
        setupAndShowDialog(logoutPreConfirmationDialogFragment, TAG_LOGOUT_PRE_CONFIRMATION_DIALOG);

    }

    @Override
    public void fireLogoutConfirmationDialog() {
        LogoutConfirmationDialogFragment logoutPreConfirmationDialogFragment =
                LogoutConfirmationDialogFragment.forConfirmation(R.drawable.ic_messenger_message_error,
                        R.string.msg_logout_title_confirmation,
                        R.string.msg_logout_message_confirmation);
        // setupAndShowDialog sets the same target and request code again, so this call does not
        // change the result.
        logoutPreConfirmationDialogFragment.setTargetFragment(this, CODE_DIALOG_LOGOUT);
        setupAndShowDialog(logoutPreConfirmationDialogFragment, TAG_LOGOUT_CONFIRMATION_DIALOG);

    }

    /**
     * Shown from onPreferenceChange when the notification switch is turned off. It offers
     * keep-enabled and disable buttons, and the presenter receives the clicks.
     */
    public void fireDisableNotificationsConfirmationDialog(){
        InfoDialogFragment logoutPreConfirmationDialogFragment = InfoDialogFragment.newInstance(getContextFromActivity(),
                R.drawable.ic_messenger_message_error,
                R.string.msg_push_dialog_title_confirmation,
                R.string.msg_push_dialog_message_confirmation,
                R.string.msg_push_dialog_keep_enabled,
                R.string.msg_push_dialog_disable);
        logoutPreConfirmationDialogFragment.setTargetFragment(this, CODE_DIALOG_DISABLE_NOTIFICATION);
        logoutPreConfirmationDialogFragment.setClickListener(presenter);
        logoutPreConfirmationDialogFragment.show(getFragmentManager(), TAG_DELETE_DATA_CONFIRMATION_DIALOG);
    }

    /**
     * Always sets CODE_DIALOG_LOGOUT as the request code, overriding any target set earlier, then
     * shows the dialog under the given tag with the presenter as listener.
     */
    private void setupAndShowDialog(LogoutConfirmationDialogFragment logoutConfirmationDialogFragment, String tag) {
        logoutConfirmationDialogFragment.setTargetFragment(this, CODE_DIALOG_LOGOUT);
        logoutConfirmationDialogFragment.setListener(presenter);
        logoutConfirmationDialogFragment.show(getFragmentManager(), tag);
    }

    /**
     * Reached from the logout preference click; the presenter, set as click listener, receives the
     * logout or cancel choice.
     */
    private void fireDeleteDataDialog() {

        InfoDialogFragment dataConfirmationDialogFragment = InfoDialogFragment.newInstance(getContextFromActivity(),
                R.drawable.ic_messenger_message_error,
                R.string.msg_logout_title_delete_data_confirmation,
                R.string.msg_logout_message_delete_data_confirmation,
                R.string.msg_logout_logout,
                R.string.msg_logout_cancel);
        dataConfirmationDialogFragment.setTargetFragment(this, CODE_DIALOG_LOGOUT);
        dataConfirmationDialogFragment.setClickListener(presenter);
        dataConfirmationDialogFragment.show(getFragmentManager(), TAG_DELETE_DATA_CONFIRMATION_DIALOG);
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void renderTimeZoneEnabled(boolean isAutomaticTimeZoneEnabled) {
        // A programmatic setChecked does not invoke the OnPreferenceChangeListener, so this does
        // not call the presenter's setAutomaticTimeZoneEnabled again.
        timeZonePreference.setChecked(isAutomaticTimeZoneEnabled);
    }

    @Override
    public void showProgressDialog(@StringRes int message) {
        DialogFragment progressDialogFragment = ProgressDialogFragment.create(getResources().getString(message));
        progressDialogFragment.setTargetFragment(this, 0);
        // The "PDialog" tag is how hideProgressDialog finds this dialog again; request code 0
        // marks no particular result.
        progressDialogFragment.show(getFragmentManager(), "PDialog");
    }


    @Override
    public void hideProgressDialog() {
        //hide the progress dialog
        DialogFragment progressDialog = (DialogFragment) getFragmentManager().findFragmentByTag("PDialog");
        // findFragmentByTag returns null when no progress dialog is showing, so hiding then does
        // nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }



    @Override
    public void showError(@StringRes int message) {
        View view = getView();

        // getView is null before onCreateView or after onDestroyView; the error is then only
        // logged.
        if (view != null) {
            Snackbar snackBar = Snackbar.make(view, getResources().getString(message), Snackbar.LENGTH_LONG);
            Utils.showCustomSnackbar(snackBar, getActivity());
        } else {
            LogUtils.w(LOG_TAG, "Couldn't show error because view was unavailable");
        }
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void disableNotifications() {
        // Setting the switch in code does not call onPreferenceChange, so this does not reopen the
        // confirmation dialog; it also hides the open-app-notifications entry.
        disableNoificationPreference.setChecked(false);
        setNotificationSettingsVisibility(false);
    }

}
