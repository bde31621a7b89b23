/*
 * Drawer toggle whose slide callback is redirected to an overridable module hook. The standard
 * indicator animation stays reachable on demand.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ModuleActionBarDrawerToggle extends ActionBarDrawerToggle {

    /**
     * Empty by default, so without an override sliding does nothing. An override that wants the
     * normal arrow animation must call performDrawerSlide itself.
     */
    public void onModuleDrawerSlide(View drawerView, float slideOffset) {

    }

    public ModuleActionBarDrawerToggle(AppCompatActivity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    public ModuleActionBarDrawerToggle(AppCompatActivity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    // Slide events are routed to the module; the default toggle animation runs only via performDrawerSlide.
    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        onModuleDrawerSlide(drawerView, slideOffset);
    }

    /**
     * Runs the superclass slide handling directly. This bypasses the final override, which would
     * otherwise route back into the module hook.
     */
    public final void performDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
    }

}
