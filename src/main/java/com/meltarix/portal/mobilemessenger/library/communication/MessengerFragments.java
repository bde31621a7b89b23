/*
 * Supplies the host with the messenger's fragments: a new profile fragment and its tag for the
 * navigation drawer, and a new module fragment as main content.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments;
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ProfileFragment;

public class MessengerFragments implements Fragments {
	@Override
	public Fragment getNavigationDrawerFragment(Bundle bundle) {
		// The bundle is ignored; each call creates a fresh instance.
		return ProfileFragment.newInstance();
	}

	@Override
	public String getNavigationDrawerFragmentTag() {
		return ProfileFragment.TAG;
	}

	@Override
	public ModuleFragmentApi getMainFragment(Bundle bundle) {
		return new MessengerModuleFragment();
	}
}
