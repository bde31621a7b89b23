/*
 * Lock screen that keeps the app covered until the user enters the stored PIN or passes a
 * fingerprint scan, plus static helpers that hold all lock state in the private
 * "LockScreenActivity" preference file: a locked flag, an unlock deadline, the timeout, an enabled
 * flag and the PIN. enableTimeout stores a deadline; isLocked turns a passed deadline into a
 * persisted locked flag; checkIslocked starts this screen from other contexts when locked and
 * enabled. onCreate and onResume finish at once if no lock is pending. A correct PIN or a
 * fingerprint match leads to unlock, which clears both the flag and the deadline. Whether
 * fingerprint is used comes from the default preferences, not the lock file.
 */
package com.meltarix.portal.k9ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melletix.k9.R;
import com.google.android.gms.ads.AdSize;
import com.meltarix.portal.ads.AdFragment;
import com.meltarix.portal.android.lib.util.UI;
import com.meltarix.portal.fingerprint.FingerPrintAuthenticator;
import com.meltarix.portal.helper.AdvertisementHelper;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.interception.InterceptionFetchedEvent;
import com.meltarix.portal.k9ui.utils.ConfigHandler;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.BaseActivity;

import javax.inject.Inject;

import me.philio.pinentry.PinEntryView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import meltarix.portal.ColoredSnackbar;

public class LockScreenActivity extends BaseActivity implements View.OnClickListener, FingerPrintAuthenticator.FingerPrintAuthenticatorCallback, AdvertisementHelper.AdInterface {

    public final static String ADITION_LOCKSCREEN_ID    = "3140132";
    /**
     * 5 * 60 * 1000 = 300000 ms, the timeout returned when none has been stored.
     */
    private static final int    DEFAULTTIMEOUT           = 5 * 60 * 1000;

    private static final String PREFS               = "LockScreenActivity";
    private static final String PREF_LOCK_TIMEOUT   = "locking_timeout";
    /**
     * Absolute time in epoch milliseconds after which isLocked reports locked; when the key is
     * absent, only the stored flag decides.
     */
    private static final String PREF_TIMEOUT_LOCKED = "lockMeAt";
    private static final String PREF_IS_LOCKED      = "isLocked";
    private static final String PREF_LOCKING_ENABLED = "lockingEnabled";
    private static final String PREF_LOCKING_PIN     = "lockingPinCode";

    @Bind(R.id.password_edit_text)
    protected PinEntryView pinEditText;

    @Bind(R.id.fingerprint_icon)
    protected ImageView fingerPrintImage;

    @Bind(R.id.pin_text)
    protected TextView pinInfoText;

    @Bind(R.id.fallback_link)
    protected TextView fallbackLink;

    @Bind(R.id.text_pin_error)
    protected TextView textPinError;

    /**
     * Chosen once in setupFingerPrintAuthenticator and carried across recreation by
     * onSaveInstanceState; it gates starting and stopping the scan.
     */
    private boolean useFingerPrint;

    /**
     * Stays null below API 23 because it is only created when fingerPrintAPIAvailable is true.
     */
    private FingerPrintAuthenticator fingerPrintAuthenticator;

    private static final String USE_FINGERPRINT_PREF = "use_fingerprint";

    @Inject
    Tracker trackerHelper;


    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this screen cannot
        // be dismissed to reveal the app.
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentProvider.getApplicationComponent().inject(this);

        // If the lock was already lifted, the activity finishes without inflating or binding any
        // views.
        if(!LockScreenActivity.isLocked(this)) {
            finish();
        } else {
            setContentView(R.layout.lockedscreen);
            // Binding must follow setContentView, because the two setup calls below use the bound
            // fields.
            ButterKnife.bind(this);
            setupFingerPrintAuthenticator(savedInstanceState);
            setupFallBackPinAuthenticator();
        }
    }

    @SuppressLint("NewApi")
    private void setupFingerPrintAuthenticator(final Bundle savedInstanceState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if(fingerPrintAPIAvailable()) {fingerPrintAuthenticator = new FingerPrintAuthenticator(this);}
        // On recreation the saved choice is reused rather than re-reading preferences and
        // hardware.
        if(savedInstanceState != null) {
            useFingerPrint = savedInstanceState.getBoolean(USE_FINGERPRINT_PREF, false);
        } else {
            // Short-circuit order matters: a null authenticator below API 23 is never dereferenced
            // and yields false.
            useFingerPrint = prefs.getBoolean(USE_FINGERPRINT_PREF, false) && fingerPrintAuthenticator != null && fingerPrintAuthenticator.fingerPrintAvailable();
        }
    }

    private boolean fingerPrintAPIAvailable() {
        return Build.VERSION.SDK_INT >= 23;
    }

    private void setupFallBackPinAuthenticator() {
        fallbackLink.setText(Html.fromHtml(getText(R.string.lock_screen_fallback_message).toString()));
        fallbackLink.setOnClickListener(this);

        pinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textPinError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation fires once four or more characters are present; clearing the field
                // after a wrong PIN calls this again with length 0, which does nothing.
                if (s.length() > 3) {
                    validatePin();
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle(R.string.lockedscreen_title);
        // Without up navigation, the action bar offers no way out of the lock screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public String getTrackerSource() {
        return "lockscren";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, since the lock may have been lifted while paused.
        if(!LockScreenActivity.isLocked(this)) {
            finish();
        } else {
            trackerHelper.callTracker(TrackerSection.LOCKED);

            AdFragment adFragment = (AdFragment) getSupportFragmentManager().findFragmentById(R.id.ad_fragment);

            // Ads are shown only when the layout contains the ad fragment; the helper is passed
            // this activity both as context and as the AdInterface that supplies size, placement
            // and probability.
            if(adFragment != null) {
                String accountUid = ConversionHelper.getInstance().getAccountUid(accountId);
                AdvertisementHelper advertisementHelper = new AdvertisementHelper(accountUid);
                adFragment.displayAd(advertisementHelper.getAdConfiguration(this, this), advertisementHelper.getAdTargeting(this, getTrackerSource()));
            }
            // Each resume switches the UI back to the chosen mode, so after the PIN fallback was
            // taken, returning to the screen shows fingerprint mode again when useFingerPrint is
            // true.
            changeToFingerprintMode(useFingerPrint);

            // Same condition as in onPause, so every started scan is stopped when the screen
            // pauses.
            if (useFingerPrint && fingerPrintAPIAvailable() ){
                fingerPrintAuthenticator.startScanning(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (useFingerPrint && fingerPrintAPIAvailable() ) {
            fingerPrintAuthenticator.stopScanning();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.fallback_link) {
            // Only the UI switches to PIN entry; useFingerPrint stays unchanged, so onPause still
            // stops the running scan.
            changeToFingerprintMode(false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key name as the preference, restored in setupFingerPrintAuthenticator.
        outState.putBoolean(USE_FINGERPRINT_PREF, useFingerPrint);
    }

    private void unlock() {
        UI.hideSoftwareKeyboard(this);
        // setUnLocked removes both the flag and the deadline, so isLocked returns false until a
        // new deadline passes or setLocked runs.
        LockScreenActivity.setUnLocked(this);
        finish();
    }


    private void validatePin() {
        String pinCode = pinEditText.getText().toString();
        // Compares the whole entered text with the stored PIN; for example, stored "1234" and
        // typed "1235" clears the field and shows the error.
        if(!pinCode.equals(LockScreenActivity.getPin(this))) {
            pinEditText.setText("");
            textPinError.setVisibility(View.VISIBLE);
            pinEditText.requestFocus();
        } else {
            unlock();
        }
    }

    public static int getTimeoutValue(Context aContext) {
        int tComputedValue;
        SharedPreferences tPrefs = aContext.getSharedPreferences(PREFS, MODE_PRIVATE);

        // A missing value gives 300000; a stored value below 60000 is raised, so a stored 30000
        // yields 60000.
        tComputedValue = tPrefs.getInt(PREF_LOCK_TIMEOUT, DEFAULTTIMEOUT);
        // enforce a minimum timeout of one minute
        if(tComputedValue < (60 * 1000)) {
            tComputedValue = (60 * 1000);
        }
        return tComputedValue;
    }

    public static void setTimeoutValue(Context aContext, int aNewValue) {
        SharedPreferences tPrefs = aContext.getSharedPreferences(PREFS, MODE_PRIVATE);
        SharedPreferences.Editor tEditor = tPrefs.edit();

        // The value is stored as given; the one-minute minimum is applied only when it is read.
        tEditor.putInt(PREF_LOCK_TIMEOUT, aNewValue);
        tEditor.commit();
    }

    public static void checkIslocked(Context context) {
        // Skipped when called from this screen itself, so it does not start another copy of
        // itself; isLocked may persist the locked flag as a side effect.
        if(!(context instanceof LockScreenActivity)) {
            if(LockScreenActivity.isLocked(context) && LockScreenActivity.isLockingEnabled(context) ) {
                Intent it = new Intent(context, LockScreenActivity.class);
                context.startActivity(it);
            }
        }
    }

    public static void setLocked(Context aContext) {
        SharedPreferences tPrefs = aContext.getSharedPreferences(PREFS, MODE_PRIVATE);
        SharedPreferences.Editor tEditor = tPrefs.edit();

        // Only the flag is set; any deadline stays stored.
        tEditor.putBoolean(PREF_IS_LOCKED, true);
        tEditor.commit();
    }

    private static void setUnLocked(Context aContext) {
        SharedPreferences tPrefs = aContext.getSharedPreferences(PREFS, MODE_PRIVATE);
        SharedPreferences.Editor tEditor = tPrefs.edit();

        tEditor.putBoolean(PREF_IS_LOCKED, false);
        tEditor.remove(PREF_TIMEOUT_LOCKED);
        tEditor.commit();
    }

    public static void enableTimeout(Context aContext) {
        SharedPreferences tPrefs = aContext.getSharedPreferences(PREFS, MODE_PRIVATE);
        SharedPreferences.Editor tEditor = tPrefs.edit();

        // Deadline is now plus the clamped timeout, for example now T with the default gives T +
        // 300000, replacing any earlier deadline.
        long tLockmeat = System.currentTimeMillis() + LockScreenActivity.getTimeoutValue(aContext);
        tEditor.putLong(PREF_TIMEOUT_LOCKED, tLockmeat);
        tEditor.commit();
    }

    public static void disableTimeout(Context aContext) {
        SharedPreferences tPrefs = aContext.getSharedPreferences(PREFS, MODE_PRIVATE);
        SharedPreferences.Editor tEditor = tPrefs.edit();

        // Removes the deadline but leaves the locked flag as it is.
        tEditor.remove(PREF_TIMEOUT_LOCKED);
        tEditor.commit();
    }

    public static boolean isLocked(Context aContext) {
        SharedPreferences tPrefs = aContext.getSharedPreferences(PREFS, MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // An absent deadline defaults to one second ahead, which is never earlier than now, so the
        // stored flag decides.
        long compareTime = tPrefs.getLong(PREF_TIMEOUT_LOCKED, now + 1000);
        boolean isTimedOut = false;
        // check if the time stored in the prefs is older than now
        if(now > compareTime) {
            LockScreenActivity.setLocked(aContext);
            isTimedOut = true;
        } else {
            isTimedOut = tPrefs.getBoolean(PREF_IS_LOCKED, false);
        }
        return isTimedOut;
    }


    public static boolean isLockingEnabled(Context aContext) {
        // Locking counts as enabled only when the flag is set and the stored PIN is non-empty.
        return aContext.getSharedPreferences(PREFS, MODE_PRIVATE).
                getBoolean(PREF_LOCKING_ENABLED, false) &&
        LockScreenActivity.getPin(aContext).length() > 0;

    }

    public static void setLockingEnabled(Context aContext, boolean aEnabled) {
        SharedPreferences tPrefs = aContext.getSharedPreferences(PREFS, MODE_PRIVATE);
        SharedPreferences.Editor tEditor = tPrefs.edit();
        tEditor.putBoolean(PREF_LOCKING_ENABLED, aEnabled);
        tEditor.commit();
        // Disabling also clears any pending lock and empties the PIN, so isLockingEnabled returns
        // false even if the flag is later set again.
        if(!aEnabled) {
            LockScreenActivity.setUnLocked(aContext);
            LockScreenActivity.setPin(aContext, "");
        }
    }

    private void changeToFingerprintMode(final boolean fingerPrintEnabled) {
        // Fingerprint mode shows the icon and fallback link and hides the PIN field; PIN mode does
        // the reverse, focuses the field and raises the keyboard, and both modes hide the error.
        fallbackLink.setVisibility(fingerPrintEnabled ? View.VISIBLE : View.GONE);
        pinInfoText.setText(fingerPrintEnabled ? R.string.lock_screen_info_fingerprint_message : R.string.lock_screen_info_message);
        pinEditText.setVisibility(fingerPrintEnabled ? View.GONE : View.VISIBLE);
        textPinError.setVisibility(View.GONE);
        fingerPrintImage.setVisibility(fingerPrintEnabled ? View.VISIBLE : View.GONE);
        if(!fingerPrintEnabled) {
            pinEditText.requestFocus();
            UI.showSoftwareKeyboard(this, pinEditText);
        } else {
            UI.hideSoftwareKeyboard(this, pinEditText);
            pinEditText.clearFocus();
        }
    }

    public static void setPin(Context aContext, String aNewValue) {
        SharedPreferences tPrefs = aContext.getSharedPreferences(PREFS, MODE_PRIVATE);
        SharedPreferences.Editor tEditor = tPrefs.edit();
        tEditor.putString(PREF_LOCKING_PIN, aNewValue);
        tEditor.commit();
    }

    /**
     * An unset PIN reads as an empty string.
     */
    public static String getPin(Context aContext) {
        return aContext.getSharedPreferences(PREFS, MODE_PRIVATE).
                getString(PREF_LOCKING_PIN, "");
    }



    @Override
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InterceptionFetchedEvent event) {
    }

    @Override
    public float getProbability() {
        // Ad probability comes from the config key and is 0 when the key is absent.
        return ConfigHandler.getFloat("banner.applocked.enabled", 0.0F);
    }

    @Override
    public AdSize getAdSize() {
        return AdSize.SMART_BANNER;
    }

    @Override
    public String getAditionPlacementId() {
        return ADITION_LOCKSCREEN_ID;
    }

    @Override
    public String getScreenname() {
        return "lock_screen";
    }

    @Override
    public void fingerPrintAuthenticated() {
        unlock();
    }

    @Override
    public void fingerPrintScanError(int errMsgId, String errString) {
        // A lockout switches to PIN entry; every error text is also shown as a snackbar.
        if (FingerprintManager.FINGERPRINT_ERROR_LOCKOUT == errMsgId) {
           changeToFingerprintMode(false);
        }
        ColoredSnackbar.make(pinInfoText, errString, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void fingerPrintScanFailed() {
        // A non-matching finger only shows a message and leaves the screen in fingerprint mode.
        ColoredSnackbar.make(pinInfoText, R.string.lock_screen_setting_fingerprint_not_recognized, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void fingerPrintScanHelp(int helpMsgId, String helpString) {
        ColoredSnackbar.make(pinInfoText, helpString, Snackbar.LENGTH_LONG).show();
    }


}
