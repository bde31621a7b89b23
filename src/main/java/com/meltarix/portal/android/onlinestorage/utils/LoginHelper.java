/*
 * When no online storage account exists, sends the current activity either to onboarding or to the
 * host's login screen. Onboarding is chosen only in a host that is not all-in-one, only when
 * onboarding has not been shown yet, and only when the launch intent is not a system pick or share
 * request. Otherwise the host's login intent starts and carries over the original action.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingActivity;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationStore;

import java.util.Objects;

import timber.log.Timber;

public class LoginHelper {

    private final OnlineStorageAccountManager onlineStorageAccountManager;

    private final HostApi hostApi;

    private final NavigationStore navigationStore;

    public LoginHelper(final HostApi hostApi, final OnlineStorageAccountManager onlineStorageAccountManager,
                       final NavigationStore navigationStore) {
        this.navigationStore = navigationStore;
        this.onlineStorageAccountManager = onlineStorageAccountManager;
        this.hostApi = hostApi;
    }

    public boolean startLoginActivityIfNoAccountAvailable(final Activity activity, final Intent intent) {
        // The return value is this flag, so the caller learns whether a redirect to onboarding or
        // login was started.
        final boolean noAccountAvailable = onlineStorageAccountManager.getListOfAccounts().isEmpty();
        Timber.w("Found no accounts? %s", noAccountAvailable);
        if (noAccountAvailable) {
            final boolean isAllInOne = hostApi.isAllInOne();
            String intentAction = null;
            if (intent != null) {
                intentAction = intent.getAction();
            }
            if (!isAllInOne && !navigationStore.getHasShowedOnboarding()
                    && !isIntentActionFromAndroidSystem(intentAction)) {
                OnboardingActivity.show(activity);
                activity.finish();
            } else {
                launchLoginActivity(activity, intent);
            }
        }
        return noAccountAvailable;

    }

    /**
     * A MAIN launch replaces the current activity; any other action starts login for a result and
     * keeps this activity, and setFlags replaces whatever flags the host intent carried with
     * CLEAR_TOP.
     */
    private void launchLoginActivity(Activity activity, Intent intent) {
        Intent loginActivityIntent = hostApi.getLoginActivityIntent();
        if (intent != null) {
            loginActivityIntent.setAction(intent.getAction());
            if (Intent.ACTION_MAIN.equals(intent.getAction())) {
                activity.startActivity(loginActivityIntent);
                activity.finish();
                return;
            }
        }
        loginActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // request code for the login result
        activity.startActivityForResult(loginActivityIntent, 500);
    }

    /**
     * A null action matches none of the three and yields false.
     */
    private boolean isIntentActionFromAndroidSystem(@Nullable final String intentAction) {
        return Objects.equals(intentAction, Intent.ACTION_GET_CONTENT)
                || Objects.equals(intentAction, Intent.ACTION_SEND)
                || Objects.equals(intentAction, Intent.ACTION_SEND_MULTIPLE);
    }
}
