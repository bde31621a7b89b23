/*
 * Hosts the messenger as a module fragment inside a host activity. It keeps one child fragment in
 * messenger_module_container: a chat list when MessengerSettings reports the messenger as
 * configured, and a welcome screen when it does not. Dependencies are injected in onCreate from
 * MessengerModule's component, and every onResume checks the configuration again so the child and
 * the host's drawer stay in step. The host is reached by casting getActivity() to HostActivityApi.
 * handleIntent, onTabSelected and the initializer callbacks all act on the same activeFragment
 * reference, which is set whenever the child is swapped.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents;
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleActionBarDrawerToggle;
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.TopLevelNavigation;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.RegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibRegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatListFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.WelcomeFragmentSimple;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MessengerModuleFragment extends Fragment implements ModuleFragmentApi, FragmentInitializer {

    private static final String LOG_TAG = "MessengerModuleFragment";

    /**
     * handleIntent compares only the first entry, so adding more actions here changes nothing
     * there unless that check changes too.
     */
    public static final List<String> WHITELISTED_INTENT_ACTIONS =
            Collections.singletonList("info.layer.direct.module.link");

    @Inject
    MessengerSettings messengerSettings;

    @Inject
    AccountUiEvents accountUiEvents;

    @RegistrationActivity
    @Inject
    Class<? extends AppCompatActivity> registrationActivityClass;

    /**
     * Holds the child currently placed in the container and is reassigned on every swap; it is
     * null until the first onResume, which onTabSelected guards against.
     */
    private InitializableFragment activeFragment;



    public MessengerModuleFragment() {
        /*Fragments need a public no-arg constructor*/
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before any step that reads messengerSettings, such as onResume.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        // Registers this fragment for options-menu callbacks so onCreateOptionsMenu is invoked.
        setHasOptionsMenu(true);

        AnalyticsTrackerInstance.trackEvent("startup");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot lets the fragment manager attach the view itself; the
        // layout must contain messenger_module_container for the child transactions below.
        return inflater.inflate(R.layout.fragment_messenger_module, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a change in isConfigured made while paused (for example
        // after returning from the registration activity) swaps the child on return.
        updateChildFragment();
    }

    private void updateChildFragment() {
        if (messengerSettings.isConfigured()) {
            initMainFragment();
        } else {
            performReInit();
        }
    }

    /**
     * Handles the unconfigured state. It always commits a new welcome screen, even if one is
     * already shown, and touches the drawer only when the host reports this fragment as its
     * current main fragment.
     */
    private void performReInit() {
        if (hostActivityApi().getCurrentMainFragment() == this) {
            hostActivityApi().closeDrawer();
            enableDrawer(false);
        }
        WelcomeFragmentSimple welcomeFragment = new WelcomeFragmentSimple();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.messenger_module_container, welcomeFragment)
                .commit();
        activeFragment = welcomeFragment;
    }

    private void initMainFragment() {
        // The cast assumes every child placed in the container implements InitializableFragment;
        // findFragmentById returns null when nothing has been committed yet.
        activeFragment = (InitializableFragment) getChildFragmentManager().findFragmentById(R.id.messenger_module_container);
        // A chat list is committed only if none is present, so resuming with a ChatListFragment
        // already in place keeps it and leaves the drawer as it was.
        if (messengerSettings.isConfigured() && (activeFragment == null || !(activeFragment instanceof ChatListFragment))) {
            ChatListFragment chatListFragment = ChatListFragment.newInstance();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.messenger_module_container, chatListFragment)
                    .commit();
            activeFragment = chatListFragment;
            enableDrawer(true);
            return;
        }

        // Mirrors the chat-list branch for the unconfigured state: an existing welcome screen is
        // kept, otherwise a new one is committed and the drawer is disabled.
        if (!messengerSettings.isConfigured() && (activeFragment == null || !(activeFragment instanceof WelcomeFragmentSimple))) {
            WelcomeFragmentSimple welcomeFragment = new WelcomeFragmentSimple();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.messenger_module_container, welcomeFragment)
                    .commit();
            activeFragment = welcomeFragment;
            enableDrawer(false);
        }
    }

    /**
     * Switches drawer access and the hamburger icon together; the call is skipped when
     * getActivity() returns null because the fragment is not attached.
     */
    private void enableDrawer(boolean isEnabled) {
        if (hostActivityApi() != null) {
            hostActivityApi().enableDrawer(isEnabled);
            hostActivityApi().showHamburger(isEnabled);
        }
    }

    private HostActivityApi hostActivityApi() {
        // This is an unchecked cast, so a host activity that does not implement HostActivityApi
        // makes it throw ClassCastException.
        return (HostActivityApi) getActivity();
    }

    @Override
    public boolean handleIntent(Activity hostActivity, Intent intent) {
        final String action = intent.getAction();
        // A matching action always claims the intent and returns true, even when the data URI does
        // not ask for registration.
        if (WHITELISTED_INTENT_ACTIONS.get(0).equals(action)) {
            Uri uri = intent.getData();
            // The URI authority must equal LibRegistrationActivity's fully qualified class name;
            // any other authority is consumed without action.
            if (uri != null && LibRegistrationActivity.class.getName().equals(uri.getAuthority())) {
                startRegistrationIfNotYetRegistered(hostActivity);
            }
            return true;
        }

        return false;
    }

    private void startRegistrationIfNotYetRegistered(Activity hostActivity) {
        // Launches registration only while unconfigured, using the @RegistrationActivity-bound
        // class, which may differ from LibRegistrationActivity.
        if(!messengerSettings.isConfigured()) {
            hostActivity.startActivity(new Intent(hostActivity, registrationActivityClass));
        }
    }

    @Override
    public ModuleActionBarDrawerToggle getActionBarDrawerToggle(AppCompatActivity context, DrawerLayout drawer,
                                                                Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        return new ModuleActionBarDrawerToggle(context, drawer, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    public void onTabSelected() {
        // Drawer availability is recomputed from the configuration on every tab selection.
        enableDrawer(messengerSettings.isConfigured());
        if (activeFragment != null) {
            // The current child is initialized again on each selection; a welcome screen also
            // records an onboarding page impression.
            activeFragment.initialize();
            if (activeFragment instanceof WelcomeFragmentSimple) {
                AnalyticsTrackerInstance.trackPI("onboarding");
            }
        }
    }

    public void onTabUnselected() {}

    @Override
    public AccountUiEvents getAccountEventListener() {
        return accountUiEvents;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host.
        return false;
    }

    /**
     * The messenger brings no top-level navigation of its own.
     */
    @Override
    public TopLevelNavigation getNavigation() {
        return null;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    public void onBottomNavigationShown() {
        /*Just implementation because of interface*/
    }

    public void onBottomNavigationHidden() {
        /*Just implementation because of interface*/
    }

    @Override
    public void initialize(InitializableFragment fragment) {
        // Children call this so initialize() runs only while this module is the host's current
        // main fragment; otherwise the call is dropped, and the active child is initialized later
        // by onTabSelected.
        if (canInitialize()) {
            LogUtils.d(LOG_TAG, "Tab selected, so initializing " + fragment);
            fragment.initialize();
        }
    }

    @Override
    public boolean canInitialize() {
        return hostActivityApi().getCurrentMainFragment() == this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to each non-null child so a request made by a child reaches
        // it; the checks skip a null list and null entries.
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment childFragment : childFragments) {
                if (childFragment != null) {
                    childFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }
}
