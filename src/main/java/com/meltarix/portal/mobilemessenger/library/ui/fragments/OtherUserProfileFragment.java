/*
 * Shows another user's profile screen: a collapsing header with the user's picture, name and
 * nickname, contact details, time zone, a mute toggle and rows that open the verification and
 * encryption information screens. The fragment is the passive view of OtherUserProfilePresenter.
 * onCreate injects dependencies and reads the jid from the arguments, onCreateView binds views and
 * shows a progress dialog, and onActivityCreated attaches the presenter and starts its
 * subscriptions for that jid, whose output arrives through the view-interface methods.
 * renderUserData stores the render data that the options menu later reads, and starts the picture
 * load once the image view has a size. onResume and onPause pair the event bus registration and
 * the app-bar listener, while onDestroyView detaches the presenter and clears the picture
 * subscriptions.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.ChatTitle;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.AboutActivity;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.ProfileActivity;
import com.meltarix.portal.mobilemessenger.library.events.AddressBookSyncSuccessfullyFinishedEvent;
import com.meltarix.portal.mobilemessenger.library.presenter.OtherUserProfilePresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.OtherUserProfileRenderData;
import com.meltarix.portal.mobilemessenger.library.ui.misc.AppBarStateChangeListener;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;
import com.meltarix.portal.mobilemessenger.library.view.OtherUserProfileView;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The host activity must be an AppCompatActivity, since initToolbar and the title helpers cast
 * getActivity() to it; the fragment also serves as click listener for the verify and encryption
 * rows.
 */
public class OtherUserProfileFragment extends Fragment implements View.OnClickListener, OtherUserProfileView {
    public static final String TAG = OtherUserProfileFragment.class.getSimpleName();
    /**
     * Argument key under which newFragmentBundle stores the user's jid and onCreate reads it back.
     */
    static final String B_JID = "bJid";
    /**
     * Fraction of the app bar height scrolled away once so the header opens partly collapsed; a
     * 600 px bar is moved by (int)(600 * 0.33) = 198 px.
     */
    private static final float INITIAL_APP_BAR_SCROLL_PERCENTAGE = 0.33f;

    @Inject
    ContactUtilities contactUtilities;

    @Inject
    ProfilePictureLoader profilePictureLoader;

    @Inject
    AndroidClock clock;

    @Inject
    EventBus eventBus;

    @Inject
    OtherUserProfilePresenter profilePresenter;

    @Inject
    MessengerSettings messengerSettings;

    @Inject
    TimeFormatter timeFormatter;

    /**
     * Activity classes bound by qualifier; onClick builds intents for them and picks the screen
     * through a fragment type extra.
     */
    @Inject
    @ProfileActivity
    Class<? extends AppCompatActivity> profileActivityClass;

    @Inject
    @AboutActivity
    Class<? extends AppCompatActivity> aboutActivityClass;

    CollapsingToolbarLayout collapsingToolbarLayout;

    View activeProfileLayout;

    View inactiveProfileLayout;

    View userNicknameLayout;

    CoordinatorLayout rootCoordinatorLayout;

    ImageView userImageView;

    TextView userNameView;

    TextView userNicknameView;

    TextView userInfoNicknameView;

    TextView userInfoPhoneView;

    TextView userInfoTimeZoneView;

    ImageView userOverlay;

    RelativeLayout userImageBackground;

    AppBarLayout appBarLayout;

    private View verifyRow;

    private View verifyRowDivider;

    View contactSectionView;

    View timeZoneView;

    SwitchCompat muteToggle;

    private View muteToggleContainer;
    /**
     * Created in onCreateView and cleared in onDestroyView; holds the picture-load subscriptions
     * so a destroyed view stops receiving their results.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Last data passed to renderUserData; null until the presenter first renders, which is why the
     * menu and the add contact action check it.
     */
    private OtherUserProfileRenderData renderData;
    /**
     * Guards setAppBarInitialState so the initial partial collapse is posted once per fragment
     * instance, even when several picture results arrive.
     */
    private AtomicBoolean appBarScrollAmountIsSet = new AtomicBoolean(false);
    /**
     * Set in onCreateOptionsMenu; it can still be null when the presenter renders, so every use
     * checks it.
     */
    private MenuItem addContactMenuItem;
    private String userJid;

    /**
     * Switches the action bar between the white style used over the picture and the theme colors
     * used once the bar is fully collapsed.
     */
    private final AppBarLayout.OnOffsetChangedListener appBarTitleVisibilityListener = new
            AppBarStateChangeListener() {
                // True from a reported COLLAPSED state until the bar is dragged open again, so
                // restyling happens once per transition rather than on every offset change.
                private boolean isCollapsed;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Calls the base listener first so it still receives every offset.
                    super.onOffsetChanged(appBarLayout, verticalOffset);
                    // The offset is 0 when fully expanded and minus the total scroll range when
                    // fully collapsed; with a range of 300, an offset of -120 counts as partly
                    // open and restores white items, while -300 does not.
                    if (isCollapsed && verticalOffset < 0 && appBarLayout.getTotalScrollRange() > Math.abs
                            (verticalOffset)) {
                        setActionbarItemsColor(false);
                        isCollapsed = false;
                    }
                }

                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    // Only the collapsed state is handled here; the return to white happens in
                    // onOffsetChanged once the bar leaves full collapse.
                    if (state == State.COLLAPSED) {
                        isCollapsed = true;
                        setActionbarItemsColor(true);
                    }
                }

                private void setActionbarItemsColor(boolean isColored) {
                    // The listener can fire after the fragment is detached, when there is no
                    // activity to style.
                    if (getActivity() == null) {
                        return;
                    }

                    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

                    if (actionBar != null) {

                        int themeColor = Utils.getThemeColor(getActivity(), R.attr.navigationBarTintColor);
                        // The small title is shown only while collapsed, since the expanded header
                        // has its own name view.
                        actionBar.setDisplayShowTitleEnabled(isColored);
                        setCloseButtonColor(actionBar, isColored ? themeColor : Color.WHITE);
                        tintMenuItem(isColored ? themeColor : Color.WHITE);

                        // Re-applies the current title through a color span so its color follows
                        // the same collapsed or expanded state as the icons.
                        if (actionBar.getTitle() != null) {
                            setToolbarTitle(
                                    actionBar,
                                    isColored ? Utils.getThemeColor(getActivity(), R.attr.navigationBarTitleColor) :
                                            Color.WHITE,
                                    actionBar.getTitle());
                        }
                    }
                }
            };


    public static Bundle newFragmentBundle(String userJid) {
        // Capacity 1 matches the single jid entry.
        final Bundle bundle = new Bundle(1);
        bundle.putString(B_JID, userJid);
        return bundle;
    }

    public static OtherUserProfileFragment newInstance(Bundle bundle) {

        OtherUserProfileFragment owp = new OtherUserProfileFragment();
        owp.setArguments(bundle);

        return owp;
    }

    public static OtherUserProfileFragment newInstance(String userJid) {
        return OtherUserProfileFragment.newInstance(newFragmentBundle(userJid));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the add contact item exists.
        setHasOptionsMenu(true);

        // Injection must happen before any @Inject field is used; arguments must be set, as
        // newInstance does, because getArguments() is dereferenced directly.
        MessengerModule.INSTANCE.getLibComponent().chatComponent().chatModule(new ChatModule()).build().inject(this);
        userJid = getArguments().getString(B_JID);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_other_profile, menu);
        addContactMenuItem = menu.findItem(R.id.action_add_contact);
        // The menu can be created before or after the presenter renders; if data already exists
        // its visibility is set here, otherwise renderAddContactMenuItem sets it later.
        if (renderData != null) {
            addContactMenuItem.setVisible(canAddAsContact(renderData));
        }
        if (getActivity() != null) {
            // Starts white in portrait, where the icon sits over the picture, and uses the theme
            // tint in landscape, matching initToolbar.
            tintMenuItem(isPortrait() ? Color.WHITE : Utils.getThemeColor(getActivity(), R.attr.navigationBarTintColor));
        }

    }

    /**
     * A user can be added only when not a bot and not already in the address book;
     * renderAddContactMenuItem applies the same test.
     */
    private boolean canAddAsContact(OtherUserProfileRenderData renderData) {
        return !renderData.isBot() && !renderData.isUserInAddressBook();
    }

    @Override
    public void renderAddContactMenuItem(OtherUserProfileRenderData renderData) {
        // Does nothing until the menu exists; onCreateOptionsMenu later covers that case using the
        // data stored by renderUserData.
        if (addContactMenuItem != null) {
            addContactMenuItem.setVisible(!renderData.isBot() && !renderData.isUserInAddressBook());
        }
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add_contact) {
            // Without data or an active profile the tap falls through to the superclass and is not
            // consumed here.
            if (renderData != null && renderData.getUserActiveProfile() != null) {
                startActivity(ContactUtilities.createAddContactIntent(renderData.getUserActiveProfile()));
                return true;
            }
        }
        // The up button, drawn as a close icon, finishes the whole host activity.
        if (id == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_other_user_profile, container, false);

        collapsingToolbarLayout = (CollapsingToolbarLayout) root.findViewById(R.id.profile_collapsable_toolbar);
        activeProfileLayout = root.findViewById(R.id.profile_section_active_contact);
        inactiveProfileLayout = root.findViewById(R.id.profile_inactive_layout);
        userNicknameLayout = root.findViewById(R.id.user_nickname_layout);
        rootCoordinatorLayout = (CoordinatorLayout) root.findViewById(R.id.profile_coordinator_layout);
        userImageView = (ImageView) root.findViewById(R.id.user_image);
        userNameView = (TextView) root.findViewById(R.id.user_name);
        userNicknameView = (TextView) root.findViewById(R.id.user_nickname);
        userInfoNicknameView = (TextView) root.findViewById(R.id.user_info_nickname);
        userInfoPhoneView = (TextView) root.findViewById(R.id.user_info_phone);
        userInfoTimeZoneView = (TextView) root.findViewById(R.id.user_info_time_zone);
        userOverlay = (ImageView) root.findViewById(R.id.user_overlay);
        userImageBackground = (RelativeLayout) root.findViewById(R.id.user_image_background);
        verifyRow = root.findViewById(R.id.verify_row);
        verifyRowDivider = root.findViewById(R.id.verify_row_divider);
        contactSectionView = root.findViewById(R.id.profile_section_contact);
        timeZoneView = root.findViewById(R.id.user_info_time_zone_layout);
        muteToggle = (SwitchCompat) root.findViewById(R.id.mute_chat_toggle);

        muteToggleContainer = root.findViewById(R.id.mute_chat_toggle_container);

        // A fresh subscription set per view, since onDestroyView clears the previous one.
        compositeSubscription = new CompositeSubscription();
        initToolbar(root);
        // The dialog stays up until the presenter calls hideProgressDialog.
        showProgressDialog(R.string.msg_chat_loading_profile);
        return root;
    }

    @Override
    public void showProgressDialog(int messageId) {
        // Tagged PDialog so hideProgressDialog can find it through the same fragment manager.
        final DialogFragment dialogFragment = ProgressDialogFragment.create(getResources().getString(messageId));
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(getFragmentManager(), "PDialog");
    }

    @Override
    public void hideProgressDialog() {
        // Does nothing when no dialog with that tag is found.
        DialogFragment pDialog = (DialogFragment) getFragmentManager().findFragmentByTag("PDialog");
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    public void renderProfileActiveOrInactive(boolean isActiveProfile) {
        activeProfileLayout.setVisibility(isActiveProfile ? View.VISIBLE : View.GONE);
        inactiveProfileLayout.setVisibility(isActiveProfile ? View.GONE : View.VISIBLE);

        // Click handlers for the verify and encryption rows are wired only for active profiles and
        // only while the view exists.
        if (isActiveProfile && getView() != null) {
            initActiveProfileOptions(getView());
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    private void initToolbar(View v) {
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Makes this layout's toolbar the activity's action bar, so every later
        // getSupportActionBar call styles it.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {

            int color = isPortrait() ? Color.WHITE :
                    Utils.getThemeColor(getActivity(), R.attr.navigationBarTintColor);

            setCloseButtonColor(actionBar, color);

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            // title is only visible in Landscape mode, as portrait mode has a large title view on top
            actionBar.setDisplayShowTitleEnabled(!isPortrait());
        }

        appBarLayout = (AppBarLayout) v.findViewById(R.id.profile_appbar);

        // Runs on each layout pass; a trigger one pixel above the toolbar height, such as 57 for a
        // 56 px toolbar, shows the scrim only when the visible header has shrunk to about toolbar
        // size.
        v.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    if (collapsingToolbarLayout != null) {
                        collapsingToolbarLayout.setScrimVisibleHeightTrigger(toolbar.getHeight() + 1);
                    }
                }
        );
    }

    void setToolbarTitle(ActionBar actionBar, int titleColor, CharSequence title) {
        // Colors the whole title with a span covering its full length rather than through the
        // toolbar's own title color.
        CharSequence styledTitle = new SpannableString(title);

        ForegroundColorSpan span = new ForegroundColorSpan(titleColor);
        ((Spannable) styledTitle).setSpan(span, 0, styledTitle.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        actionBar.setTitle(styledTitle);
    }

    private void setAppBarScrollAmount(CoordinatorLayout rootView) {
        // Only a child of a CoordinatorLayout carries an AppBarLayout.Behavior that can be driven.
        if (appBarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            // Requires a measured height; with zero height the computed scroll would be zero.
            if (behavior != null && appBarLayout.getHeight() > 0) {

                // Feeds the behavior a touch pre-scroll of dy pixels, moving the bar up as if the
                // user had scrolled; the consumed array is only a throwaway output.
                behavior.onNestedPreScroll(rootView, appBarLayout,
                        null, 0, (int) (appBarLayout.getHeight() * INITIAL_APP_BAR_SCROLL_PERCENTAGE), new
                                int[]{0, 0},
                        ViewCompat.TYPE_TOUCH);
            }
        }
    }


    private void initActiveProfileOptions(View root) {
        verifyRow.setOnClickListener(this);
        // The encryption row has no field and is looked up from the given root.
        View encryptionInformationRow = root.findViewById(R.id.encryption_information_row);
        encryptionInformationRow.setOnClickListener(this);

    }

    private void hideVerifyRow() {
        verifyRow.setVisibility(View.GONE);
        verifyRowDivider.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is attached before its subscriptions start, because they render into this
        // view; both run after onCreateView, so the views they touch are bound.
        profilePresenter.attachView(this);
        profilePresenter.initProfileInformationSubscriptions(userJid);
    }

    void setCloseButtonColor(ActionBar actionBar, int color) {
        // The home indicator becomes a close icon tinted to the given color.
        Drawable backArrow =
                DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_close), color);
        actionBar.setHomeAsUpIndicator(backArrow);
    }

    void tintMenuItem(int color) {
        // Does nothing before the menu exists; the tinted drawable is set back as the item's icon.
        if (addContactMenuItem != null) {
            Drawable drawable = addContactMenuItem.getIcon();
            drawable = DrawableTintUtils.tintDrawable(drawable, color);
            addContactMenuItem.setIcon(drawable);
        }
    }


    @Override
    public void renderUserData(OtherUserProfileRenderData renderData) {

        // Stored before the context check, so the menu can use the data even when rendering is
        // skipped.
        this.renderData = renderData;

        Profile userProfile = renderData.getUserActiveProfile();
        LogUtils.d(TAG, "Loading and binding user info for jid: " + userJid);

        final Context context = getContext();
        if (context == null) {
            return;
        }

        // Bots get no contact section or verify row; other users get phone, time zone and
        // nickname, each left empty or hidden when the profile is null.
        if (renderData.isBot()) {
            contactSectionView.setVisibility(View.GONE);
            hideVerifyRow();
        } else {
            setUserPhoneNumber(userProfile);
            renderUserTimeZone(userProfile);
            userInfoNicknameView.setText(userProfile != null ? userProfile.getNickname() : "");
            userNicknameLayout.setVisibility(userProfile != null && !TextUtils.isEmpty(userProfile.getNickname()) ?
                    View.VISIBLE :
                    View.GONE);
        }

        // The picture is loaded for bots as well.
        initLoadUserPicture(context);
    }

    private void renderUserTimeZone(Profile profile) {
        // Hides the whole time zone row when the profile or its time zone is missing.
        if (profile == null || TextUtils.isEmpty(profile.getTimezone())) {
            timeZoneView.setVisibility(View.GONE);
            return;
        }

        userInfoTimeZoneView.setText(timeFormatter.parseTimeZone(profile.getTimezone()));
    }


    private void initLoadUserPicture(Context context) {

        // Loading waits for a layout that gives the image view a non-zero width and height; the
        // listener then removes itself so the load starts once.
        if (userImageView.getHeight() <= 0 || userImageView.getWidth() <= 0) {

            userImageView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (userImageView.getWidth() > 0 && userImageView.getHeight() > 0) {

                                loadUserPicture(context);
                                userImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        }
                    });
        } else {
            loadUserPicture(context);
        }


    }

    void loadUserPicture(Context context) {

        // Each load request gets the empty overlay, tinted with the theme tint color, as
        // placeholder plus fit and center-crop scaling.
        final ProfilePictureLoader.RequestCreatorTransformer centerCropTransformer = requestCreator ->
                requestCreator.placeholder(DrawableTintUtils.tintDrawable(ContextCompat
                        .getDrawable(context, R.drawable.profile_overlay_empty), ContextCompat.getColor(context,
                        Utils.getThemeResId(context, R.attr.generalTintColor))))
                        .fit().centerCrop();

            // With an image background the picture fills the header, so icons are white and the
            // loader's boolean result drives the header; without it a fixed-size avatar is loaded
            // and icons use the theme tint.
            if (userImageBackground != null) {

                tintMenuItem(Color.WHITE);
                compositeSubscription.add(profilePictureLoader.loadUserPicture(
                        userJid,
                        userImageView,
                        centerCropTransformer)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                isLoaded -> {
                                    // The first result, whether a picture loaded or not, triggers
                                    // the one-time partial collapse.
                                    setAppBarInitialState();
                                    // When no picture loaded, the header falls back to the theme
                                    // background color with the empty overlay on top.
                                    if (!isLoaded && userImageBackground != null) {
                                        userImageBackground.setBackgroundColor(ContextCompat
                                                .getColor(context,
                                                        Utils.getThemeResId(context,
                                                                R.attr.emotionalBackgroundTintColor)));
                                        userOverlay.setImageResource(R.drawable.profile_overlay_empty);
                                    }
                                },
                                throwable -> LogUtils.e(TAG, throwable.getMessage(), throwable)
                        ));
            } else {
                tintMenuItem(Utils.getThemeColor(getActivity(), R.attr.iconTintColor));
                compositeSubscription.add(profilePictureLoader.loadUserPicture(
                        userJid,
                        userImageView,
                        R.dimen.profile_avatar_size,
                        centerCropTransformer));
            }
    }

    private void setAppBarInitialState() {
        // compareAndSet lets only the first caller post; the posted task runs after the current
        // main-thread work, and setAppBarScrollAmount skips the scroll if the bar still has no
        // height.
        if (appBarScrollAmountIsSet.compareAndSet(false, true)) {
            appBarLayout.post(() -> setAppBarScrollAmount(rootCoordinatorLayout));
        }
    }

    private void setUserPhoneNumber(Profile profile) {
        // A null profile leaves the phone field empty.
        String userPhone = profile != null ? contactUtilities.formatPhone(profile.getPhone(), getResources()) : "";
        userInfoPhoneView.setText(userPhone);
    }

    @Override
    public void renderToolbarTitle(CharSequence title) {

        if (getActivity() == null) {
            return;
        }
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            // Sets plain text; the offset listener re-applies it through setToolbarTitle when the
            // bar collapses or reopens.
            actionBar.setTitle(title);
        }
    }

    @Override
    public void renderMuteChatToggle(Chat chat) {

        // A null chat hides the whole mute row.
        if (chat != null) {
            muteToggleContainer.setVisibility(View.VISIBLE);

            this.muteToggle.setText(getString(R.string.msg_userprofile_title_mute, chat.getName()));

            // Each call replaces the previous listener, so toggling always acts on the latest chat
            // passed in.
            this.muteToggle.setOnCheckedChangeListener((compoundButton, mutedState) ->
                    profilePresenter.setChatMuteState(chat, mutedState));

            updateChatMutedToggleState(chat);
        } else {
            muteToggleContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void renderProfileTitle(ChatTitle title){

        if(userNameView!=null){
            userNameView.setText(title.title);
        }

        if(userNicknameView!=null){
            userNicknameView.setText(title.subtitle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.profilePresenter.onResume();
        AnalyticsTrackerInstance.trackPI("profile");
        // Registration pairs with unregister in onPause, so address book events are handled only
        // while resumed.
        eventBus.register(this);
        appBarLayout.addOnOffsetChangedListener(appBarTitleVisibilityListener);
    }

    public void updateChatMutedToggleState(Chat chat) {
        // Skips when the toggle is hidden or there is no chat; the muted state is evaluated at the
        // injected clock's current time.
        if (muteToggle.getVisibility() != View.VISIBLE || chat == null) {
            return;
        }

        final boolean chatMuted = chat.isMuted(clock.currentTimeMillis());
        muteToggle.setChecked(chatMuted);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressBookSyncSuccessfullyFinishedEvent event) {
        // Asks the presenter to refresh the profile for the same jid.
        profilePresenter.updateProfileUI(userJid);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The fragment type extras 0 and 101 select the screen the target activity shows; only the
        // verify screen also gets a bundle carrying the jid.
        if (viewId == R.id.verify_row) {
            Bundle bundle = MessengerIdFragment.newFragmentBundle(userJid);
            Intent intent = new Intent(getContext(), profileActivityClass);
            intent.putExtra("bFragmentType", 0);
            intent.putExtra("bFragmentExtras", bundle);
            startActivity(intent);
        }else if (viewId == R.id.encryption_information_row){
            Intent intent = new Intent(getContext(),aboutActivityClass);
            intent.putExtra("bFragmentType", 101);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching and clearing stop presenter renders and picture callbacks from reaching views
        // that are being destroyed.
        profilePresenter.detachView(false);
        this.compositeSubscription.clear();

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Reverses onResume's registrations before the fragment leaves the foreground.
        appBarLayout.removeOnOffsetChangedListener(appBarTitleVisibilityListener);
        eventBus.unregister(this);
        this.profilePresenter.onPause();
        super.onPause();
    }

}
