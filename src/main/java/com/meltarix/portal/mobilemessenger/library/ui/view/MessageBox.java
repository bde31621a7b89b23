/*
 * Builds the chat input bar: an emoji-aware edit text, a send button, a toggle between the
 * software keyboard and an emoji media keyboard, gallery, camera and video buttons, a giphy
 * keyboard toggle and a realEmotionMode with its own length limit. init injects dependencies,
 * inflates the layout, finds and tints views and wires one shared click listener and two text
 * watchers. The host must supply the fragment, media keyboard, callbacks and emoji detector
 * through the setters, and must forward its onActivityResult and onRequestPermissionsResult calls
 * here. Media capture runs button, then permission check, then prepared file, then intent, then
 * result resolution, then callback. Pending capture files and UI flags survive recreation through
 * SavedState.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.androidmediakeyboard.Category;
import com.meltarix.portal.androidmediakeyboard.Item;
import com.meltarix.portal.androidmediakeyboard.MediaKeyboardFragment;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.emojify.EmojiEditText;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.ui.activities.MediaPickerActivity;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.PermissionDeniedHelperDialogFragment;
import com.meltarix.portal.mobilemessenger.library.ui.misc.EmojifyCategoriesCreator;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.PhotoUtils;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;
import com.meltarix.portal.mobilemessenger.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Acts as both media keyboard listeners: a selected item is inserted as emoji at the cursor and
 * the custom action deletes one character. Registration with the keyboard fragment does not happen
 * in this class.
 */
public class MessageBox extends ScrollView implements MediaKeyboardFragment.OnMediaKeyboardCustomActionClickListener,
        MediaKeyboardFragment.OnMediaKeyboardItemSelectedListener {

    private static final String TAG = MessageBox.class.getSimpleName();
    /**
     * Activity request codes, launched through the fragment and matched again in onActivityResult;
     * they must stay distinct from each other and from the permission codes below.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 13372;
    private static final int REQUEST_CODE_CAPTURE_VIDEO = 2069;
    private static final int REQUEST_CODE_PICK_MEDIA = 13373;
    /**
     * Passed both as the EXTRA_SIZE_LIMIT of the video capture intent and as the limit given to
     * MediaPickerActivity.newIntent.
     */
    private static final int VIDEO_SIZE_LIMIT = 104857600;
    /**
     * Preference file and key that hold a single boolean: whether some permission was last seen as
     * permanently denied. It persists across launches until a later grant resets it.
     */
    private static final String PREFS_MESSAGE_BOX = "message_box";
    private static final String KEY_PERMISSION_DENIED_PERMANENTLY =
            "permission_denied_permanently";
    /**
     * realEmotionsModeAvailable needs a count strictly above this: with 8 the button stays hidden,
     * with 9 it may appear.
     */
    private static final int REAL_EMOTION_DISPLAY_LIMIT = 8;
    /** Voice recognition */
    private static final int REQUEST_CODE_VOICE_RECOGNITION = 1337;
    /**
     * Permission request codes that double as action selectors in doAction, so a grant that
     * arrives later still runs the matching action.
     */
    private static final int REQUEST_CODE_PERMISSION_SELECT_MEDIA = 21;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PICTURE = 22;
    private static final int REQUEST_CODE_PERMISSION_TAKE_VIDEO = 24;

    /**
     * Injected in init only outside edit mode, so in the layout preview these stay null.
     */
    @Inject Directories directories;
    @Inject InputMethodManager inputMethodManager;
    @Inject MimeTypeHandler mimeTypeHandler;

    /**
     * View references filled in by findViews right after inflation.
     */
    EmojiEditText chatMessageEditText;
    ImageButton btnSend;
    ToggleEmojiButton btnSmileys;
    ImageButton btnRealEmotions;
    /**
     * Supplied by setMediaKeyboard; click handling, backPressed and toggleRealEmotionMode
     * dereference it directly, so it has to be set before the user can interact.
     */
    MediaKeyboardFragment mediaKeyboard;
    CharacterCountTextView editTextCharCount;

    /**
     * The media buttons are only touched after a null check of this container.
     */
    ViewGroup mediaSelectContainer;
    ImageButton btnSelectImage, btnVideo, btnSelectCam, btnGiphyKeyboard, btnCloseGiphyKeyboard;
    View poweredByGiphyView;

    EmojifyCategoriesCreator emojifyCategories;
    /**
     * May be null; the send path, mode toggles and capture reports check it before use.
     */
    Callbacks callbacks;

    /**
     * Read from resources in init; sendButtonSize sizes the oval outline, and the limits and max
     * lines switch with realEmotionMode in updateChatMessageEditText.
     */
    boolean isTablet;
    int sendButtonSize, baseEditTextCharLimit, realEmotionEditTextCharLimit, baseTextMaxLines,
            realEmotionTextMaxLines;
    boolean realEmotionMode;
    /**
     * While true, updateMediaSelectContainerVisibility does nothing, so typing cannot bring the
     * media buttons back under the giphy keyboard.
     */
    boolean giphyKeyboardOpened;

    /**
     * Its enabled flag starts as false, so text changes do not drive media-button visibility until
     * setImageIconsEnabled(true) is called.
     */
    private SwitchableTextWatcher switchableTextWatcher;
    /**
     * Host fragment used to start activities and request permissions, so results arrive in that
     * fragment and must be forwarded to this view.
     */
    private Fragment fragment;
    private SharedPreferences messageBoxPrefs;
    private boolean isCamButtonEnabled, isVideoButtonEnabled;

    /**
     * Files created just before a capture intent is launched. They are kept until the result
     * arrives, are cleared after it is handled, and are saved as paths in SavedState so a
     * recreated view can still resolve the result.
     */
    private File futurePhotoFile;
    private File futureVideoFile;
    /**
     * selectedCategory holds an emoji category to reselect once the keyboard is next updated; -1
     * means nothing is pending.
     */
    private int selectedCategory, realEmotionsCount = 0;
    private boolean voiceRecognitionSupported;

    /**
     * Gate for the send button: text changes only enable it while this is true.
     */
    boolean actionButtonsEnabled = true;

    public MessageBox(final Context context) {
        super(context);
        init();
    }

    public MessageBox(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageBox(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MessageBox(final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Order matters: views must be found before tinting and listener wiring use them, and the
     * camera and video flags must be set true before the final visibility update, or those buttons
     * would be hidden because boolean fields default to false.
     */
    private void init() {
        // Skipped in the layout editor, where the dependency graph is not available.
        if (!isInEditMode()) {
            MessengerModule.INSTANCE.getLibComponent().inject(this);
        }

        // The layout is attached to this ScrollView, which accepts only one direct child.
        inflate(getContext(), R.layout.view_message_box, this);
        findViews();
        tintViews();
        registerListeners();
        if (!isInEditMode()) {
            // Send-button behavior needs real runtime views, so it is skipped in the preview.
            initSendButtonBehavior();
        }

        Resources resources = getResources();
        sendButtonSize = resources.getDimensionPixelSize(R.dimen.send_button_size);
        isTablet = resources.getBoolean(R.bool.isTablet);
        baseEditTextCharLimit = resources.getInteger(R.integer.defaultMaxChar);
        realEmotionEditTextCharLimit = resources.getInteger(R.integer.maxCharRealEmotion);
        realEmotionTextMaxLines = resources.getInteger(R.integer.realEmotionTextMaxLines);
        baseTextMaxLines = resources.getInteger(R.integer.baseTextMaxLines);
        selectedCategory = -1;
        isCamButtonEnabled = isVideoButtonEnabled = true;

        // Shows the media buttons at start; this only has an effect in portrait or on tablets.
        updateMediaSelectContainerVisibility(View.VISIBLE);
    }

    private void findViews() {
        chatMessageEditText = findViewById(R.id.chat_message_edit_text);
        btnSend = findViewById(R.id.btnSend);
        btnSmileys = findViewById(R.id.imgSmiley);
        btnRealEmotions = findViewById(R.id.imgSelectRealEmotion);
        editTextCharCount = findViewById(R.id.editTextCharCount);
        poweredByGiphyView = findViewById(R.id.imgPoweredByGiphy);
        mediaSelectContainer = findViewById(R.id.message_box_actions_layout);
        btnSelectImage = findViewById(R.id.imgSelectImage);
        btnVideo = findViewById(R.id.imgVideo);
        btnSelectCam = findViewById(R.id.imgSelectCam);
        btnGiphyKeyboard = findViewById(R.id.imgGiphy);
        btnCloseGiphyKeyboard = findViewById(R.id.btnCloseGiphyKeyboard);
    }

    /**
     * Resolves the theme attribute generalTintColor once and applies it: the smiley button gets a
     * tinted background, the other buttons tinted drawables. Media buttons are tinted only when
     * their container exists.
     */
    private void tintViews() {
        Context context = getContext();
        if (context == null) return;
        int tintColor = Utils.getThemeResId(context, R.attr.generalTintColor);
        DrawableTintUtils.tintBackground(btnSmileys, tintColor);
        DrawableTintUtils.tintDrawable(btnRealEmotions, tintColor);
        if (mediaSelectContainer != null) {
            DrawableTintUtils.tintDrawable(btnSelectImage, tintColor);
            DrawableTintUtils.tintDrawable(btnSelectCam, tintColor);
            DrawableTintUtils.tintDrawable(btnVideo, tintColor);
            DrawableTintUtils.tintDrawable(btnGiphyKeyboard, tintColor);
            DrawableTintUtils.tintDrawable(btnCloseGiphyKeyboard, tintColor);
        }
    }

    /**
     * One listener instance serves every button and picks the action by view identity. The IME
     * send action goes through the same sendMessageAndClearMessageBox path as the send button, so
     * it obeys the same checks.
     */
    private void registerListeners() {
        final ButtonClickListener listener = new ButtonClickListener();
        btnSend.setOnClickListener(listener);
        btnSmileys.setOnClickListener(listener);
        chatMessageEditText.setOnClickListener(listener);
        btnRealEmotions.setOnClickListener(listener);
        if (mediaSelectContainer != null) {
            btnSelectImage.setOnClickListener(listener);
            btnSelectCam.setOnClickListener(listener);
            btnVideo.setOnClickListener(listener);
            btnGiphyKeyboard.setOnClickListener(listener);
            btnCloseGiphyKeyboard.setOnClickListener(listener);
        }
        switchableTextWatcher = new SwitchableTextWatcher();
        chatMessageEditText.addTextChangedListener(switchableTextWatcher);

        // Returning true consumes the send action; other editor actions fall through to the
        // default handling.
        final MessageBox box = this;
        chatMessageEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                box.sendMessageAndClearMessageBox();
                return true;
            }

            return false;
        });
    }

    /**
     * The send button starts disabled and is recomputed after every edit from actionButtonsEnabled
     * and non-empty text. Whitespace-only text, such as "  ", enables the button, but
     * sendMessageAndClearMessageBox still refuses to send it.
     */
    private void initSendButtonBehavior() {
        btnSend.setEnabled(false);
        chatMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                btnSend.setEnabled(actionButtonsEnabled && !TextUtils.isEmpty(s));
            }
        });
        // Outline providers and clipping to an outline need Lollipop, so older devices keep the
        // plain button shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createSendButtonOutline();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createSendButtonOutline() {
        btnSend.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // sendButtonSize is assigned later in init than this provider is created; this
                // works because the field is read when the outline is requested, not when the
                // provider is built.
                outline.setOval(0, 0, sendButtonSize, sendButtonSize);
            }
        });
        btnSend.setClipToOutline(true);
    }

    /**
     * Builds the emoji categories from the detector and pushes them to the keyboard.
     * setMediaKeyboard and this method can be called in either order, since the update waits until
     * both are present.
     */
    public void setEmojiDetector(final EmojiDetector emojiDetector) {
        chatMessageEditText.setEmojiDetector(emojiDetector);
        this.emojifyCategories =
                new EmojifyCategoriesCreator(getContext(), emojiDetector.getAllEmojiCategories());
        updateMediaKeyboardWithEmoji();
    }

    /**
     * The flag is also read by updateMediaSelectContainerVisibility, so later visibility updates
     * keep a disabled camera button hidden.
     */
    public void setTakeImageEnabled(boolean takeImageEnabled) {
        this.isCamButtonEnabled = takeImageEnabled;
        if (mediaSelectContainer != null) {
            btnSelectCam.setVisibility(takeImageEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * As with the camera flag, this keeps the video button hidden through later visibility
     * updates.
     */
    public void setTakeVideoEnabled(boolean takeVideoEnabled) {
        this.isVideoButtonEnabled = takeVideoEnabled;
        if (mediaSelectContainer != null) {
            btnVideo.setVisibility(takeVideoEnabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setVoiceRecognitionSupported(boolean support) {
        this.voiceRecognitionSupported = support;
    }

    /**
     * Posted so focus is requested after the edit text has been attached and laid out.
     */
    public void requestFocusOnInput() {
        final MessageBox box = this;
        chatMessageEditText.post(() -> box.chatMessageEditText.requestFocus());
    }

    /**
     * The flag is stored at once; the button states are applied in a posted task on the UI queue.
     * Send also needs non-empty text, smiley and media buttons simply follow the flag, and the
     * realEmotion and giphy buttons are left alone.
     */
    public void setActionButtonsEnabledState(boolean enabled) {
        this.actionButtonsEnabled = enabled;
        final MessageBox box = this;
        post(() -> {
            box.btnSend
                    .setEnabled(enabled && !TextUtils.isEmpty(box.chatMessageEditText.getText()));
            box.btnSmileys.setEnabled(enabled);
            if (box.mediaSelectContainer != null) {
                box.btnSelectImage.setEnabled(enabled);
                box.btnSelectCam.setEnabled(enabled);
                box.btnVideo.setEnabled(enabled);
            }
        });
    }

    public void setCallbacks(final Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setFragment(final Fragment fragment) {
        this.fragment = fragment;
    }

    public void setMediaKeyboard(final MediaKeyboardFragment mediaKeyboardFragment) {
        this.mediaKeyboard = mediaKeyboardFragment;
        updateMediaKeyboardWithEmoji();
    }

    /**
     * Does nothing until both the emoji categories and the keyboard exist. It configures column
     * counts for portrait and landscape, recents stored under "emojify_v2" with a row limit, and a
     * backspace custom action that reaches onMediaKeyboardCustomActionClicked.
     */
    void updateMediaKeyboardWithEmoji() {
        if (emojifyCategories != null && mediaKeyboard != null) {
            final List<Category> categories = emojifyCategories.getEmojiCategoryList();
            Resources resources = getResources();
            new MediaKeyboardFragment.UpdateBuilder().categories(categories)
                    .numColumns(
                            resources.getInteger(R.integer.emojiColsPortrait),
                            resources.getInteger(R.integer.emojiColsLandscape))
                    .recentsEnabled(
                            "emojify_v2", resources.getInteger(R.integer.emojiRecentsLimitRows))
                    .customAction(R.drawable.ic_backspace)
                    .applyTo(mediaKeyboard);
            // A category restored from saved state is applied once and then reset to -1, so later
            // updates do not jump back to it.
            if (selectedCategory > -1) {
                mediaKeyboard.setCategorySelected(selectedCategory);
                selectedCategory = -1;
            }
        }
    }

    /**
     * Places the cursor at the end of the new text; a null argument throws when its length is
     * read.
     */
    public void setText(String text) {
        chatMessageEditText.setText(text);
        chatMessageEditText.setSelection(text.length());
    }

    public String getText() {
        if (chatMessageEditText.getText() == null) return "";

        return chatMessageEditText.getText().toString();
    }

    /**
     * Applies only in portrait or on tablets, with the container present and the giphy keyboard
     * closed. The container itself is always made visible; only its buttons take the requested
     * visibility, and camera and video stay GONE when disabled. On a landscape phone nothing
     * changes.
     */
    void updateMediaSelectContainerVisibility(int visibility) {
        if ((isPortrait() || isTablet)
                && mediaSelectContainer != null
                && !giphyKeyboardOpened) {
            btnSelectCam.setVisibility(
                    isCamButtonEnabled ? visibility : GONE); // only enabled if supported
            btnSelectImage.setVisibility(visibility);
            btnVideo.setVisibility(
                    isVideoButtonEnabled ? visibility : GONE); // only enabled if supported
            mediaSelectContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Storing the count immediately re-evaluates whether the realEmotion button is shown.
     */
    public void setRealEmotionsCount(int count) {
        LogUtils.d(TAG, count + " RE now available");
        this.realEmotionsCount = count;
        updateBtnRealEmotionState();
    }

    /** Checks if more than 8 RE are available */
    private boolean realEmotionsModeAvailable() {
        return realEmotionsCount > REAL_EMOTION_DISPLAY_LIMIT;
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Turns text-driven visibility updates on or off. Disabling hides the container and the
     * realEmotion button right away; enabling shows nothing until the next text change runs the
     * watcher.
     */
    public void setImageIconsEnabled(boolean enabled) {
        switchableTextWatcher.enabled = enabled;
        if (!enabled) {
            if (mediaSelectContainer != null) mediaSelectContainer.setVisibility(GONE);
            btnRealEmotions.setVisibility(GONE);
        }
    }

    /**
     * Shows the button when more than 8 are available, the text is at most 100 characters and the
     * button is enabled. With 9 available and 101 characters it becomes GONE. A disabled button
     * with conditions met keeps its current visibility.
     */
    void updateBtnRealEmotionState() {
        if (realEmotionsModeAvailable() && getText().length() <= 100) {
            if (btnRealEmotions.isEnabled()) {
                btnRealEmotions.setVisibility(VISIBLE);
            }
        } else {
            btnRealEmotions.setVisibility(GONE);
        }
    }

    /**
     * Reapplies the length filter, single-line flag and max lines for the current mode. The
     * selection is captured first and put back afterwards so the cursor stays where the user left
     * it.
     */
    private void updateChatMessageEditText() {
        int selectionStart = chatMessageEditText.getSelectionStart();
        int selectionEnd = chatMessageEditText.getSelectionEnd();
        int charLimit =
                realEmotionMode ? realEmotionEditTextCharLimit : baseEditTextCharLimit;
        chatMessageEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(charLimit) });
        chatMessageEditText.setSingleLine(realEmotionMode);
        chatMessageEditText.setMaxLines(realEmotionMode ? realEmotionTextMaxLines : baseTextMaxLines);
        chatMessageEditText.setSelection(selectionStart, selectionEnd);
    }

    /**
     * toggleSoftInput toggles the keyboard, so calling this while the keyboard is already up may
     * hide it instead.
     */
    void showSoftwareKeyboard() {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 1);
    }

    public void hideSoftwareKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(chatMessageEditText.getWindowToken(), 0);
    }

    /**
     * Refuses whitespace-only text and does nothing while the send button is disabled, which also
     * covers actionButtonsEnabled being false. In realEmotionMode newlines become spaces, so
     * "hi\nthere" is sent as "hi there". The field is cleared only when a callback exists and
     * returns true.
     */
    void sendMessageAndClearMessageBox() {
        String text = chatMessageEditText.getText().toString();
        if (text.trim().length() <= 0 || !btnSend.isEnabled()) return;

        if (realEmotionMode) {
            text = text.replace('\n', ' ');
        }
        if (callbacks != null && callbacks.onSendMessage(text)) {
            chatMessageEditText.setText("");
        }
    }

    private void showUserInfo(int msgStrId) {
        showUserInfo(getResources().getString(msgStrId));
    }

    /**
     * Shows a long snackbar anchored to this view, styled by the shared utility.
     */
    private void showUserInfo(String msg) {
        Snackbar snackbar = Snackbar.make(this, msg, Snackbar.LENGTH_LONG);
        Utils.showCustomSnackbar(snackbar, getContext());
    }

    /**
     * Any result other than RESULT_OK is ignored, including a cancelled capture, which leaves the
     * prepared file reference in place. Each capture case resolves a Uri from the prepared file,
     * reports it, and then clears the reference so a later result cannot reuse it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;

        final String logMessage = "OnActivityResult: " + requestCode + ", data is not null: " + (data != null);
        LogUtils.d(TAG, logMessage);
        switch (requestCode) {
            case REQUEST_CODE_PICK_MEDIA:
                AnalyticsTrackerInstance.trackEvent("event", "media", "label", "photo");
                // The picker returns the media Uri as intent data and its type in the "media_type"
                // extra; both go to the callback unchanged.
                Uri uri = data.getData();
                String mediaType = data.getStringExtra("media_type");
                callbacks.onMediaSelected(uri, mediaType);
                break;
            case REQUEST_CODE_CAPTURE_VIDEO:
                AnalyticsTrackerInstance.trackEvent("event", "media", "label", "video");
                // Logs the file length before any copying or waiting, so a value of 0 here is
                // expected when the camera delivered its data through the intent.
                String capturedSize =
                        futureVideoFile != null ? (futureVideoFile.length() + " bytes") : "Failed";
                LogUtils.d(TAG, "Captured video size: " + capturedSize);
                Uri resultVideo = checkAndGetUrlFor(futureVideoFile, data);
                reportVideoTaken(resultVideo);
                futureVideoFile = null;
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                AnalyticsTrackerInstance.trackEvent("event", "media", "label", "photo");
                Uri resultPicture = checkAndGetUrlFor(futurePhotoFile, data);
                reportPictureTaken(resultPicture);
                futurePhotoFile = null;
                break;
            case REQUEST_CODE_VOICE_RECOGNITION:
                processStartVoiceRecognitionIntentResult(resultCode, data);
                break;

            default:
                break;
        }
    }

    /**
     * When the file cannot be prepared the user has already been told why and nothing is launched.
     * The prepared file is stored before the intent starts so onActivityResult can find it.
     */
    private void startTakePictureIntentIfPossible() {
        File photoFile = prepareFileForCapture(Environment.DIRECTORY_PICTURES, "picture-", ".jpg");
        if (photoFile != null) {
            futurePhotoFile = photoFile;
            // When the output extra is not used, the camera returns its data through the intent,
            // and checkAndGetUrlFor copies that into the empty prepared file.
            final Intent takePictureIntent =
                    (canHandleExtraOutput())
                            ? PhotoUtils.createIntentForMediaCapturing(getContext(), MediaStore.ACTION_IMAGE_CAPTURE, photoFile)
                            : new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            fragment.startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PICTURE);
            AnalyticsTrackerInstance.trackEvent("camera");
        }
    }

    private void startCaptureVideoIntentIfPossible() {
        // Video files get the prefix "capture" and no extension.
        File videoFile = prepareFileForCapture(Environment.DIRECTORY_MOVIES, "capture", "");
        if (videoFile != null) {
            futureVideoFile = videoFile;
            final Intent recordVideoIntent =
                    (canHandleExtraOutput())
                            ? PhotoUtils.createIntentForMediaCapturing(getContext(), MediaStore.ACTION_VIDEO_CAPTURE, videoFile)
                            : new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            recordVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, VIDEO_SIZE_LIMIT);
            fragment.startActivityForResult(recordVideoIntent, REQUEST_CODE_CAPTURE_VIDEO);
        }
    }

    /** True if we can use extra output param to retrieve full file from camera intent. */
    private boolean canHandleExtraOutput() {
        // A null brand becomes an empty string, which leads to true; otherwise brands whose
        // upper-cased name contains the fixed marker get the plain intent without the output
        // extra.
        final String deviceName = (Build.BRAND != null) ? Build.BRAND.toUpperCase() : "";
        return !deviceName.contains("HTC");
    }

    /* Handles file creation and directory creation.
       Returns the prepared file or null if failed. */
    private File prepareFileForCapture(String type, String imgNamePrefix, String imgNameSuffix) {
        if (getContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

            final File mediaDir = directories.getModuleExternalFilesDir(type);
            // no media dir -> no SD card
            if (mediaDir == null) {
                showUserInfo(R.string.msg_chat_error_sd_card);
                return null;
            }
            // create media file if not existing
            final File file =
                    new File(mediaDir, imgNamePrefix + System.currentTimeMillis() + imgNameSuffix);
            try {
                if (!file.exists()) {
                    // we test for all directories in the path to exist or create them
                    final File parentDirectory = new File(file.getParent());
                    // The result of mkdirs is not checked; a missing directory surfaces as an
                    // IOException from createNewFile, which is handled below.
                    parentDirectory.mkdirs();
                    file.createNewFile();
                }

                return file;
            } catch (IOException e) {
                LogUtils.e(TAG, "Could not create file", e);
                showUserInfo(R.string.msg_chat_error_sd_card_unavailable);
                return null;
            }
        } else {
            showUserInfo(R.string.msg_chat_error_camera_unavailable);
            return null;
        }
    }

    /**
     * Works in three stages: copy the intent's Uri into the file when the file is still empty;
     * wait up to 10 seconds in 200 ms steps for the file to become non-empty, blocking the calling
     * thread; then build a file Uri. An empty file still shows the error yet yields a Uri, while a
     * failed copy or an exception while building the Uri yields null.
     */
    private @Nullable Uri checkAndGetUrlFor(File captureFile, Intent data) {
        // The capture result may come as intent data while the prepared file is still empty.
        if (data != null
                && data.getData() != null
                && captureFile != null
                && captureFile.length() == 0L) {
            // Copy bits from data.getData() -> captureFile
            final boolean success = copyIntentUriToFile(captureFile, data.getData());
            if (!success) {
                return null;
            }
        }

        LogUtils.d(TAG, "Captured file len: " + ((captureFile != null) ? (Object) captureFile.length() : "N/A"));
        if (null != captureFile) {
            // Sleep until file is available
            final long sleepUntil = System.currentTimeMillis() + 10000;
            // The time difference stays negative until the deadline passes, so this loops at most
            // about 50 times; an interrupt is only logged and the loop keeps going.
            while (captureFile.length() == 0 && System.currentTimeMillis() - sleepUntil < 0) {
                try {
                    Thread.sleep(200);
                    LogUtils.d(TAG, "File len after waiting: " + captureFile.length());
                } catch (InterruptedException ex) {
                    LogUtils.d(TAG, null, ex);
                }
            }
        }

        try {
            if (null == captureFile || captureFile.length() <= 0) {
                showUserInfo(R.string.msg_chat_error_receiving_media_file);
            }
            return Uri.fromFile(captureFile);
        } catch (Exception e) {
            LogUtils.e(TAG, "Cannot get URI for file", e);
            showUserInfo(R.string.msg_chat_error_receiving_media_file);
            return null;
        }
    }

    /**
     * Copies the content of an Uri to local file.
     *
     * @return False if failed.
     */
    private boolean copyIntentUriToFile(final File captureFile, final Uri capturedUri) {
        if (captureFile.length() != 0) {
            throw new IllegalStateException("Intent & file data available");
        }

        LogUtils.d(TAG, "Copying URI from Intent to File: " + capturedUri);
        InputStream inputStream;
        OutputStream outputStream;
        try {
            inputStream = getContext().getContentResolver().openInputStream(capturedUri);
            try {
                outputStream = new FileOutputStream(captureFile);
                try {
                    final long read = IOUtils.copyAllBytes(inputStream, outputStream);
                    LogUtils.d(TAG, "Copied file with size: " + read);
                } finally {
                    // The streams are closed in reverse order of opening, and the source deletion
                    // in the outer finally also runs when the copy itself threw.
                    IOUtils.closeSafe(outputStream);
                }
            } finally {
                IOUtils.closeSafe(inputStream);
                try {
                    final int deletedCount =
                            getContext().getContentResolver().delete(capturedUri, null, null);
                    LogUtils.d(TAG, "Deleted original: " + deletedCount);
                    new File(capturedUri.getPath()).delete();
                } catch (Exception ex) {
                    LogUtils.e(TAG, "Could not delete original", ex);
                }
            }
        } catch (IOException ioex) {
            LogUtils.e(TAG, "Cannot copy file", ioex);
            final boolean deleted = captureFile.delete();
            LogUtils.d(TAG, "Deleted target file: " + deleted);
            showUserInfo(R.string.msg_chat_error_receiving_media_file);
            return false;
        }

        return true;
    }

    /**
     * Hides the keyboard, then opens the picker with the size limit; the result returns under
     * REQUEST_CODE_PICK_MEDIA.
     */
    private void selectPhoto() {
        hideSoftwareKeyboard();
        final Intent intent = MediaPickerActivity.newIntent(fragment.getActivity(), VIDEO_SIZE_LIMIT);
        fragment.startActivityForResult(intent, REQUEST_CODE_PICK_MEDIA);
        AnalyticsTrackerInstance.trackEvent("imagepicker");
    }

    /**
     * When the model already starts with the manufacturer, only the model is used: manufacturer
     * "acme" with model "acme X1" gives "Acme X1"; with model "X1" it gives "Acme X1" by joining
     * both.
     */
    private String getDeviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Returns "" for null or empty input and leaves strings that already start upper-case
     * untouched, so "pixel" becomes "Pixel" and "Pixel" stays the same.
     */
    private String capitalize(final String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        final char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    /**
     * Free-form speech recognition with a spoken prompt; the result returns under
     * REQUEST_CODE_VOICE_RECOGNITION.
     */
    private void startVoiceRecognitionActivity() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.msg_chat_speak_now));
        fragment.startActivityForResult(intent, REQUEST_CODE_VOICE_RECOGNITION);
    }

    /**
     * Only the first and best match is used, appended after the existing text rather than at the
     * cursor; an empty list shows an error.
     */
    private void processStartVoiceRecognitionIntentResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> matches =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches.size() > 0) {
                chatMessageEditText.append(matches.get(0));
            } else {
                showUserInfo(R.string.msg_chat_error_recognizing_speech);
            }
        }
    }

    /**
     * Saves the pending capture file paths, the keyboard's selected category, realEmotionMode and
     * its count, which emoji icon the smiley button shows, whether the edit text had focus (stored
     * as keyboardOpened) and the giphy keyboard state.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        String photoPath = futurePhotoFile != null ? futurePhotoFile.getAbsolutePath() : null;
        String videoPath = futureVideoFile != null ? futureVideoFile.getAbsolutePath() : null;
        int selectedCategory = mediaKeyboard != null ? mediaKeyboard.getSelectedCategory() : -1;
        boolean isShowingEmojiKeyboard = btnSmileys.isShowingEmojiIcon();
        boolean chatMessageHasFocus = chatMessageEditText.hasFocus();
        return new SavedState(
                superState,
                photoPath,
                videoPath,
                selectedCategory,
                realEmotionMode,
                realEmotionsCount,
                isShowingEmojiKeyboard,
                chatMessageHasFocus,
                giphyKeyboardOpened);
    }

    /**
     * The cast requires that the state came from this class's onSaveInstanceState. Restored files
     * let a capture result that arrives after recreation still be resolved; the category waits in
     * selectedCategory until the keyboard is next updated.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        if (savedState.futurePhotoFile != null) {
            futurePhotoFile = new File(savedState.futurePhotoFile);
            LogUtils.d(TAG, "Restored photo: " + futurePhotoFile.getAbsolutePath());
        }
        if (savedState.futureVideoFile != null) {
            futureVideoFile = new File(savedState.futureVideoFile);
            LogUtils.d(TAG, "Restored video: " + futureVideoFile.getAbsolutePath());
        }
        selectedCategory = savedState.selectedEmojiCategory;
        realEmotionMode = savedState.realEmotionMode;
        if (realEmotionMode) {
            editTextCharCount.setVisibility(VISIBLE);
            if (isPortrait() || isTablet) {
                btnGiphyKeyboard.setVisibility(GONE);
            }
        }
        // The button starts in its default state, so one toggle is enough to restore the other
        // icon.
        if (!savedState.showButtonEmoji) {
            // restore which emoji button is shown
            btnSmileys.toggle();
        }
        // The software keyboard is reopened only when the edit text had focus and the emoji icon
        // was showing.
        if (savedState.keyboardOpened && savedState.showButtonEmoji) {
            // software keyboard should be shown
            showSoftwareKeyboard();
        }
        // The giphy keyboard state is restored only on tablets.
        if (isTablet) {
            setGiphyKeyboardState(savedState.giphyKeyboardOpened);
        }

        // Runs last so the realEmotion button and the edit-text limits reflect the restored mode.
        setRealEmotionsCount(savedState.realEmotionCount);
        updateChatMessageEditText();
    }

    /**
     * Only the smiley button's icon is switched back here; the media keyboard itself is not hidden
     * by this method.
     */
    public void backPressed() {
        if (mediaKeyboardActive()) {
            btnSmileys.toggle();
        }
    }

    /**
     * A keyboard fragment that is visible but being removed counts as inactive.
     */
    boolean mediaKeyboardActive() {
        return mediaKeyboard.isVisible() && !mediaKeyboard.isRemoving();
    }

    /**
     * The flag flips first so updateChatMessageEditText picks up the new limits at the end.
     * Entering shows the soft keyboard unless the media keyboard is up, hides the media and giphy
     * buttons in portrait or on tablets, and shows the character counter. Leaving brings the media
     * buttons back only when the text is empty.
     */
    public void toggleRealEmotionMode() {
        realEmotionMode = !realEmotionMode;
        if (realEmotionMode) {
            if (!mediaKeyboard.isVisible()) {
                showSoftwareKeyboard(); // only show if the media keyboard isn't visible
            }
            if (isPortrait() || isTablet) {
                updateMediaSelectContainerVisibility(View.GONE);
                btnGiphyKeyboard.setVisibility(View.GONE);
            }
            editTextCharCount.setVisibility(VISIBLE);
        } else {
            if (getText().length() == 0) {
                updateMediaSelectContainerVisibility(VISIBLE);
            }
            editTextCharCount.setVisibility(GONE);
            if (isPortrait() || isTablet) {
                btnGiphyKeyboard.setVisibility(VISIBLE);
            }
        }
        if (callbacks != null) callbacks.onToggleRealEmotionMode(realEmotionMode);
        updateChatMessageEditText();
    }

    /**
     * The state is updated first, so giphyKeyboardOpened already holds the new value when choosing
     * which callback to call.
     */
    public void toggleGiphyKeyboard() {
        setGiphyKeyboardState(!giphyKeyboardOpened);
        if (callbacks != null) {
            if (giphyKeyboardOpened) callbacks.showGiphyChooser();
            else callbacks.hideGiphyChooser();
        }
    }

    /**
     * While open, the hint changes, the powered-by view and close button appear, and the send
     * button and media container are hidden; closing reverses each of these.
     */
    private void setGiphyKeyboardState(boolean giphyKeyboardState) {
        giphyKeyboardOpened = giphyKeyboardState;
        chatMessageEditText.setHint(giphyKeyboardOpened ? R.string.msg_chat_giphy_hint :
                R.string.msg_chat_hint);
        poweredByGiphyView.setVisibility(giphyKeyboardOpened ? VISIBLE : GONE);
        btnCloseGiphyKeyboard.setVisibility(giphyKeyboardOpened ? VISIBLE : GONE);
        btnSend.setVisibility(giphyKeyboardOpened ? GONE : VISIBLE);
        mediaSelectContainer.setVisibility(giphyKeyboardOpened ? GONE : VISIBLE);
    }

    /**
     * Granted runs the action and clears the stored flag. Denied either asks again through the
     * fragment or, once flagged as permanently denied, only shows the explanation dialog. The
     * grant outcome comes back through onRequestPermissionsResult.
     */
    void doActionIfStoragePermissionGranted(int requestCode) {
        int permissionState =
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            doAction(requestCode);
            storePermissionPermanentlyDeniedState(false);
        } else if (permissionState == PackageManager.PERMISSION_DENIED) {
            if (!hasUserDeniedPermissionPermanently()) {
                fragment.requestPermissions(new String[] {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
            } else {
                displayPermissionDeniedPermanentlyErrorDialog();
            }
        }
    }

    /**
     * When the helper reports the permissions as missing and nothing is flagged as permanently
     * denied, nothing else happens here.
     */
    void doActionIfCapturingPermissionsGranted(int requestCode) {
        final boolean permissionsGranted =
                PhotoUtils.checkForPhotoPermissionsIfNeeded(fragment, requestCode);
        if (permissionsGranted) {
            doAction(requestCode);
            storePermissionPermanentlyDeniedState(false);
        } else if (hasUserDeniedPermissionPermanently()) {
            displayPermissionDeniedPermanentlyErrorDialog();
        }
    }

    /** Remembers whether the user has denied a permission permanently. */
    private void storePermissionPermanentlyDeniedState(boolean deniedPermanently) {
        if (messageBoxPrefs == null)
            messageBoxPrefs = getContext().getSharedPreferences(PREFS_MESSAGE_BOX, Context.MODE_PRIVATE);
        messageBoxPrefs
                .edit()
                .putBoolean(KEY_PERMISSION_DENIED_PERMANENTLY, deniedPermanently)
                .apply();
    }

    private boolean hasUserDeniedPermissionPermanently() {
        if (messageBoxPrefs == null)
            messageBoxPrefs = getContext().getSharedPreferences(PREFS_MESSAGE_BOX, Context.MODE_PRIVATE);
        return messageBoxPrefs.getBoolean(KEY_PERMISSION_DENIED_PERMANENTLY, false);
    }

    /**
     * Maps permission request codes to their actions; the capture actions hide the soft keyboard
     * first, and unknown codes are only logged.
     */
    private void doAction(int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_SELECT_MEDIA:
                selectPhoto();
                break;
            case REQUEST_CODE_PERMISSION_TAKE_PICTURE:
                hideSoftwareKeyboard();
                startTakePictureIntentIfPossible();
                break;
            case REQUEST_CODE_PERMISSION_TAKE_VIDEO:
                hideSoftwareKeyboard();
                startCaptureVideoIntentIfPossible();
                break;
            default:
                LogUtils.w(TAG, "Unexpected permission request code: " + requestCode);
        }
    }

    /**
     * The body text comes from PhotoUtils; the dialog is shown through the host fragment's
     * manager.
     */
    private void displayPermissionDeniedPermanentlyErrorDialog() {
        final int body =
                PhotoUtils.getCorrectPhotoPermissionsDeniedMessage(getContext());
        PermissionDeniedHelperDialogFragment.newInstance(
                R.string.msg_chat_title_storage_permission_denied, body)
                .show(fragment.getFragmentManager(), PermissionDeniedHelperDialogFragment.TAG);
    }

    /**
     * Storage counts as granted only when the first result is granted; capture grants are judged
     * by PhotoUtils. Any other outcome is checked for permanent denial so the next attempt shows
     * the dialog instead of asking again.
     */
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        final boolean isStoragePermissionGranted = requestCode == REQUEST_CODE_PERMISSION_SELECT_MEDIA
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        final boolean isMediaCapturingPermissionsGranted =
                (requestCode == REQUEST_CODE_PERMISSION_TAKE_PICTURE
                                || requestCode == REQUEST_CODE_PERMISSION_TAKE_VIDEO)
                        && PhotoUtils.arePhotoPermissionsGranted(getContext(), permissions, grantResults);

        if (isStoragePermissionGranted || isMediaCapturingPermissionsGranted) {
            doAction(requestCode);
        } else {
            checkAndStoreAnyPermissionDeniedPermanently(permissions, grantResults);
        }
    }

    /**
     * A denied permission for which no rationale should be shown is treated as permanently denied;
     * the first such one sets the flag and ends the loop. results must be at least as long as
     * permissions.
     */
    private void checkAndStoreAnyPermissionDeniedPermanently(String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] == PackageManager.PERMISSION_DENIED) {
                final String permission = permissions[i];
                final boolean isPermissionDeniedPermanently = !fragment.shouldShowRequestPermissionRationale(permission);
                if (isPermissionDeniedPermanently) {
                    storePermissionPermanentlyDeniedState(true);
                    break;
                }
            }
        }
    }

    @Override
    public void onMediaKeyboardItemSelected(Category category, Item item) {
        final String emoji = emojifyCategories.getEmojiByItem(item);
        chatMessageEditText.getText()
                .replace(
                        chatMessageEditText.getSelectionStart(),
                        chatMessageEditText.getSelectionEnd(),
                        emoji);
        AnalyticsTrackerInstance.trackEvent("event", "custom", "label", "emoji", "value", "1");
    }

    @Override
    public void onMediaKeyboardCustomActionClicked() {
        final long eventTime = 0L;
        final long downTime = 0L;
        final KeyEvent keyEvent =
                new KeyEvent(downTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);

        chatMessageEditText.dispatchKeyEvent(keyEvent);
    }

    /**
     * A null Uri from a failed capture is dropped without calling back.
     */
    private void reportPictureTaken(final Uri pictureUri) {
        if (callbacks != null && pictureUri != null) {
            callbacks.onPictureTaken(pictureUri);
        }
    }

    private void reportVideoTaken(final Uri videoUri) {
        if (callbacks != null && videoUri != null) {
            callbacks.onVideoCaptured(videoUri);
        }
    }

    public void addTextChangedListener(final TextWatcher textWatcher) {
        chatMessageEditText.addTextChangedListener(textWatcher);
    }

    /**
     * share() lets several subscribers use a single underlying text watcher, which stays
     * registered while at least one subscription is active.
     */
    public Observable<TextViewAfterTextChangeEvent> afterTextChangedEvents() {
        return RxTextView.afterTextChangeEvents(chatMessageEditText)
                .share();
    }

    /**
     * Host hooks for sent text, captured or picked media, realEmotionMode changes and giphy
     * chooser visibility.
     */
    public interface Callbacks {
        void onPictureTaken(Uri pictureUri);

        void onVideoCaptured(Uri videoUri);

        void onMediaSelected(Uri uri, String mediaType);

        void onToggleRealEmotionMode(boolean isNowActive);

        void showGiphyChooser();
        void hideGiphyChooser();

        /**
         * @return True, if text message should be cleared
         */
        boolean onSendMessage(String messageText);
    }

    /**
     * Dispatches by view identity. Tapping the edit text flips the smiley icon only if the media
     * keyboard was active, then always hides that keyboard.
     */
    private class ButtonClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == btnSend) {
                sendMessageAndClearMessageBox();
            } else if (v == chatMessageEditText) {
                if (mediaKeyboardActive()) {
                    btnSmileys.toggle();
                }
                mediaKeyboard.hide();
            } else if (v == btnSmileys) {
                // One keyboard is hidden at once and the other shown 200 ms later; the smiley icon
                // flips in both directions.
                if (mediaKeyboard.isVisible()) {
                    mediaKeyboard.hide();
                    postDelayed(() -> showSoftwareKeyboard(), 200);
                } else {
                    hideSoftwareKeyboard();
                    postDelayed(() -> mediaKeyboard.show(), 200);
                }

                btnSmileys.toggle();
            } else if (v == btnSelectImage) {
                doActionIfStoragePermissionGranted(REQUEST_CODE_PERMISSION_SELECT_MEDIA);
            } else if (v == btnSelectCam) {
                doActionIfCapturingPermissionsGranted(REQUEST_CODE_PERMISSION_TAKE_PICTURE);
            } else if (v == btnVideo) {
                doActionIfCapturingPermissionsGranted(REQUEST_CODE_PERMISSION_TAKE_VIDEO);
            } else if (v == btnRealEmotions) {
                toggleRealEmotionMode();
            } else if (v == btnGiphyKeyboard || v == btnCloseGiphyKeyboard) {
                toggleGiphyKeyboard();
            }
        }
    }

    /**
     * Parcelable state for the view. The parcel constructor must read fields in exactly the order
     * writeToParcel writes them; booleans travel as 1 or 0 and are read back with a
     * greater-than-zero test.
     */
    private static class SavedState extends BaseSavedState {
        final String futurePhotoFile;
        final String futureVideoFile;
        final int selectedEmojiCategory;
        final boolean realEmotionMode, showButtonEmoji, keyboardOpened, giphyKeyboardOpened;
        final int realEmotionCount;

        SavedState(
                Parcelable superState,
                String futurePhotoFile,
                String futureVideoFile,
                int selectedEmojiCategory,
                boolean realEmotionMode,
                int realEmotionCount,
                boolean showButtonEmoji,
                boolean keyboardOpened,
                boolean giphyKeyboardOpened) {
            super(superState);
            this.futurePhotoFile = futurePhotoFile;
            this.futureVideoFile = futureVideoFile;
            this.selectedEmojiCategory = selectedEmojiCategory;
            this.realEmotionMode = realEmotionMode;
            this.realEmotionCount = realEmotionCount;
            this.showButtonEmoji = showButtonEmoji;
            this.keyboardOpened = keyboardOpened;
            this.giphyKeyboardOpened = giphyKeyboardOpened;
        }

        SavedState(Parcel in) {
            super(in);
            this.futurePhotoFile = in.readString();
            this.futureVideoFile = in.readString();
            this.selectedEmojiCategory = in.readInt();
            this.realEmotionMode = in.readInt() > 0;
            this.realEmotionCount = in.readInt();
            this.showButtonEmoji = in.readInt() > 0;
            this.keyboardOpened = in.readInt() > 0;
            this.giphyKeyboardOpened = in.readInt() > 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(this.futurePhotoFile);
            out.writeString(this.futureVideoFile);
            out.writeInt(this.selectedEmojiCategory);
            out.writeInt(realEmotionMode ? 1 : 0);
            out.writeInt(this.realEmotionCount);
            out.writeInt(this.showButtonEmoji ? 1 : 0);
            out.writeInt(this.keyboardOpened ? 1 : 0);
            out.writeInt(this.giphyKeyboardOpened ? 1 : 0);
        }

        /**
         * Android uses this creator to rebuild the state from a parcel.
         */
        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel source) {
                        return new SavedState(source);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * While enabled, any text or active realEmotionMode hides the media buttons and empty text
     * shows them again, so typing the first character hides the camera and gallery buttons. It
     * then refreshes the realEmotion button and the character counter.
     */
    private class SwitchableTextWatcher implements TextWatcher {

        boolean enabled;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            if (enabled) {
                int textLength = s.length();
                if (textLength > 0 || realEmotionMode) {
                    updateMediaSelectContainerVisibility(View.GONE);
                } else {
                    updateMediaSelectContainerVisibility(View.VISIBLE);
                }
                updateBtnRealEmotionState();
                editTextCharCount.setCharCount(textLength);
            }
        }
    }
}
