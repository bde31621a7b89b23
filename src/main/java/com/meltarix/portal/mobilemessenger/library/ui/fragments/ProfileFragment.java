/*
 * Shows the user's avatar and formatted phone number above a navigation menu that opens the
 * edit-profile, contacts and settings screens. Work is deferred from onResume by a short Handler
 * post. That post injects dependencies, applies read-only mode and starts phone formatting on an
 * io thread. It then either installs the picture-actions helper fragment and loads its profile
 * picture, or removes the helper when settings are not configured. Read-only changes arrive over
 * EventBus only between onResume and onPause, where the bus registration and the phone
 * subscription are released.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Callback;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.PreferencesActivity;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.ProfileActivity;
import com.meltarix.portal.mobilemessenger.library.events.ReadOnlyModeStateChangedEvent;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ContactsActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.EditProfileActivity;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileFragment extends Fragment
        implements NavigationView.OnNavigationItemSelectedListener,
        ProfilePictureActionsFragment.Callbacks {

    /**
     * Canonical class name, used as the log tag for inset messages.
     */
    public static final String TAG = ProfileFragment.class.getCanonicalName();

    /**
     * Injected fields are filled by the component's inject call in updateWithDynamicData and read
     * after it.
     */
    @Inject
    MessengerSettings messengerSettings;

    @Inject
    PicassoEncrypted picassoEncrypted;

    @ProfileActivity
    @Inject
    Class<? extends AppCompatActivity> profileActivityClass;

    @PreferencesActivity
    @Inject
    Class<? extends AppCompatActivity> preferencesActivityClass;

    /**
     * Bound in onCreateView from the themed layout.
     */
    CircleImageView userImageView;
    TextView userPhoneView;
    LinearLayout userProfileLayout;

    /**
     * Set to the installed helper when settings are configured, null otherwise; the avatar click
     * listener calls into it.
     */
    ProfilePictureActionsFragment profilePictureActionsFragment;
    /**
     * Themed context created in onCreateView, reused later to resolve the placeholder drawable and
     * its tint colour.
     */
    ContextThemeWrapper contextThemeWrapper;

    /**
     * Blocks a second My profile action: set when that item is handled, cleared on every resume.
     */
    private boolean fragmentEditProfileExists;

    /**
     * Pending phone formatting work, cancelled in onPause so its callback does not run after the
     * pause.
     */
    private Subscription formatPhoneSubscription;

    /**
     * Gives the fragment an empty arguments bundle, so getArguments is non-null.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Inflates through a cloned inflater wrapped in MessengerTheme, so the layout resolves its
     * attributes from that theme rather than the host activity's; the fragment itself listens for
     * menu item selection.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.MessengerTheme);
        LayoutInflater ctxInflater = inflater.cloneInContext(contextThemeWrapper);
        View rootView = ctxInflater.inflate(R.layout.fragment_profile, container, false);

        userImageView = rootView.findViewById(R.id.user_image);
        userPhoneView = rootView.findViewById(R.id.user_phone);
        userProfileLayout = rootView.findViewById(R.id.user_profile_layout);

        NavigationView navigationView = rootView.findViewById(R.id.profile_menu);
        navigationView.setNavigationItemSelectedListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset so the edit-profile screen can be opened again after returning from it.
        fragmentEditProfileExists = false;
        // Registered here and unregistered in onPause, so read-only events reach the fragment only
        // while it is resumed.
        EventBus.getDefault().register(this);

        // Runs 20 ms later on the main looper; updateWithDynamicData rechecks isAdded because the
        // fragment may be detached by then.
        new Handler().postDelayed(this::updateWithDynamicData, 20);
    }

    void updateWithDynamicData() {
        if (isAdded()) {
            // Injection repeats on every resume, so the settings and providers read below come
            // from the component each time.
            MessengerModule.INSTANCE.getLibComponent().inject(this);
            updateViewsReadOnlyMode(messengerSettings.isReadOnlyMode());
            showUserPhone();

            if (messengerSettings.isConfigured()) {
                // install attaches the helper with this fragment as its callback; the profile it
                // already holds is loaded at once.
                profilePictureActionsFragment =
                        ProfilePictureActionsFragment.install(getFragmentManager(), this);
                onLoadProfilePicture(profilePictureActionsFragment.getProfile());
            } else {
                // Unconfigured: the helper is removed and its reference cleared; the avatar keeps
                // whatever image it has.
                profilePictureActionsFragment = null;
                ProfilePictureActionsFragment.remove(getFragmentManager());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted to the layout's message queue; the listener then replaces the layout's top
        // padding with the top system window inset, for example 80 px under a notch gives
        // padding-top 80, keeping left, right and bottom padding.
        userProfileLayout.post(
                () ->
                        ViewCompat.setOnApplyWindowInsetsListener(
                                getView(),
                                (v, insets) -> {
                                    // The layout applies the insets itself first, then its top
                                    // padding is overwritten.
                                    ViewCompat.onApplyWindowInsets(userProfileLayout, insets);

                                    int topNotchSize = insets.getSystemWindowInsetTop();
                                    LogUtils.v(TAG, "Notch detected with height " + topNotchSize);

                                    userProfileLayout.setPadding(
                                            userProfileLayout.getPaddingLeft(),
                                            topNotchSize,
                                            userProfileLayout.getPaddingRight(),
                                            userProfileLayout.getPaddingBottom());

                                    // Consuming the system window insets stops the root from
                                    // passing them on to its children.
                                    return insets.consumeSystemWindowInsets();
                                }));
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);

        // Null until the first delayed update has run, so a pause within 20 ms of resume skips the
        // cancel.
        if (formatPhoneSubscription != null) {
            formatPhoneSubscription.unsubscribe();
        }

        super.onPause();
    }

    /**
     * There is no progress view here, so the request is ignored.
     */
    @Override
    public void onShowProgressView(boolean yes) {}

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // A repeated My profile tap since the last resume falls through and returns false, so only
        // one edit screen is started.
        if (id == R.id.my_profile && !fragmentEditProfileExists) {
            startEditProfileActivity();
            return true;
        } else if (id == R.id.contacts) {
            startActivity(new Intent(getContext(), ContactsActivity.class));
            return true;
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(getContext(), preferencesActivityClass));
            return true;
        }

        return false;
    }

    private void startEditProfileActivity() {
        // Set before the read-only check, so in read-only mode the item stays blocked until the
        // next resume.
        fragmentEditProfileExists = true;

        if (!messengerSettings.isReadOnlyMode()) {
            Activity activity = getActivity();
            startActivity(new Intent(activity, EditProfileActivity.class));
        }
    }

    /**
     * Delivered on the main thread, so views are updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadOnlyModeStateChangedEvent event) {
        updateViewsReadOnlyMode(event.isReadOnly);
    }

    /**
     * In read-only mode the avatar has no click listener; otherwise a tap asks the helper fragment
     * to edit the picture.
     */
    private void updateViewsReadOnlyMode(boolean readOnlyMode) {
        if (readOnlyMode) {
            userImageView.setOnClickListener(null);
        } else {
            userImageView.setOnClickListener(editProfileAction);
        }
    }

    /**
     * One shared listener instance, attached and detached by updateViewsReadOnlyMode.
     */
    private final View.OnClickListener editProfileAction =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    profilePictureActionsFragment.editProfilePicture();
                }
            };

    @Override
    public void onLoadProfilePicture(final Profile profile) {
        // Loads at once when the image view already has a size. Otherwise it waits for the first
        // global layout that gives it a non-zero width and height, loads once, then removes the
        // listener so later layouts do not reload.
        if (userImageView.getWidth() > 0 && userImageView.getHeight() > 0) {
            doLoadProfilePicture(profile, contextThemeWrapper);
        } else {
            userImageView
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    if (userImageView.getWidth() > 0
                                            && userImageView.getHeight() > 0) {
                                        doLoadProfilePicture(profile, contextThemeWrapper);

                                        userImageView
                                                .getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(this);
                                    }
                                }
                            });
        }
    }

    void doLoadProfilePicture(Profile profile, Context context) {
        // Tinted avatar placeholder, shown while loading, and on its own when there is no local
        // picture.
        Drawable placeholder =
                DrawableTintUtils.tintDrawable(
                        ContextCompat.getDrawable(context, R.drawable.profile_avatar_medium),
                        Utils.getThemeColor(context, R.attr.modalPlaceholderIconColor));

        // Loads the local picture file through the injected Picasso, resized to the view's current
        // pixel size and center-cropped. The border width is set only on success, and only while
        // the fragment is added, because getResources needs an attached fragment.
        if (null != profile && !TextUtils.isEmpty(profile.getPictureLocalFile())) {
            picassoEncrypted
                    .getPicasso()
                    .load(profile.getPictureLocalFile())
                    .resize(userImageView.getWidth(), userImageView.getHeight())
                    .placeholder(placeholder)
                    .centerCrop()
                    .into(
                            userImageView,
                            new Callback() {
                                @Override
                                public void onSuccess() {
                                    if (isAdded()) {
                                        userImageView.setBorderWidth(
                                                getResources()
                                                        .getDimensionPixelSize(
                                                                R.dimen
                                                                        .profile_avatar_border_size));
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    // ignore
                                }
                            });
        } else {
            // No profile or no local file: the border is removed and the placeholder is shown
            // directly.
            userImageView.setBorderWidth(0);
            userImageView.setImageDrawable(placeholder);
        }
    }

    private void showUserPhone() {
        // The contact utilities are fetched from the component on an io thread, then the number is
        // formatted and set on the main thread. This happens only while the fragment is still
        // added, because getResources needs an attached fragment.
        formatPhoneSubscription =
                Single.fromCallable(
                                () ->
                                        MessengerModule.INSTANCE
                                                .getLibComponent()
                                                .contactUtilities())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                contactUtilities -> {
                                    if (isAdded()) {
                                        final String phoneNumber =
                                                contactUtilities.formatPhone(
                                                        messengerSettings.getPhoneNumber(),
                                                        getResources());
                                        userPhoneView.setText(phoneNumber);
                                    }
                                });
    }
}
