/*
 * Runs a three-page setup flow in a pager that cannot be swiped: login, contacts, then a done or
 * error page. Fragments report a finished step through onSetupStepFinished, and the activity moves
 * the pager to the next page. Fragments share one Account through setAccount and getAccount and
 * show errors as snackbars. The activity also loads and later recycles the background image, and
 * submits a config update and a forced-update check on an injected executor.
 */
package com.meltarix.portal.k9ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melletix.k9.Account;
import com.melletix.k9.MailApplication;
import com.melletix.k9.R;
import com.meltarix.android.androiddesign.ui.SystemUiDecorator;
import com.meltarix.portal.commands.forceupdate.ForceUpdateCommand;
import com.meltarix.portal.helper.IntentBuilder;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.utils.ConfigHandler;
import com.meltarix.portal.tracking.AnalyticsTracker;
import com.meltarix.portal.tracking.IOLSessionWrapper;
import com.meltarix.portal.ui.mail.NonSwipeViewPager;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import meltarix.portal.ColoredSnackbar;

/**
 * Hosts fragments for all setup steps required before first use.
 */
public class LoginActivity extends AppCompatActivity implements AccountHolder, ErrorMessageListener,
        LoginFormFragment.KeyBoardListener, OnSetupStepFinishedListener {

    /**
     * Screen name sent to analytics on every resume.
     */
    public static final String SCREEN_NAME = "new_login";

    /**
     * Filled by the application component in onCreate; runs the configuration routines off the
     * main thread.
     */
    @Inject
    ExecutorService executorService;

    /**
     * The pager position is the current setup step: 0 login, 1 contacts, 2 done.
     */
    @Bind(R.id.viewpager)
    NonSwipeViewPager viewPager;

    @Bind(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;

    @Bind(R.id.background_image)
    ImageView backgroundImageView;

    @Bind(R.id.background_image_placeholder)
    ImageView backgroundImageViewPlaceholder;

    /**
     * Gradient overlay swapped by onKeyboardChanged.
     */
    @Bind(R.id.background_gradient_layer)
    ImageView backgroundGradientView;

    /**
     * Shared with the fragments through AccountHolder; null until a fragment calls setAccount.
     */
    private Account account;

    /**
     * Created in onCreate and released in onStop only when the activity finishes.
     */
    private AsyncLoginBackgroundImageSetter backgroundImageSetter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.Theme_Android_Mail_Material_TransparentToolbar);
        SystemUiDecorator.prepareForFullScreen(getWindow()
                                                       .getDecorView());

        setContentView(R.layout.new_login_activity);
        // Binding must follow setContentView because it looks up views in the inflated layout; the
        // background task below needs two of those views.
        ButterKnife.bind(this);
        // Injection must come before performConfigurationRoutines, which uses executorService.
        ComponentProvider.getApplicationComponent()
                         .inject(this);
        if (!MailApplication.isScreenshotsEnabled()) {
            // FLAG_SECURE keeps the window out of screenshots and screen recordings while
            // screenshots are disabled.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        //async load of background image
        backgroundImageSetter = new AsyncLoginBackgroundImageSetter(backgroundImageView, backgroundImageViewPlaceholder);
        backgroundImageSetter.execute();

        setupViewPager();
        performConfigurationRoutines();
    }

    @Override
    protected void onStop() {
        // cancel(false) does not interrupt a running decode, but it stops onPostExecute from
        // running afterwards.
        backgroundImageSetter.cancel(false);
        super.onStop();
        //recycle bitmaps (this is only needed if the activity is about to finish) to avoid OutOfMemory
        if(isFinishing()) {
            backgroundImageSetter.recycle();
        }
        // Same condition as in onStart, so the tracking start and stop calls stay paired.
        if (ComponentProvider.getApplicationComponent().getMailApplication().useAGOFTracking()) {
            IOLSessionWrapper.onActivityStop();
        }
    }

    private void setupViewPager() {
        // FragmentStatePagerAdapter calls getItem only when a page's fragment has to be created,
        // so each position builds a fresh fragment at that time.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                switch (position) {
                    case 0: // first is always login step for credentials.
                        fragment = new LoginFormFragment();
                        break;

                    case 1: // second step is always contacts.
                        fragment = new LoginContactsFragment();
                        break;

                    case 2: // last step is always for the done or error screen
                        fragment = new LoginDoneFragment();
                        break;


                    // Only reached if getCount grows without a matching case here.
                    default:
                        throw new IllegalArgumentException("adapter size doesn't match getItem method");
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Must match the cases in getItem and the step numbers handled in
                // onSetupStepFinished.
                return 3;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        //track it
        AnalyticsTracker analyticsTracker = ComponentProvider.getApplicationComponent()
                                                             .getMailApplication()
                                                             .getAnalyticsTracker();
        // Runs on every resume, including a return from another activity, so one visit can be
        // reported more than once.
        analyticsTracker.setScreenName(SCREEN_NAME);
        analyticsTracker.send(analyticsTracker.createScreenEvent());
    }

    /**
     * these routines are performed here each time an instance of the login activity gets started about to login.
     * it updates the app config and runs the force update command in the background.
     */
    private void performConfigurationRoutines() {
        // Both calls run in order inside one task on the injected executor, keeping this work off
        // the main thread.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                ComponentProvider.getApplicationComponent()
                                 .getMailApplication()
                                 .doAppConfigUpdate("");
                new ForceUpdateCommand(true).execute();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (ComponentProvider.getApplicationComponent().getMailApplication().useAGOFTracking()) {
            IOLSessionWrapper.onActivityStart();
        }
    }

    /**
     * A login fragment has called if it's keyboard is about to be shown or hidden.
     *
     * @param isShown true if shown or false if hidden
     */
    @Override
    public void onKeyboardChanged(boolean isShown) {
        if (isShown) {
            backgroundGradientView.setImageResource(R.drawable.login_background_gradient_keyboard_shown);
        } else {
            backgroundGradientView.setImageResource(R.drawable.login_background_gradient_keyboard_hidden);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ColoredSnackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG)
                       .show();
    }

    /**
     * Shows a snackbar with an specific action to perform
     */
    @Override
    public void showErrorMessageWithAction(String message, String actionText, boolean persistant,
                                           final OnActionClickListener clickListener) {

        // A persistent snackbar uses LENGTH_INDEFINITE and stays until dismissed or replaced;
        // otherwise it shows for LENGTH_LONG. clickListener must not be null, since a tap calls it
        // directly.
        final Snackbar snackBar = ColoredSnackbar.make(coordinatorLayout, message,
                persistant ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG)
                                                 .setAction(actionText, new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {
                                                         clickListener.onActionClickListener();
                                                     }
                                                 });

        snackBar.show();
    }

    @Override
    public void onSetupStepFinished(int setupStep) {
        // Step numbers equal pager positions, and each handler picks the next page; step 0 may
        // jump straight to 2.
        switch (setupStep) {
            case 0:
                handleLoginStepFinished();
                break;
            case 1:
                handleContactsStepFinished();
                break;
            case 2:
                handleSetupFinished();
                break;
            default:
                // Any step outside 0 to 2 is a caller error.
                throw new IllegalArgumentException("Unknown setup has just been finished. How is that?");
        }
    }

    @Override
    public void setAccount(Account account) {
        this.account = account;
    }

    @Override
    public Account getAccount() {
        return this.account;
    }

    private void handleLoginStepFinished() {
        int sdkVersion = Build.VERSION.SDK_INT;
        //the contacts step is skipped on Honeycomb devices
        boolean sdkSupport = !(sdkVersion == Build.VERSION_CODES.HONEYCOMB
                || sdkVersion == Build.VERSION_CODES.HONEYCOMB_MR1
                || sdkVersion == Build.VERSION_CODES.HONEYCOMB_MR2);
        // The contacts page is shown only if CardDav is enabled, the device is not on API 11 to
        // 13, and the account uses the REST store. For example, an API 12 device goes straight to
        // the done page. Because of short-circuiting, account is read only when the first two
        // checks hold, but then it must already be set.
        if (ConfigHandler.isCardDavEnabled() && sdkSupport && account.isUsingRestStore()) {
            this.viewPager.setCurrentItem(1);
        } else {
            // Skipping contacts takes the same path as finishing it.
            handleContactsStepFinished();
        }
    }

    private void handleContactsStepFinished() {
        //all we need to do is to show the DONE fragment here.
        this.viewPager.setCurrentItem(2);
    }

    private void handleSetupFinished() {
        // Builds the next screen's intent for the account set during login.
        Intent pendingIntent = IntentBuilder.createIntentOpenFromIntentOrWidget(this, account, null, -1L);
        startActivity(pendingIntent);
        // Finishing drops the login screen from the back stack and makes onStop see isFinishing,
        // which recycles the background bitmaps.
        finish();
    }
}
