/*
 * Builds a prefilled feedback mail. createMailFeedback takes the recipient and subject from string
 * resources, then builds the body from a fixed intro text followed by a system and app block.
 * Summaries of the accounts and general settings are added only while the "feedback_settings"
 * preference is true, which is its default. Each helper returns a text fragment of "label: value"
 * lines that the caller joins, and booleans are shown through the localized enabled/disabled
 * strings. Every collaborator is a field filled by injection in the constructor.
 */
package com.meltarix.portal.ui.compose;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.android.gms.common.GoogleApiAvailability;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.core.restmail.RESTPushRegistrar;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.helper.versionhistory.PrefsAppVersionHistoryFactory;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.MailFeedback;
import com.meltarix.portal.notifications.QuietTimeManager;
import com.meltarix.portal.trackingcrashes.CrashManager;

import de.alritor.mobile.android.mail.R;

import java.util.Collection;

import javax.inject.Inject;

import timber.log.Timber;

public class MailFeedbackBuilder {

    @Inject
    MailApplication mailApplication;
    @Inject
    CrashManager crashManager;
    @Inject
    VersionCodeProvider versionCodeProvider;
    @Inject
    Preferences preferences;
    @Inject
    FeatureManager featureManager;
    @Inject
    CocosBucketProvider cocosBucketProvider;

    /**
     * Injection runs through the application component rather than through constructor parameters,
     * so the annotated fields are filled as soon as construction returns.
     */
    public MailFeedbackBuilder() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * Builds one "label: value" line per setting, giving three lines when quiet time is off and
     * five when it is on. Both delete-confirmation flags count as enabled when they were never
     * stored.
     */
    private String getUserSettings() {
        // A new QuietTimeManager is created on each call, reading from the default shared
        // preferences together with the injected Preferences.
        QuietTimeManager quietTimeManager = new QuietTimeManager(PreferenceManager.getDefaultSharedPreferences(mailApplication.getApplicationContext()), preferences);
        SharedPreferences generalPrefs = mailApplication.getSharedPreferences("1und1MailerPreferences", 0);
        StringBuilder settingsSummary = new StringBuilder();
        settingsSummary.append(mailApplication.getString(R.string.quiet_time)).append(": ").append(boolToString(quietTimeManager.getQuietTimeEnabled())).append("\n");

        if (quietTimeManager.getQuietTimeEnabled()) {
            settingsSummary.append(mailApplication.getString(R.string.quiet_time_starts)).append(": ").append(quietTimeManager.getQuietTimeStarts()).append("\n");
            settingsSummary.append(mailApplication.getString(R.string.quiet_time_ends)).append(": ").append(quietTimeManager.getQuietTimeEnds()).append("\n");
        }

        settingsSummary.append(mailApplication.getString(R.string.setting_screenshot_title))
                .append(": ").append(boolToString(MailApplication.isScreenshotsEnabled())).append("\n");

        settingsSummary.append(mailApplication.getString(R.string.settings_mail_delete_confirmation_title))
                .append(": ")
                .append(boolToString(generalPrefs.getBoolean("show_delete_confirmation", true)))
                .append("\n");

        settingsSummary.append(mailApplication.getString(R.string.settings_draft_delete_confirmation_title))
                .append(": ")
                .append(boolToString(generalPrefs.getBoolean("show_delete_draft_confirmation", true)))
                .append("\n");

        return settingsSummary.toString();
    }

    /**
     * Starts with a separator line, then adds version, WebView, power-save, platform, device,
     * identifier, push, locale and history lines. Lookups that can throw are wrapped, so a failure
     * only drops their line and logs the exception.
     */
    private String getSysAndAppInfo(final Context context) {
        String feedbackBody = "\n ---- \n";

        feedbackBody += context.getString(R.string.feedback_version) + ": 6.5.3 ("
                + versionCodeProvider.provideVersionCode() + ") "
                + context.getString(R.string.feedback_version_extra) + "\n";

        // Android System webview version
        try {
            // getPackageInfo throws when this package is not installed; the catch below turns that
            // into a body with no Webview line.
            final String ANDROID_SYSTEM_WEBVIEW_PACKAGE = "com.google.android.webview";
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(ANDROID_SYSTEM_WEBVIEW_PACKAGE, 0);
            if(packageInfo != null) {
                feedbackBody += "Webview: " + packageInfo.versionName + "\n";
            }
        } catch (Exception e) {
            Timber.e(e, "Cannot get version of Android System WebView");
        }

        // Power-save mode: new from API 21 (Lollipop)
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                feedbackBody += "PowerSaveMode: " + (powerManager.isPowerSaveMode() ? "on" : "off") + "\n";
            } catch (Exception e) {
                Timber.e(e, "Cannot get if power save mode is turned on");
            }
        }

        feedbackBody += "ME: 2.1.10\n";
        feedbackBody += context.getString(R.string.feedback_api) + ": " + Build.VERSION.SDK_INT + "\n";
        // Device and model are joined with no separator, so device "x1" and model "Y2" give
        // "x1Y2".
        feedbackBody += context.getString(R.string.feedback_device) + ": " + Build.DEVICE + Build.MODEL + " (" + Build.PRODUCT + ")\n";
        feedbackBody += context.getString(R.string.feedback_system) + ": " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")\n";

        // The identifier line is skipped when the crash manager returns null.
        String appUuid = crashManager.getDeviceIdentifier();
        if (appUuid != null){
            feedbackBody += "Device identifier: " + appUuid + "\n";
        }

        RESTPushRegistrar registrar = new RESTPushRegistrar();
        feedbackBody += "FCM: " + registrar.getFirebaseMessagingURN() + "\n";
        // Writes the raw integer result code returned by Google Play services, not a text label.
        feedbackBody+= "PS Status: " + GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mailApplication) + "\n";
        feedbackBody += context.getString(R.string.feedback_locale) + ": " + context.getResources().getConfiguration().locale + "\n";

        // The char '\n' is appended by string concatenation just like "\n".
        feedbackBody += "AFA: " + getAlwaysFinishActivitiesSetting(context) + '\n';

        feedbackBody += "Version History: " + new PrefsAppVersionHistoryFactory().appVersionHistoryInfo(mailApplication).versionHistory() + "\n";

        feedbackBody += "Cocos Bucket: " + cocosBucketProvider.getBucket() + "\n";
        return feedbackBody;
    }

    /**
     * Joins one block per available account, in the collection's iteration order; with no accounts
     * the result is an empty string.
     */
    private String getAccountSpecificInformation() {

        Collection<Account> accounts = preferences.getAvailableAccounts();

        StringBuilder accountSettings = new StringBuilder();


        for (Account account: accounts) {
            writeSettingsForAccount(accountSettings, account);
        }

        return accountSettings.toString();
    }

    /**
     * Each block opens with the address and "{", then gives a store-type line where "R" marks a
     * REST store account, four localized enabled/disabled lines, an optional track-and-trace line
     * and a closing "}".
     */
    private void writeSettingsForAccount(final StringBuilder accountSettings, final Account account) {
        accountSettings.append(account.getEmail()).append(" {\n");
        accountSettings.append("type: ").append(account.isUsingRestStore() ? "R" : "other").append(";\n");
        accountSettings.append(mailApplication.getString(R.string.account_settings_notify_label)).append(": ").append(boolToString(account.getNotificationSetting().isMailNotificationEnabled())).append("\n");
        accountSettings.append(mailApplication.getString(R.string.account_settings_vibrate_enable)).append(": ").append(boolToString(account.getNotificationSetting().shouldVibrate())).append("\n");
        accountSettings.append(mailApplication.getString(R.string.account_settings_switch_external_media_title)).append(": ").append(boolToString(account.isLoadExternalImagesEnabled())).append("\n");
        accountSettings.append(mailApplication.getString(R.string.account_settings_automatic_sync_label)).append(": ").append(boolToString(account.isUsingPush())).append("\n");
        if (account.isTrackAndTraceActive()) {
            // The previous line already ends in a newline, so the leading "\n" leaves a blank line
            // before this entry.
            accountSettings.append("\n Track and Trace = true");
        }
        accountSettings.append("}\n");
    }

    /**
     * Returns -1 when the global setting is absent, so the AFA line shows -1 rather than failing.
     */
    private int getAlwaysFinishActivitiesSetting(final Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, -1);
    }

    /**
     * Gives the localized enabled or disabled text used by every on/off line in the body.
     */
    private String boolToString(final boolean value) {
        return value ? mailApplication.getString(R.string.enabled) : mailApplication.getString(R.string.disabled);
    }

    /**
     * The package-private entry point; it returns a MailFeedback with recipient, subject and body
     * all set.
     */
    MailFeedback createMailFeedback() {
        final MailFeedback mailFeedback = new MailFeedback();
        mailFeedback.setTo(mailApplication.getString(R.string.feedback_email_address));
        mailFeedback.setSubject(mailApplication.getString(R.string.feedback_subject));

        String feedbackBody = mailApplication.getString(R.string.feedback_text) + getSysAndAppInfo(mailApplication);
        // The switch defaults to true, so account and user settings appear unless false was stored
        // explicitly; the system block is always included.
        SharedPreferences generalpreferences = mailApplication.getSharedPreferences("GeneralPreferencePreferences", Context.MODE_PRIVATE);
        if (generalpreferences.getBoolean("feedback_settings", true)) {
            feedbackBody += getAccountSpecificInformation();
            feedbackBody += getUserSettings();
        }

        mailFeedback.setBody(feedbackBody);

        return mailFeedback;
    }
}
