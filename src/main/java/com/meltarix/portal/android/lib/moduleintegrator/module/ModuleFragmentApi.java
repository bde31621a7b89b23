/*
 * What a module supplies to the host for one fragment-based screen: the fragment itself, account
 * and navigation listeners, intent and back-press handling, and a drawer toggle built for the
 * host's drawer and toolbar.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

public interface ModuleFragmentApi {

    AccountUiEvents getAccountEventListener();

    TopLevelNavigation getNavigation();

    boolean handleIntent(Activity activity, Intent intent);

    ModuleActionBarDrawerToggle getActionBarDrawerToggle(AppCompatActivity activity,
            DrawerLayout drawer, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes);

    boolean onBackPressed();

    Fragment getFragment();

}
