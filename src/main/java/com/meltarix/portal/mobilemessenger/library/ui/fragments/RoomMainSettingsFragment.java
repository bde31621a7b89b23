/*
 * Shows a single group-name input that works in one of two modes, chosen from the
 * `ARG_IS_EDIT_GROUP` argument. In new-group mode, a create button posts a `NewGroupEvent`. In
 * edit mode, a toolbar "done" menu item passes the trimmed name to a static callback and pops the
 * back stack. The input can be fed either by the software keyboard or by an emoji media keyboard
 * child fragment. The `mediaKeyboardOpen` flag and the toggle state of `btnSmileys` are kept in
 * step whenever one keyboard replaces the other. The emoji detector loads asynchronously; once it
 * arrives, it is set on the input and used to fill the media keyboard's categories. Call order
 * matters: `onCreate` injects and reads arguments, `onViewCreated` binds views and attaches the
 * keyboard, and `onResume`/`onPause` add and remove the text watcher.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meltarix.portal.androidmediakeyboard.Category;
import com.meltarix.portal.androidmediakeyboard.Item;
import com.meltarix.portal.androidmediakeyboard.MediaKeyboardFragment;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.emojify.EmojiEditText;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.events.NewGroupEvent;
import com.meltarix.portal.mobilemessenger.library.ui.misc.EmojifyCategoriesCreator;
import com.meltarix.portal.mobilemessenger.library.ui.misc.OnBackPressedListener;
import com.meltarix.portal.mobilemessenger.library.ui.view.ToggleEmojiButton;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.HeavyObjectsLoader;
import com.meltarix.portal.mobilemessenger.library.utils.MenuColorizer;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

public class RoomMainSettingsFragment extends Fragment implements TextWatcher, View.OnClickListener, MediaKeyboardFragment.OnMediaKeyboardCustomActionClickListener,
        MediaKeyboardFragment.OnMediaKeyboardItemSelectedListener, OnBackPressedListener {

    /**
     * Argument keys written by the two factory methods and read back in `onCreate` and
     * `initEditMode`.
     */
    static final String ARG_IS_EDIT_GROUP = "isEditGroup";
    static final String ARG_GROUP_TITLE = "groupTitle";

    /**
     * Saved-state key for `mediaKeyboardOpen`, so the choice of keyboard survives recreation.
     */
    private static final String STATE_MEDIA_KEYBOARD_OPEN = "STATE_MEDIA_KEYBOARD_OPEN";

    /**
     * Milliseconds `showSoftwareKeyboard` waits before asking the input method manager to show the
     * keyboard.
     */
    private static final int DELAY_KEYBOARD_MILLIS = 200;

    public static final String TAG = "RoomMainSettingsFragment";

    @Inject
    EventBus eventBus;

    @Inject
    InputMethodManager inputMethodManager;

    @Inject
    Provider<EmojiDetector> emojiDetectorProvider;

    private Button buttonRoomCreate;

    EmojiEditText inputGroupName;

    ToggleEmojiButton btnSmileys;

    private Toolbar toolbar;

    private boolean isEditMode;
    private int minimumGroupLength;
    MediaKeyboardFragment mediaKeyboard;
    /**
     * True while the media keyboard is meant to be showing. It is saved in `onSaveInstanceState`
     * and restored in `onCreateView`, before `onResume` reads it to decide whether to raise the
     * software keyboard.
     */
    boolean mediaKeyboardOpen;
    EmojifyCategoriesCreator emojifyCategories;
    private Subscription emojiDetectorInitSubscription;
    /**
     * Static, so one value is shared by every instance. Only `editRoomSettings` assigns it, and
     * `onOptionsItemSelected` calls it only when it is non-null.
     */
    private static RoomSettingsCallbacks roomSettingsCallbacks;

    /**
     * The arguments hold only the edit flag set to false; no title is stored for this mode.
     */
    public static RoomMainSettingsFragment createForNewGroup() {
        final RoomMainSettingsFragment fragment = new RoomMainSettingsFragment();

        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_EDIT_GROUP, false);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The title travels in the arguments for `initEditMode` to read, while the callbacks go into
     * the static field.
     */
    public static RoomMainSettingsFragment editRoomSettings(final String groupTitle, final RoomSettingsCallbacks roomSettingsCallbacks) {
        RoomMainSettingsFragment.roomSettingsCallbacks = roomSettingsCallbacks;
        final RoomMainSettingsFragment fragment = new RoomMainSettingsFragment();

        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_EDIT_GROUP, true);
        args.putString(ARG_GROUP_TITLE, groupTitle);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before any injected field is used in later lifecycle steps.
        MessengerModule.INSTANCE.getLibComponent().inject(this);

        Bundle args = getArguments();
        // `args` is dereferenced without a null check, so the fragment relies on being built
        // through one of the factory methods.
        isEditMode = args.getBoolean(ARG_IS_EDIT_GROUP, false);
        // Only edit mode asks for an options menu, so the "done" item exists only there.
        setHasOptionsMenu(isEditMode);

        // This single minimum governs both the create button's enabled state and the acceptance of
        // "done".
        minimumGroupLength = getResources().getInteger(R.integer.minLengthGroupChatName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only a recreated fragment has a saved state; a fresh one keeps the default of false.
        if (savedInstanceState != null) {
            mediaKeyboardOpen = savedInstanceState.getBoolean(STATE_MEDIA_KEYBOARD_OPEN);
        }

        return inflater.inflate(R.layout.fragment_new_group, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        buttonRoomCreate = view.findViewById(R.id.room_create);
        inputGroupName = view.findViewById(R.id.room_name);
        toolbar = view.findViewById(R.id.toolbar);
        btnSmileys = view.findViewById(R.id.imgSmiley);

        if (isEditMode) {
            initEditMode();
        } else {
            initNewRoomMode();
        }
        // Both steps run after the views are bound. The touch listener relies on `mediaKeyboard`,
        // which `initMediaKeyboard` assigns.
        initMediaKeyboard();
        initInputListener();
    }

    private void initInputListener() {
        // Returning true consumes every touch event, so the EditText's own touch handling does not
        // run. `showSoftwareKeyboard` runs for each event, not only on `ACTION_DOWN`, and each
        // call posts its own delayed request.
        inputGroupName.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The button is toggled back only if the media keyboard was actually up. This
                // keeps its state matching the keyboard that is now shown.
                if (mediaKeyboardActive()) {
                    // closed by software keyboard
                    btnSmileys.toggle();
                }
                mediaKeyboard.hide();
                mediaKeyboardOpen = false;
            }

            showSoftwareKeyboard();

            return true;
        });
    }

    boolean mediaKeyboardActive() {
        // A fragment that is being removed can still report itself as visible, so it must be
        // excluded to count as active.
        return mediaKeyboard.isVisible() && !mediaKeyboard.isRemoving();
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        // The event carries the raw, untrimmed text; the edit path in `onOptionsItemSelected`
        // trims it instead.
        if (id == R.id.room_create) {
            // post new group event
            eventBus.post(new NewGroupEvent(inputGroupName.getText().toString()));
        } else if (id == R.id.imgSmiley) {
            // The button is toggled first, then whichever keyboard is showing is swapped for the
            // other, and the flag is updated to match.
            btnSmileys.toggle();
            if (mediaKeyboardActive()) {
                // toggle to software keyboard
                showSoftwareKeyboard();
                mediaKeyboard.hide();
                mediaKeyboardOpen = false;
            } else {
                hideSoftwareKeyboard();
                mediaKeyboard.show();
                mediaKeyboardOpen = true;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The title comes from the new-group string in both modes.
        Utils.setActivityTitle(RoomMainSettingsFragment.this, R.string.msg_roomsettings_new_group);

        // scanning to update the button state
        updateButtonState(inputGroupName.getText().length());

        // automatically update the button state when something changes.
        inputGroupName.addTextChangedListener(this);

        // focus edit text and show keyboard
        inputGroupName.requestFocus();
        // When the media keyboard was restored as open, the software keyboard is not raised over
        // it.
        if (!mediaKeyboardOpen) {
            showSoftwareKeyboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the `addTextChangedListener` call in `onResume`, so repeated resumes do not
        // stack duplicate watchers.
        inputGroupName.removeTextChangedListener(this);
        hideSoftwareKeyboard();
    }

    @Override
    public void onDestroyView() {
        // The subscription is assigned in `onViewCreated`. Unsubscribing stops a late detector
        // callback from touching views that no longer exist.
        if (emojiDetectorInitSubscription != null) {
            emojiDetectorInitSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Reached only in edit mode, because `setHasOptionsMenu` received `isEditMode`.
        inflater.inflate(R.menu.menu_edit_group_main_settings, menu);
        MenuColorizer.colorMenu(getActivity(), menu, Utils.getThemeColor(getContext(), R.attr.navigationBarTintColor));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // A name shorter than the minimum is not accepted and falls through to `super`, which
        // leaves the screen open. For example, with a minimum of 3, "ab" is ignored and "abc" is
        // accepted. The length counted here includes whitespace.
        if (item.getItemId() == R.id.done && inputGroupName.length() >= minimumGroupLength) {
            if (roomSettingsCallbacks != null) {
                roomSettingsCallbacks.updateRoomTitle(inputGroupName.getText().toString().trim());
            }
            // Leaving the screen this way happens whether or not a callback was registered.
            getFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Ignored
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Ignored
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Runs after every edit, while the watcher is attached between `onResume` and `onPause`.
        updateButtonState(s.length());
    }

    private void updateButtonState(final int nameLength) {
        // With a minimum of 3, a length of 2 disables the button and a length of 3 enables it.
        buttonRoomCreate.setEnabled(nameLength >= minimumGroupLength);
    }

    private void initNewRoomMode() {
        // New-group mode hides the toolbar and relies on the create button instead of a menu item.
        toolbar.setVisibility(View.GONE);
        buttonRoomCreate.setOnClickListener(this);

        btnSmileys.setOnClickListener(this);
        inputGroupName.setOnClickListener(this);
    }

    @SuppressLint("RestrictedApi")
    private void initEditMode() {
        // The host is cast to `AppCompatActivity` without a type check; the toolbar setup is
        // skipped only when the fragment is detached.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar(toolbar);
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(R.string.msg_roomsettings_edit);
                // Adds close button to action bar
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDefaultDisplayHomeAsUpEnabled(true);
                Drawable backDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_close);
                supportActionBar.setHomeAsUpIndicator(
                        DrawableTintUtils.tintDrawable(backDrawable, Utils.getThemeColor(activity, R.attr.navigationBarTintColor)));
            }
        }

        buttonRoomCreate.setVisibility(View.GONE);
        // The text is set before `onResume` attaches the watcher, so no `afterTextChanged` fires
        // for it.
        inputGroupName.setText(getArguments().getString(ARG_GROUP_TITLE));

        btnSmileys.setOnClickListener(this);
    }

    void showSoftwareKeyboard() {
        // use a delay --> stronger but has a delay
        new Handler().postDelayed(() -> inputMethodManager.showSoftInput(inputGroupName, InputMethodManager.SHOW_IMPLICIT), DELAY_KEYBOARD_MILLIS);
    }

    private void hideSoftwareKeyboard() {
        // Uses the input's window token; a flag value of 0 applies no extra hide conditions.
        inputMethodManager.hideSoftInputFromWindow(inputGroupName.getWindowToken(), 0);
    }

    private void initMediaKeyboard() {
        // After recreation, the child fragment manager may already hold the keyboard. Reusing it
        // avoids attaching a second one to the same container.
        final Fragment keyboardFragment = getChildFragmentManager().findFragmentById(R.id.media_keyboard_container);
        if (keyboardFragment != null) {
            mediaKeyboard = (MediaKeyboardFragment) keyboardFragment;
        } else {
            mediaKeyboard = MediaKeyboardFragment.attachToFragment(this, R.id.media_keyboard_container);
        }
        // Loading starts only after `mediaKeyboard` is assigned, because the success callback
        // pushes categories into it.
        loadEmojiDetector();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the flag so that `onCreateView` can restore it.
        outState.putBoolean(STATE_MEDIA_KEYBOARD_OPEN, mediaKeyboardOpen);

    }

    @Override
    public void onMediaKeyboardItemSelected(final Category category, final Item item) {

        // The emoji replaces the current selection; with a collapsed cursor, start equals end, so
        // it is inserted at the cursor.
        final String emoji = emojifyCategories.getEmojiByItem(item);
        inputGroupName.getText().replace(inputGroupName.getSelectionStart(), inputGroupName.getSelectionEnd(), emoji);

        /* Analytics */
        AnalyticsTrackerInstance.trackEvent("event", "custom", "label", "emoji", "value", "1");
    }

    @Override
    public void onMediaKeyboardCustomActionClicked() {
        // Builds a backspace key-down event and dispatches it to the input, so the custom action
        // deletes text the way the software keyboard would. Only `ACTION_DOWN` is sent.
        final KeyEvent delEvent = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        inputGroupName.dispatchKeyEvent(delEvent);
    }

    void updateMediaKeyboardWithEmoji() {
        // `emojifyCategories` stays null until the detector has loaded, so calls made before then
        // do nothing.
        if (emojifyCategories == null || mediaKeyboard == null) {
            return;
        }

        final List<Category> androidMediaKeyboardCategories = emojifyCategories.getEmojiCategoryList();
        final Resources resources = getResources();
        // Applies the categories, separate column counts for portrait and landscape, recents
        // limited to a number of rows, and a backspace icon. That icon's click arrives in
        // `onMediaKeyboardCustomActionClicked`.
        new MediaKeyboardFragment.UpdateBuilder()
                .categories(androidMediaKeyboardCategories)
                .numColumns(resources.getInteger(R.integer.emojiColsPortrait), resources.getInteger(R.integer.emojiColsLandscape))
                // allow recently used emojis, set the limit rows
                .recentsEnabled("emojify_v2", resources.getInteger(R.integer.emojiRecentsLimitRows))
                .customAction(R.drawable.ic_backspace).applyTo(mediaKeyboard);

    }

    private void loadEmojiDetector() {
        // On success, the detector goes to the input first, then its categories are wrapped and
        // pushed to the keyboard. On failure, the error is only logged, so the keyboard stays
        // without emoji categories.
        emojiDetectorInitSubscription = HeavyObjectsLoader.loadEmojiDetector(emojiDetectorProvider, emojiDetector -> {
            inputGroupName.setEmojiDetector(emojiDetector);
            emojifyCategories = new EmojifyCategoriesCreator(getContext(), emojiDetector.getAllEmojiCategories());
            updateMediaKeyboardWithEmoji();
        },error -> LogUtils.e(TAG, "Failed to initialize EmojiDetector", error));
    }

    @Override
    public boolean onBackPressed() {
        // The media keyboard decides whether it consumed the back press. If it did, the button and
        // flag are synced; returning false lets the host handle back normally.
        boolean backPressed = mediaKeyboard.onBackPressed();
        if (backPressed) {
            btnSmileys.toggle();
            mediaKeyboardOpen = false;
        }
        return backPressed;
    }
}
