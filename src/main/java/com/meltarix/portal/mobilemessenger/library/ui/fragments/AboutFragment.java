package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * About screen with a navigation menu whose entries open WebAboutFragment pages.
 */
public class AboutFragment extends Fragment implements NavigationView.OnNavigationItemSelectedListener {
    public static final String TAG = AboutFragment.class.getSimpleName();

    @Inject
    MessengerSettings messengerSettings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_about, container, false);
        final NavigationView navigationView = view.findViewById(R.id.navigation_view);
        final TextView headerView = (TextView) inflater.inflate(R.layout.header_about_menu, navigationView, false);
        headerView.setText(getString(R.string.msg_about_header, "2.1.10"));
        navigationView.addHeaderView(headerView);
        navigationView.setNavigationItemSelectedListener(this);

        // Injection happens after the view is built, so messengerSettings is still null during the
        // inflation above.
        MessengerModule.INSTANCE.getLibComponent().inject(this);

        return view;
    }

    @Override
    public boolean onNavigationItemSelected(@Nonnull MenuItem menuItem) {
        // Returning true closes the drawer and marks the item as selected. Unknown menu ids return
        // false.
        boolean closeDrawer = false;
        final int id = menuItem.getItemId();
        if (id == R.id.licences) {
            // Page ids, as used here: 0 terms, 1 imprint, 2 licences, 3 encryption info. They must
            // match what WebAboutFragment expects.
            openWebAboutFragment(2);
            closeDrawer = true;
        } else if (id == R.id.termsAndConditions) {
            openWebAboutFragment(0);
            closeDrawer = true;
        } else if (id == R.id.imprint) {
            openWebAboutFragment(1);
            closeDrawer = true;
        } else if (id == R.id.encryption_info) {
            openWebAboutFragment(3);
            closeDrawer = true;
        }

        return closeDrawer;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title can only be set on an AppCompat action bar, so any other host is skipped.
        if (getActivity() == null || !(getActivity() instanceof AppCompatActivity)) {
            return;
        }

        ActionBar toolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (toolbar != null) {
            toolbar.setTitle(R.string.msg_about_title);
        }
    }

    private void openWebAboutFragment(int pageId) {
        WebAboutFragment fragment = WebAboutFragment.newInstance(pageId);
        // Added to the back stack so that Back returns to this menu.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment, WebAboutFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

}
