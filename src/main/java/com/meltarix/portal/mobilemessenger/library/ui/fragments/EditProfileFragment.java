/*
 * Drives the screen where users view and edit their own messenger profile, acting as the passive
 * view for an injected EditProfilePresenter. Lifecycle callbacks inject dependencies, bind
 * widgets, attach the presenter once the view exists, and pair resume and pause calls with the
 * presenter. The presenter pushes data in through the view methods and pulls user input out as Rx
 * observables: clicks, nickname keys and text, dialog cancels and back presses. The profile
 * picture loads through an encrypted Picasso instance whose callback releases the activity's
 * postponed enter transition, and the collapsing app bar recolours its title and back arrow as it
 * collapses or expands.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.squareup.picasso.Callback;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.emojify.EmojiTextWatcher;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.EditProfileModule;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.ProfileActivity;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.RegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.presenter.EditProfilePresenter;
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibRegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.misc.AppBarStateChangeListener;
import com.meltarix.portal.mobilemessenger.library.ui.misc.OnBackPressedListener;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;
import com.meltarix.portal.mobilemessenger.library.view.EditProfileView;

import java.lang.ref.WeakReference;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Provider;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Serves both as a fragment and as the EditProfileView the presenter talks to; it also receives
 * progress dialog cancels as an OnCancelListener and back presses as an OnBackPressedListener.
 */
public class EditProfileFragment extends BoundFragment
        implements DialogInterface.OnCancelListener,
        ProfilePictureActionsFragment.Callbacks,
        OnBackPressedListener,
        EditProfileView {

    static final String LOG_TAG = "EditProfileFragment";

    /**
     * Fraction of the app bar height scrolled away when a real profile picture is shown, e.g. a
     * 600 px bar is pushed up by (int)(600 * 0.17f) = 102 px.
     */
    private static final float INITIAL_APP_BAR_SCROLL_PERCENTAGE = 0.17f;

    /**
     * Activity class used to build the update-phone intent in goToUpdatePhoneScreen.
     */
    @Inject
    @RegistrationActivity
    Class<? extends AppCompatActivity> registrationActivityClass;

    /**
     * Host activity class for the messenger ID screen started by goToUserFreemessageIdScreen.
     */
    @Inject
    @ProfileActivity
    Class<? extends AppCompatActivity> profileActivityClass;

    /**
     * A Provider rather than an instance, so the detector is only built when attachEmojiDetector
     * calls get() on a background thread.
     */
    @Inject
    Provider<EmojiDetector> emojiDetectorProvider;

    @Inject
    PicassoEncrypted picassoEncrypted;

    @Inject
    InputMethodManager inputMethodManager;

    @Inject
    EditProfilePresenter presenter;

    @Inject
    TimeFormatter timeFormatter;

    View timeZoneView;
    TextView profilePhoneNumber;
    TextView profileNicknameText;
    EditText profileNicknameInput;
    TextView profileTimeZoneText;
    ProfilePictureActionsFragment profilePictureActionsFragment;
    AppBarLayout appBarLayout;
    FloatingActionButton fab;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    CoordinatorLayout rootCoordinatorLayout;
    RelativeLayout userImageBackground;
    ImageView profileAvatarPlaceholder;
    ImageView profileAvatarOverlay;
    ImageView profileAvatar;
    private ProgressBar progressBar;

    /**
     * Both subjects are created in onCreate rather than onViewCreated, so they outlive view
     * recreation. Being PublishSubjects, they deliver only to current subscribers: an event fired
     * before the presenter subscribes is lost.
     */
    private PublishSubject<Void> dialogCancelSubject;
    private PublishSubject<Void> backPressedSubject;

    /**
     * Kept so onDestroyView can cancel an emoji load that has not yet finished before the views it
     * writes to are gone.
     */
    private Subscription emojiLoadSubscription;

    private LinearLayout myIdView;

    /**
     * Recolours the toolbar title and back arrow as the bar collapses or expands. It is added in
     * onResume and removed in onPause.
     */
    private final AppBarLayout.OnOffsetChangedListener appBarTitleVisibilityListener = new AppBarStateChangeListener() {
        // Set when the bar reports COLLAPSED; it makes sure the expanded colours are applied only
        // once per collapse rather than on every offset change.
        private boolean isCollapsed;

        @Override
        public void onOffsetChanged(final AppBarLayout appBarLayout, final int offset) {
            // The superclass call is kept so that the base listener can still work out the state
            // and report it through onStateChanged.
            super.onOffsetChanged(appBarLayout, offset);
            // Android toolbar changes back button and home title to dark
            // when toolbar is collapsed - skip this behavior.
            if (isCollapsed && offset < 0 && appBarLayout.getTotalScrollRange() > Math.abs(offset)) {
                setActionbarItemsColor(false);
                isCollapsed = false;
            }
        }

        @Override
        public void onStateChanged(final AppBarLayout appBarLayout, final State state) {
            if (state == State.COLLAPSED) {
                isCollapsed = true;
                setActionbarItemsColor(true);
            }
        }

        // Collapsed uses the theme's title and tint colours; expanded uses white for both,
        // matching the portrait setup in initToolbar.
        private void setActionbarItemsColor(final boolean collapsed) {
            // The listener can fire while the fragment is detached, in which case there is no
            // action bar to recolour.
            if (getActivity() == null) {
                return;
            }
            final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                final int tintColor = Utils.getThemeColor(getActivity(), R.attr.navigationBarTintColor);
                setToolbarTitle(actionBar, collapsed ?
                        Utils.getThemeColor(getActivity(), R.attr.navigationBarTitleColor) : Color.WHITE);

                setBackButtonColor(actionBar, collapsed ? tintColor : Color.WHITE);
            }
        }
    };

    /**
     * Makes the initial app bar scroll a one-time step. It is set only after the scroll has
     * actually been applied.
     */
    private boolean appBarScrolled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before anything below touches the injected fields, including the
        // presenter in onViewCreated.
        MessengerModule.INSTANCE.getLibComponent().plus(new EditProfileModule()).inject(this);

        // Installed once per fragment instance; the FAB and avatar click handlers all forward to
        // it.
        profilePictureActionsFragment = ProfilePictureActionsFragment.install(getFragmentManager(), this);

        dialogCancelSubject = PublishSubject.create();
        backPressedSubject = PublishSubject.create();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_profile, container, false);
    }

    /**
     * Widgets are looked up before the init helpers run because those helpers read the fields.
     * presenter.attachView comes last so that every view method the presenter may call already has
     * its widgets bound.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootCoordinatorLayout = view.findViewById(R.id.profile_edit_coordinator_layout);
        userImageBackground = view.findViewById(R.id.user_edit_image_background);

        profileAvatar = view.findViewById(R.id.user_edit_image);
        profileAvatarOverlay = view.findViewById(R.id.user_edit_overlay);
        profileAvatarPlaceholder = view.findViewById(R.id.user_edit_image_placeholder);

        initToolbar(view);
        initProfileAvatarView(view);
        initFab(view);

        // The same tinted drawable instance is used as the right-hand icon for both the phone and
        // nickname rows.
        final Drawable editDrawable = loadEditDrawable();
        profilePhoneNumber = view.findViewById(R.id.user_info_phone);
        profilePhoneNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, editDrawable, null);

        profileNicknameText = view.findViewById(R.id.user_info_nickname);
        profileNicknameText.setCompoundDrawablesWithIntrinsicBounds(null, null, editDrawable, null);
        profileNicknameText.setHint(R.string.msg_editprofile_nickname_hint);

        profileNicknameInput = view.findViewById(R.id.user_info_nickname_input);

        profileTimeZoneText = view.findViewById(R.id.user_info_time_zone);
        progressBar = view.findViewById(R.id.progressBar);
        timeZoneView = view.findViewById(R.id.user_info_time_zone_layout);
        // Bound here because freemessageIdClicks returns an error observable while this field is
        // still null.
        myIdView = view.findViewById(R.id.my_freemessage_id);
        attachEmojiDetector();

        presenter.attachView(this);
    }

    /**
     * In portrait the title and back arrow start white, over the expanded picture header. In
     * landscape they start with the theme colours.
     */
    private void initToolbar(final View view) {
        collapsingToolbarLayout = view.findViewById(R.id.profile_collapsing_edit_toolbar);
        appBarLayout = view.findViewById(R.id.profile_edit_appbar);
        toolbar = view.findViewById(R.id.toolbar);
        final FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && fragmentActivity instanceof AppCompatActivity) {
            final AppCompatActivity activity = (AppCompatActivity) fragmentActivity;
            activity.setSupportActionBar(toolbar);
            final ActionBar supportActionBar = activity.getSupportActionBar();
            supportActionBar.setDisplayShowTitleEnabled(true);
            setBackButtonColor(supportActionBar, isPortrait() ? Color.WHITE :
                    Utils.getThemeColor(getActivity(), R.attr.navigationBarTintColor));
            setToolbarTitle(supportActionBar, isPortrait() ?
                    Color.WHITE : Utils.getThemeColor(getActivity(), R.attr.navigationBarTitleColor));
        }

        // This listener is never removed, so the trigger is recomputed on every layout pass and
        // follows the toolbar's current height. The +1 keeps the trigger one pixel above the
        // toolbar height.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (collapsingToolbarLayout != null) {
                collapsingToolbarLayout.setScrimVisibleHeightTrigger(toolbar.getHeight() + 1);
            }
        });
    }

    /**
     * The title colour is applied with a span over the whole text rather than a style, so the
     * listener can recolour it by simply setting a new title.
     */
    void setToolbarTitle(ActionBar actionBar, int color) {
        final Spannable title = new SpannableString(getString(R.string.msg_editprofile_title));
        title.setSpan(
                new ForegroundColorSpan(color),
                0,
                title.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        actionBar.setTitle(title);
    }

    /**
     * Builds a freshly tinted arrow drawable on every call and installs it as the up indicator.
     */
    void setBackButtonColor(final ActionBar actionBar, int color) {
        final Drawable backButtonIcon = DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.ic_arrow_back), color);
        actionBar.setHomeAsUpIndicator(backButtonIcon);
    }

    private boolean isPortrait() {
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void initFab(final View view) {
        fab = view.findViewById(R.id.edit_profile_picture_fab);
        fab.setOnClickListener(v -> profilePictureActionsFragment.editProfilePicture());
    }

    /**
     * The offset listener is attached only while the fragment is resumed, matching the removal in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(appBarTitleVisibilityListener);
        AnalyticsTrackerInstance.trackPI("ownprofile");
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(appBarTitleVisibilityListener);
        LogUtils.d(LOG_TAG, "onPause");
        presenter.onPause();
    }

    /**
     * Only forwards the press to backPressedSubject for the presenter to handle; the false return
     * value is what the OnBackPressedListener caller receives.
     */
    @Override
    public boolean onBackPressed() {
        LogUtils.d(LOG_TAG, "On back pressed");
        backPressedSubject.onNext(null);
        return false;
    }

    /**
     * Delegates to the serviceBinder held by BoundFragment.
     */
    @Override
    public void loggedIn() {
        serviceBinder.registerSms();
    }

    @Override
    public void setPhoneNumber(@Nonnull final String phoneNumber) {
        profilePhoneNumber.setText(phoneNumber);
    }

    /**
     * An empty or null value hides the whole time zone row. A later non-empty value sets the text
     * but does not make the row visible again.
     */
    @Override
    public void setTimeZone(String formattedTimeZone) {
        if (!TextUtils.isEmpty(formattedTimeZone)) {
            profileTimeZoneText.setText(formattedTimeZone);
        } else {
            timeZoneView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches from edit mode back to display mode and hides the keyboard using the input's window
     * token.
     */
    @Override
    public void showNickname(@Nonnull final String nickname) {
        profileNicknameInput.setVisibility(View.GONE);
        profileNicknameText.setVisibility(View.VISIBLE);
        profileNicknameText.setText(nickname);
        inputMethodManager.hideSoftInputFromWindow(profileNicknameInput.getWindowToken(), 0);
    }

    /**
     * Switches to edit mode. setSelection runs after setText so the cursor lands at the end, e.g.
     * at index 3 for "Ann". requestFocus comes before showSoftInput so the keyboard targets this
     * field.
     */
    @Override
    public void editNickname(@Nonnull final String nickname) {
        profileNicknameText.setVisibility(View.GONE);
        profileNicknameInput.setVisibility(View.VISIBLE);
        profileNicknameInput.setText(nickname);
        profileNicknameInput.requestFocus();
        inputMethodManager.showSoftInput(profileNicknameInput, InputMethodManager.SHOW_IMPLICIT);
        profileNicknameInput.setSelection(nickname.length());
    }

    /**
     * Subscribes to the nickname display TextView found under the root view. Before onCreateView
     * or after the view is destroyed, it returns an observable that fails at once with
     * IllegalStateException.
     */
    @Override
    @Nonnull
    public Observable<Void> nicknameTextClicks() {
        final View rootView = getView();
        if (rootView == null) {
            return Observable.error(new IllegalStateException("Root view is not available!"));
        } else {
            return RxView.clicks(rootView.findViewById(R.id.user_info_nickname));
        }
    }

    @Override
    @Nonnull
    public Observable<KeyEvent> nicknameInputKeys(final Func1<KeyEvent, Boolean> filter) {
        return RxView.keys(profileNicknameInput, filter);
    }

    @Override
    @Nonnull
    public Observable<String> nicknameInputText() {
        // Emits the full text after every change; events with a null Editable are dropped so the
        // map never dereferences null.
        return RxTextView.afterTextChangeEvents(profileNicknameInput)
                .filter(event -> event.editable() != null)
                .map(event -> event.editable().toString());
    }

    /**
     * Silently does nothing when the view is gone, e.g. if an error arrives after onDestroyView.
     */
    @Override
    public void showError(int messageId) {
        final View rootView = getView();
        if (rootView != null) {
            Snackbar snackbar = Snackbar.make(rootView, messageId, Snackbar.LENGTH_SHORT);
            Utils.showCustomSnackbar(snackbar, getContext());
        }
    }

    /**
     * The dialog gets this fragment as its target and is shown under the tag "PDialog", which is
     * the same tag hideProgressDialog looks up.
     */
    @Override
    public void showProgressDialog(int messageId) {
        final DialogFragment newFragment = ProgressDialogFragment.create(getResources().getString(messageId));
        newFragment.setTargetFragment(this, 0);
        newFragment.show(getFragmentManager(), "PDialog");
    }

    /**
     * Safe to call when no dialog is showing, because the lookup then returns null and nothing is
     * dismissed.
     */
    @Override
    public void hideProgressDialog() {
        final DialogFragment fragment =
                (DialogFragment) getFragmentManager().findFragmentByTag("PDialog");
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Turns the dialog cancel into an event on dialogCancelSubject for the presenter.
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
        dialogCancelSubject.onNext(null);
    }

    @Override
    public Observable<Void> dialogCancelEvents() {
        return dialogCancelSubject.asObservable();
    }

    /**
     * Same guard pattern as nicknameTextClicks, but checks the bound field, so it fails only
     * before onViewCreated has run.
     */
    @Override
    @Nonnull
    public Observable<Void> phoneClicks() {
        if (profilePhoneNumber == null) {
            return Observable.error(new IllegalStateException("Root view is not available!"));
        } else {
            return RxView.clicks(profilePhoneNumber);
        }
    }

    @Nonnull
    @Override
    public Observable<Void> freemessageIdClicks() {
        if (myIdView == null) {
            return Observable.error(new IllegalStateException("View is not available!"));
        } else {
            return RxView.clicks(myIdView);
        }
    }

    @Override
    public void goToUpdatePhoneScreen() {
        Intent intent = LibRegistrationActivity.createForUpdatePhoneFlow(registrationActivityClass, getContext());
        startActivity(intent);
    }

    /**
     * Starts the profile host activity with fragment type 0 and the bundle built by
     * MessengerIdFragment.newFragmentBundle under the "bFragmentExtras" key.
     */
    @Override
    public void goToUserFreemessageIdScreen(@Nonnull String userFreemessageId) {
        Bundle fragmentExtras = MessengerIdFragment.newFragmentBundle(userFreemessageId);

        final Intent i = new Intent(getContext(), profileActivityClass);
        i.putExtra("bFragmentType", 0);
        i.putExtra("bFragmentExtras", fragmentExtras);
        startActivity(i);
    }

    @Override
    public Observable<Void> backPressedEvents() {
        return backPressedSubject.asObservable();
    }

    /**
     * The emoji subscription is cancelled first so its main-thread callback cannot add watchers to
     * views that are being destroyed. The presenter is then detached before the superclass tears
     * down the view.
     */
    @Override
    public void onDestroyView() {
        if (emojiLoadSubscription != null && !emojiLoadSubscription.isUnsubscribed()) {
            emojiLoadSubscription.unsubscribe();
        }
        presenter.detachView(false);
        super.onDestroyView();
    }

    /**
     * Inflates the small edit vector and tints it with the theme's icon tint colour.
     */
    private Drawable loadEditDrawable() {

        final Resources resources = getResources();
        final Drawable editIcon = DrawableTintUtils.tintDrawable(
                VectorDrawableCompat.create(resources, R.drawable.ic_edit_small, null),
                Utils.getThemeColor(getContext(), R.attr.iconTintColor));
        return editIcon;
    }

    /**
     * All avatar-related views open the same picture actions; the placeholder and overlay are
     * optional in the layout, so they are null-checked.
     */
    private void initProfileAvatarView(final View rootView) {
        profileAvatar.setOnClickListener(view -> profilePictureActionsFragment.editProfilePicture());

        if (profileAvatarPlaceholder != null) {
            profileAvatarPlaceholder.setOnClickListener(view -> profilePictureActionsFragment.editProfilePicture());
        }

        if (profileAvatarOverlay != null) {
            profileAvatarOverlay.setOnClickListener(view -> profilePictureActionsFragment.editProfilePicture());
        }

        // Despite the local name, this is the view with id progressBar; it gets the two-ring oval
        // background and a circular outline.
        final View profileAvatarLayout = rootView.findViewById(R.id.progressBar);
        ViewCompat.setBackground(profileAvatarLayout, createProfileAvatarBackground());
        // The outline needs the real width, which is known only after layout; the listener removes
        // itself after the first pass so this runs once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int diameter = profileAvatarLayout.getWidth();
                Utils.setCircularOutline(profileAvatarLayout, diameter);
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Layer 0 is drawn first and layer 1 on top of it. Insetting layer 1 by margin_xsmall on every
     * side leaves a ring of the placeholder colour around it, e.g. a 100 px view with a 4 px inset
     * shows a 92 px inner oval.
     */
    private Drawable createProfileAvatarBackground() {
        final ShapeDrawable placeholderDrawable = new ShapeDrawable(new OvalShape());
        final ShapeDrawable backgroundDrawable = new ShapeDrawable(new OvalShape());

        final int placeholderColorFilter = Utils.getThemeColor(getContext(), R.attr.modalPlaceholderIconColor);
        final int backgroundColorFilter = Utils.getThemeColor(getContext(), R.attr.modalPlaceholderIconBackgroundColor);

        DrawableTintUtils.tintDrawable(placeholderDrawable, placeholderColorFilter);
        DrawableTintUtils.tintDrawable(backgroundDrawable, backgroundColorFilter);

        final LayerDrawable layerDrawable =
                new LayerDrawable(new Drawable[] {placeholderDrawable, backgroundDrawable});
        final int padding = getResources().getDimensionPixelSize(R.dimen.margin_xsmall);
        layerDrawable.setLayerInset(1, padding, padding, padding, padding);
        return layerDrawable;
    }

    @Override
    public void onShowProgressView(boolean showProgress) {
        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * Picasso's fit() needs a measured target. If the avatar has no size yet, loading waits for
     * the next global layout pass, then the listener removes itself so the load happens once.
     */
    @Override
    public void onLoadProfilePicture(Profile profile) {

        if (profileAvatar.getWidth() > 0 && profileAvatar.getHeight() > 0) {
            // we deliver view sizes - just do load
            doLoadProfilePicture(profile);
        } else {
            // we will load profile pics with overridden sizes. so postpone image load delivering view sizes
            profileAvatar.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            doLoadProfilePicture(profile);
                            profileAvatar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
        }
    }

    /**
     * A null profile or a missing local file counts as no picture. Layouts with a placeholder get
     * the full empty styling; layouts without one show an add-image icon in the avatar view
     * itself.
     */
    void doLoadProfilePicture(Profile profile) {

        if (profile == null || profile.getPictureLocalFile() == null) { // invalid picture
            if (profileAvatarPlaceholder != null) {
                setProfileAvatarEmptyLayout();
            } else {
                // initially hidden profileAvatar view (no placeholder image)
                profileAvatar.setVisibility(View.VISIBLE);
                profileAvatar.setImageResource(R.drawable.ic_add_profile_image);
            }
        } else { // valid picture
            setProfileAvatarLayout(profile);
        }
    }

    /**
     * The Picasso callback, not this method, releases the postponed enter transition and switches
     * the FAB colour once the image has loaded or failed.
     */
    private void setProfileAvatarLayout(Profile profile) {
        profileAvatar.setVisibility(View.VISIBLE);

        picassoEncrypted.getPicasso().load(profile.getPictureLocalFile()).fit()
                .into(profileAvatar, new PostponedEnterTransitionCallback(this));

        // if we have placeholder image, set background image, background color and overlay image as well
        // (placeholder view should be always present when shown content is the user own profile picture)
        if (profileAvatarPlaceholder != null) {
            profileAvatarPlaceholder.setVisibility(View.GONE);
            userImageBackground.setBackgroundColor(Color.TRANSPARENT);
            picassoEncrypted.getPicasso().load(R.drawable.profile_overlay)
                    .fit().into(profileAvatarOverlay);
            setAppBarInitialHeight(true);
        }
    }

    /**
     * Can run from a Picasso callback after the fragment has left its activity, so it acts only
     * while attached. It starts the postponed transition itself, because no image load will do so
     * on this path.
     */
    void setProfileAvatarEmptyLayout() {
        if (getActivity() != null && isAdded()) {
            fab.setBackgroundTintList(ColorStateList.valueOf(Utils
                    .getThemeColor(getActivity(), R.attr.secondaryRoundButtonBackgroundColor)));

            profileAvatar.setVisibility(View.INVISIBLE); // keep it invisible. it will serve as postponed transition placeholder

            getActivity().supportStartPostponedEnterTransition();
            profileAvatarPlaceholder.setVisibility(View.VISIBLE);

            final int background = ContextCompat.getColor(getActivity(),
                    Utils.getThemeResId(getActivity(), R.attr.emotionalBackgroundTintColor));
            userImageBackground.setBackgroundColor(background);
            picassoEncrypted.getPicasso().load(R.drawable.profile_overlay_empty).
                    fit().into(profileAvatarOverlay);
            setAppBarInitialHeight(false);
        }
    }

    /**
     * Only a true argument can scroll, and only once per fragment instance because of
     * appBarScrolled; false leaves the bar where it is.
     */
    private void setAppBarInitialHeight(boolean shouldScroll) {
        if (shouldScroll && !appBarScrolled) {
           setAppBarScrollAmount();
        }
    }

    /**
     * Posted so the height is read after layout. It feeds a synthetic nested pre-scroll to the
     * AppBarLayout behaviour, which moves the bar as if the user had dragged it up by that many
     * pixels. If the height is still 0, or there is no behaviour, the flag stays false and a later
     * call can try again.
     */
    private void setAppBarScrollAmount() {
        appBarLayout.post(() -> {
            if (appBarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                final CoordinatorLayout.LayoutParams layoutParams =
                        (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                final AppBarLayout.Behavior behavior =
                        (AppBarLayout.Behavior) layoutParams.getBehavior();
                if (behavior != null &&
                        appBarLayout.getHeight() > 0) {
                    behavior.onNestedPreScroll(
                            rootCoordinatorLayout,
                            appBarLayout,
                            null,
                            0,
                            (int) (appBarLayout.getHeight() * INITIAL_APP_BAR_SCROLL_PERCENTAGE),
                            new int[]{0, 0},
                            0);
                    /*
                     * Without this flag, orientation changes or any other layout
                     * passes would cause the separator to scroll again and invoke
                     * this code multiple times.
                     */
                    appBarScrolled = true;
                }
            }
        });
    }

    /**
     * The detector is built on an IO thread and delivered on the main thread, because it writes to
     * views. One watcher, sized to the nickname text size in pixels, serves both the display and
     * input fields. On failure the error is only logged and neither field gets a watcher.
     */
    private void attachEmojiDetector() {
        emojiLoadSubscription = Observable.fromCallable(emojiDetectorProvider::get)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        emojiDetector -> {
                            LogUtils.d(LOG_TAG, "Loaded EmojiDetector");
                            final int emojiPixelSize = (int) profileNicknameText.getTextSize();
                            final EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(
                                    emojiDetector,
                                    getResources(),
                                    emojiPixelSize);
                            profileNicknameText.addTextChangedListener(emojiTextWatcher);
                            profileNicknameInput.addTextChangedListener(emojiTextWatcher);
                        },
                        e -> LogUtils.w(LOG_TAG, "Failed to load EmojiDetector", e)
                );
    }

    /**
     * Receives the result of the avatar image load. It holds the fragment only weakly for the
     * transition step, while its other steps read the outer fragment's fields directly.
     */
    class PostponedEnterTransitionCallback implements Callback {

        private final WeakReference<Fragment> fragmentRef;

        PostponedEnterTransitionCallback(Fragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * A loaded picture switches the FAB to the primary round-button colour; the empty layout
         * uses the secondary colour instead.
         */
        @Override
        public void onSuccess() {
            if (getActivity() != null) {
                fab.setBackgroundTintList(ColorStateList.valueOf(Utils
                        .getThemeColor(getActivity(), R.attr.primaryRoundButtonBackgroundColor)));
            }
            startPostponedEnterTransition();
        }

        /**
         * The transition is released only while the fragment is still visible; if it was collected
         * or hidden, nothing happens.
         */
        private void startPostponedEnterTransition() {
            Fragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isVisible()) {
                fragment.getActivity().supportStartPostponedEnterTransition();
            }
        }


        /**
         * On a failed load, layouts with a placeholder fall back to the empty styling. The
         * transition is released either way, so the entering activity is not left waiting.
         */
        @Override
        public void onError(final Exception e) {
            if (profileAvatarPlaceholder != null) {
                setProfileAvatarEmptyLayout();
            }
            startPostponedEnterTransition();
        }
    }


}
