/*
 * Shows an explanation screen during registration whose only action is to leave it. The start
 * button, the toolbar's close button and the home menu item all go through closeActivity.
 * closeActivity first tries to navigate back to the launcher and only otherwise finishes the host
 * with RESULT_OK. Creating the view also records a page impression.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ActivityUtils;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

public class RegistrationAppExplanationFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration_app_explanation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btnStartNow).setOnClickListener(this);

        final Toolbar toolbar = view.findViewById(R.id.registration_toolbar);
        final FragmentActivity parentActivity = getActivity();

        if (parentActivity != null) {
            // The host must be an AppCompatActivity, since the toolbar becomes its support action
            // bar; the title is hidden in favour of the custom header text.
            AppCompatActivity compatActivity = (AppCompatActivity) parentActivity;
            compatActivity.setSupportActionBar(toolbar);
            compatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ((TextView) view.findViewById(R.id.registration_toolbar_text)).setText(R.string.msg_registrationconfirmation_header);
        // The close icon is tinted with the theme's modal navigation bar tint color.
        ImageButton closeButton = toolbar.findViewById(R.id.home);
        closeButton.setImageDrawable(DrawableTintUtils.tintDrawable(
                ContextCompat.getDrawable(getContext(),R.drawable.ic_close),
                Utils.getThemeColor(getContext(), R.attr.modalNavigationBarTintColor))
        );
        closeButton.setOnClickListener(v -> closeActivity());

        // Recorded on every view creation, including after recreation.
        AnalyticsTrackerInstance.trackPI("welcomeinfo");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnStartNow) {
            closeActivity();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                closeActivity();
                break;
        }
        // The return value still comes from the superclass even after the activity was closed.
        return super.onOptionsItemSelected(item);
    }

    private void closeActivity() {
        Activity activity = getActivity();
        // When navigateBackToLauncher returns true it has handled the exit; only when it returns
        // false is the result set and the activity finished.
        if (activity != null && !ActivityUtils.navigateBackToLauncher(activity)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

}
