/*
 * Login screen that blocks screenshots unless they are enabled, shows a logo-only toolbar, and
 * allows up navigation when accounts already exist. On creation it also starts an app config
 * update and a force-update check. It opens and closes an IOL session in onStart and onStop when
 * AGOF tracking is on, and sends a screen event on every resume. After each resume it loads
 * provider data on a low-priority background thread, and it clears croutons on pause. The
 * analytics tracker is fetched lazily and cached in a field.
 */
package com.meltarix.portal.k9ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import com.melletix.k9.Account;
import com.melletix.k9.MailApplication;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.activity.setup.AccountProviderDetector;
import com.meltarix.portal.commands.forceupdate.ForceUpdateCommand;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.tracking.AnalyticsTracker;
import com.meltarix.portal.tracking.IOLSessionWrapper;

import de.keyboardsurfer.android.widget.crouton.Crouton;

public class OldLoginActivity extends AppCompatActivity {

    public static final String SCREEN_NAME = "login";

    private AnalyticsTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!MailApplication.isScreenshotsEnabled()){
            // Disable the system screenshot functionality 
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        //Only the number of accounts is checked here.
        Account[] accounts = Preferences.getPreferences(this).getAccounts();

        // The layout must be set before findViewById, or the toolbar cannot be found.
        setContentView(R.layout.login);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setLogo(getResources().getDrawable(R.drawable.ic_logo_login_toolbar));
        //icon is set, so prevent that title interferes
        toolbar.setTitle("");
        // Must come before getSupportActionBar, which only returns the toolbar once it has been
        // installed as the action bar.
        setSupportActionBar(toolbar);

        // With existing accounts, allow navigating up
        if(accounts != null && accounts.length > 0) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //reset the intent
            setIntent(null);
        }

        final MailApplication mailApplication = ComponentProvider.getApplicationComponent().getMailApplication();

        // Called with an empty string argument each time the activity is created, including
        // recreation after a configuration change.
        mailApplication.doAppConfigUpdate("");

        // Built with true and executed at once, on every creation of this screen.
        ForceUpdateCommand forceUpdateCommand = new ForceUpdateCommand(true);
        forceUpdateCommand.execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
        final MailApplication mailApplication = ComponentProvider.getApplicationComponent().getMailApplication();
        // The IOL session started here is closed by the matching call in onStop under the same
        // flag.
        if(mailApplication.useAGOFTracking()) {
            IOLSessionWrapper.onActivityStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each getTracker call sets the screen name to "login", so the screen event is created for
        // this screen.
        getTracker().send(getTracker().createScreenEvent());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Start loading provider data now, in a background thread.
        new Thread() {
            @Override
            public void run() {
                // Give up CPU to other threads first
                setPriority(Thread.MIN_PRIORITY);
                AccountProviderDetector.loadProviders(OldLoginActivity.this);
            }
        }.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes this activity's croutons and then cancels all queued ones, so none appear after
        // the screen is left.
        Crouton.clearCroutonsForActivity(this);

        Crouton.cancelAllCroutons();
    }

    @Override
    protected void onStop() {
        super.onStop();
        final MailApplication mailApplication = ComponentProvider.getApplicationComponent().getMailApplication();
        if(mailApplication.useAGOFTracking()) {
            IOLSessionWrapper.onActivityStop();
        }
    }

    /**
     * Looks up the application's tracker only on first use and caches it, but sets the screen name
     * on every call, not just on the first lookup.
     */
    public AnalyticsTracker getTracker() {
        if (tracker == null) {
            final MailApplication mailApplication = (MailApplication) getApplication();
            tracker = mailApplication.getAnalyticsTracker();
        }

        tracker.setScreenName(SCREEN_NAME);

        return tracker;
    }
}
