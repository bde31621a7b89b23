/*
 * Builds the about section of the preferences from XML and gives three of its entries behavior: a
 * tracking checkbox that is hidden unless the feature is configured, a licences entry that opens a
 * notices dialog, and a version entry whose summary shows the brand label, version name and code.
 * Clicks on the version entry are counted in an instance field, and a dialog from EasterEggManager
 * opens once the count reaches the threshold.
 */
package com.meltarix.portal.preferences;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.melletix.k9.R;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.k9ui.restmail.RESTPushRegistrar;

import de.daltalix.lib.IOLSession;
import de.psdev.licensesdialog.LicensesDialogFragment;

import timber.log.Timber;

/**
 * Contains the preference that go into the "about" section of the preferences.
 */

public class AboutPreferenceFragment extends PreferenceFragmentCompat {
    private static final String LICENCES_PREFERENCE = "licences_preference";
    private static final String APP_VERSION_PREFERENCE = "app_version";
    private static final int MESSENGER_ACTIVATION_THRESHOLD = 17;
    /**
     * Not kept in saved instance state, so it is zero again whenever the fragment is recreated.
     */
    private int numberOfVersionClicks;

    /**
     * Left empty; the preferences are added in onCreate instead.
     */
    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which sets up the preference manager, and before the init
        // methods, which cast and dereference findPreference results and so need their keys in
        // about_preferences.
        addPreferencesFromResource(R.xml.about_preferences);
        initLicencesPreference();
        initVersionInfoPreference();
        initAgofPreference();
    }

    private void initAgofPreference() {
        final CheckBoxPreference agofPreference = (CheckBoxPreference) findPreference("preference_use_agof");

        // Tracking counts as available only when the app name string is non-empty and the feature
        // flag is true; otherwise the checkbox is hidden.
        final boolean hasAgofTracking = getString(R.string.agof_appname).length() > 0 &&
                getResources().getBoolean(R.bool.feature_agof);

        if (hasAgofTracking) {
            agofPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    final boolean isChecked = (Boolean) newValue;
                    // Turning the box off ends the running session at once; turning it on starts
                    // nothing here. Returning true lets the new value be stored.
                    if (!isChecked) {
                        IOLSession.terminateSession();
                    }
                    return true;
                }
            });
        } else {
            agofPreference.setVisible(false);
        }
    }

    private void initLicencesPreference() {
        final Preference licencesPreference = findPreference(LICENCES_PREFERENCE);
        licencesPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The notices come from the raw libs resource and are shown in an AppCompat-styled
                // dialog with its own theme.
                final LicensesDialogFragment fragment = new LicensesDialogFragment.Builder(getActivity())
                        .setNotices(R.raw.libs)
                        .setThemeResourceId(R.style.Theme_Android_Mail_LicencesDialog)
                        .setUseAppCompat(true)
                        .build();
                fragment.show(getFragmentManager(), null);
                return true;
            }
        });
    }

    private void initVersionInfoPreference() {
        final Preference version = findPreference(APP_VERSION_PREFERENCE);
        String versionSummary = getBrandForVersionSummary();
        final PackageInfo pi;
        try {
            pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            // Example: with versionName "6.1" and versionCode 42 the summary becomes the label
            // followed by " 6.1 (42)"; "(GCM)" is added without a space when the registrar reports
            // a registration, and a fixed second line follows.
            versionSummary = versionSummary + " " + pi.versionName + " (" + pi.versionCode + ")" ;
            if (new RESTPushRegistrar().isRegisteredForCloudMessaging()) {
                versionSummary = versionSummary + "(GCM)";
            }
            versionSummary = versionSummary + "\n1.12.10";
        } catch (PackageManager.NameNotFoundException ex) {
            Timber.d(ex, "Exception while getting version info");
        }
        version.setSummary(versionSummary);
        version.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                handleVersionLabelClick();
                return true;
            }
        });
    }

    private void handleVersionLabelClick() {
        // The count is checked before it is incremented, so the first dialog opens on the 18th
        // click: clicks 1 to 17 raise it to 17, the 18th resets it to 0 and then raises it to 1,
        // after which every 17th click opens the dialog again.
        if (numberOfVersionClicks >= MESSENGER_ACTIVATION_THRESHOLD) {
            numberOfVersionClicks = 0;
            new EasterEggManager().createDialog(getActivity());
        }
        numberOfVersionClicks++;
    }

    @SuppressLint("SwitchIntDef")
    private String getBrandForVersionSummary() {
        String versionSummary = "";
        int brand = BrandHelper.detectBrand(getActivity().getPackageName());
        // Maps the detected brand number to a display label; any other value leaves the label
        // empty, so the version summary then begins with a space.
        switch (brand) {
            case 0:
                versionSummary = "GMX Mail";
                break;
            case 3:
                versionSummary = "1und1 Mail";
                break;
            case 2:
                versionSummary = "Mail.com Mail";
                break;
            case 1:
                versionSummary = "WEB.DE Mail";
                break;
            default:
                break;
        }
        return versionSummary;
    }
}
