/*
 * Shows the user's profile picture with menu actions to change or delete it. The picking, deletion
 * and saving are handed to a ProfilePictureActionsFragment, which is installed in onCreate and
 * reports back through the Callbacks interface. Those callbacks toggle the progress bar, close the
 * screen after an update, and load the right image into the picture view through the encrypted
 * Picasso instance. Injection runs in onCreate before the helper is installed, so the injected
 * fields are set before it can call back.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.loader.content.CursorLoader;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;

import javax.inject.Inject;

/**
 * Fragment for editing a profile picture.
 */
public class EditProfilePictureFragment extends Fragment implements ProfilePictureActionsFragment.Callbacks {

    private static final String LOG_TAG = EditProfilePictureFragment.class.getSimpleName();

    @Inject
    DatabaseConnection<CursorLoader, Cursor> databaseConnection;

    @Inject
    MessengerSettings messengerSettings;

    @Inject
    PicassoEncrypted picassoEncrypted;

    private ImageView profilePictureView;
    private ProgressBar progressBar;
    private ProfilePictureActionsFragment profilePictureActionsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields; picassoEncrypted is null until this runs.
        MessengerModule.INSTANCE.getLibComponent().inject(this);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
        // The helper is installed in the fragment manager with this fragment as its callbacks. It
        // is kept for the menu actions and for the picture-changed state.
        profilePictureActionsFragment = ProfilePictureActionsFragment.install(getFragmentManager(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_profile_picture, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        profilePictureView = (ImageView)view.findViewById(R.id.profile_picture);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_profile_picture, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true; only ids other than change and delete fall through to the superclass
        // result.
        boolean wasItemHandled = true;
        if (item.getItemId() == R.id.action_change_profile_picture) {
            profilePictureActionsFragment.startPictureChooserIntent();
        } else if (item.getItemId() == R.id.action_delete_profile_picture) {
            profilePictureActionsFragment.confirmPictureDeletion();
        } else {
            wasItemHandled = super.onOptionsItemSelected(item);
        }
        return wasItemHandled;
    }

    @Override
    public void onShowProgressView(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onProfilePictureUpdated() {
        // After a successful update the screen is left as if the user pressed back.
        getActivity().onBackPressed();
    }

    @Override
    public void onLoadProfilePicture(Profile profile) {
        // A temporary URI held by the helper takes precedence over the profile's stored local
        // file. If there is neither, because the profile is null or has no file, nothing is loaded
        // and the view keeps what it showed before.
        Uri tempProfilePictureUri = profilePictureActionsFragment.getTempProfilePictureUri();
        if (tempProfilePictureUri != null) {
            picassoEncrypted.getPicasso().load(tempProfilePictureUri).into(profilePictureView);
        } else if (profile != null && profile.getPictureLocalFile() != null) {
            picassoEncrypted.getPicasso().load(profile.getPictureLocalFile()).into(profilePictureView);
        }
    }

    /**
     * Answered entirely by the helper; this fragment keeps no picture state of its own.
     */
    public boolean isPictureChanged() {
        return profilePictureActionsFragment.isPictureChanged();
    }

}
