/*
 * Shows a single conversation, either a user chat or a group chat, and lets the user send text,
 * media, GIFs and real-emotion messages into it. The static factories put the chat name and type
 * into the arguments, and onCreate requires both. Views are wired in onCreateView. In
 * onActivityCreated the adapter is built together with a DiffUpdater, which is fed by two
 * PublishSubjects: presenter render callbacks push message lists into one, and adapter mutations
 * go through the other. Loading starts only once the emoji detector has loaded or failed. Each
 * resulting diff runs updateUIForNewMessages, which restores or adjusts scrolling and drives the
 * new-message button. The resume and pause handlers pair up the event bus, notification, presenter
 * and draft state, while serviceBound, loggedIn and the group-membership callbacks send any
 * message or files that were passed in the arguments.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.meltarix.portal.androidmediakeyboard.Category;
import com.meltarix.portal.androidmediakeyboard.Item;
import com.meltarix.portal.androidmediakeyboard.MediaKeyboardFragment;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.Profile;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.BotsWhitelist;
import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;
import com.meltarix.portal.mobilemessenger.library.data.ChatMessageItem;
import com.meltarix.portal.mobilemessenger.library.data.ChatTitle;
import com.meltarix.portal.mobilemessenger.library.data.GiphyItem;
import com.meltarix.portal.mobilemessenger.library.di.components.ChatComponent;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.ProfileActivity;
import com.meltarix.portal.mobilemessenger.library.events.AddressBookSyncSuccessfullyFinishedEvent;
import com.meltarix.portal.mobilemessenger.library.events.FilePrepForUploadFailureEvent;
import com.meltarix.portal.mobilemessenger.library.events.FilePrepForUploadProgressEvent;
import com.meltarix.portal.mobilemessenger.library.events.InvitationSendingFailed;
import com.meltarix.portal.mobilemessenger.library.events.ReadOnlyModeStateChangedEvent;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.FileTransferManager;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.notification.NewContactNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.presenter.ChatPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.ConnectionStatusPresenter;
import com.meltarix.portal.mobilemessenger.library.service.UploadService;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ChatActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.MediaSendingConfirmationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.PictureActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.RoomSettingsActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.VideoActivity;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.misc.DiffUpdater;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FastListsMerger;
import com.meltarix.portal.mobilemessenger.library.ui.misc.MessageStatusViewVisibilityChangingItemAnimator;
import com.meltarix.portal.mobilemessenger.library.ui.misc.NewMessageButtonScrollListener;
import com.meltarix.portal.mobilemessenger.library.ui.misc.PagedLoadingScrollListener;
import com.meltarix.portal.mobilemessenger.library.ui.misc.ScrollingContainerStateHolder;
import com.meltarix.portal.mobilemessenger.library.ui.misc.SharingHelper;
import com.meltarix.portal.mobilemessenger.library.ui.misc.SimpleAnimatorListener;
import com.meltarix.portal.mobilemessenger.library.ui.misc.UnknownUserActionsScrollListener;
import com.meltarix.portal.mobilemessenger.library.ui.view.ConnectionStateView;
import com.meltarix.portal.mobilemessenger.library.ui.view.ConnectionStateViewV14;
import com.meltarix.portal.mobilemessenger.library.ui.view.GiphyListChooserView;
import com.meltarix.portal.mobilemessenger.library.ui.view.MessageBox;
import com.meltarix.portal.mobilemessenger.library.ui.view.RealEmotionChooserView;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.HeavyObjectsLoader;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;
import com.meltarix.portal.mobilemessenger.library.utils.VideoTranscoder;
import com.meltarix.portal.mobilemessenger.library.view.ChatView;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.InvitationError;
import com.meltarix.portal.mobilemessenger.util.StringUtils;
import com.meltarix.portal.ogparser.data.OGParseResult;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.functions.Action0;
import rx.subjects.PublishSubject;

/**
 * Acts as the view for ChatPresenter and as the callback target for the message box, the adapter,
 * the dialogs, the media keyboard, the emotion and GIF choosers and the DiffUpdater. Instances are
 * meant to be built through the static factories, because onCreate throws when the name or type
 * argument is absent.
 */
@SuppressWarnings("LawOfDemeter")
public class ChatFragment extends BoundFragment
        implements MediaKeyboardFragment.OnMediaKeyboardCustomActionClickListener,
        MediaKeyboardFragment.OnMediaKeyboardItemSelectedListener, ChatMessageAdapter.Callbacks,
        AlertDialogTarget, InfoDialogFragment.OnInfoDialogListener, DiffUpdater.DiffUpdateCallback<ChatMessageItem>,
        UnknownUserActionsScrollListener.Callbacks, GiphyListChooserView.GiphySelectedCallback,
        MessageBox.Callbacks, RealEmotionChooserView.Callbacks, ChatView {
    public static final String TAG = "ChatFragment";

    /**
     * Bundle key for the layout manager state. saveListPosition writes it only while
     * isListScrolledToBottom is false, so a missing key on restore leads to the default scroll to
     * position 0.
     */
    private static final String STATE_LIST = "STATE_LIST";
    /**
     * Argument keys for a single file to send. checkSendFileMessageFromArgs reads both, removes
     * the URI and then routes the file through the media confirmation screen.
     */
    private static final String CHAT_FILE_URI = "CHAT_FILE_URI";
    private static final String CHAT_FILE_MEDIA_TYPE = "CHAT_FILE_MEDIA_TYPE";
    /**
     * Argument key for a text message given by withMessageToSend. checkSendMessageFromArgs sends
     * it once and then removes it, so recreation does not send it again.
     */
    private static final String CHAT_MESSAGE = "CHAT_MESSAGE";
    private static final String CHAT_NAME = "ROW_CHAT_NAME";
    private static final String CHAT_TYPE = "CHAT_TYPE";
    /**
     * Request code for MediaSendingConfirmationActivity. With RESULT_OK, onActivityResult reads
     * the "media_uri" and "media_type" extras and enqueues the upload.
     */
    public static final int REQUEST_CODE_CONFIRM_MEDIA_SENDING = 13375;
    /**
     * Request code and tag for the dialog warning that only one of several shared videos will be
     * sent. The positive button calls shareVideos again with confirmation.
     */
    private static final int REQUEST_CODE_ONE_VIDEO_SHARED = 13377;
    private static final String TAG_ONE_VIDEO_SHARED_DIALOG = "one_video_shared_dialog";
    /**
     * Argument key holding the Parcelable array of shared files. checkSendSharedItem consumes it
     * and removes it.
     */
    private static final String CHAT_FILES_TO_SHARE = "chat_files_to_share";
    /**
     * Key under which the failed invitation's message id is stored in invitationErrorDialogToken.
     * dialogNegativeButtonClicked reads it back to mark that message FAILED.
     */
    private static final String EXTRA_MESSAGE_ID = "message_id";
    private static final String STATE_LOGGED_IN = "STATE_LOGGED_IN";
    private static final String STATE_OPEN_VIDEO_FOR_MESSAGE_ID = "OPEN_VIDEO_FOR_MESSAGE_ID";
    private static final String STATE_UNKNOWN_USER_ACTIONS_DISMISSED = "UNKNOWN_USER_ACTIONS_DISMISSED";
    /**
     * Saves firstMessageToScrollTo, so the new-message button scrolls to the same adapter position
     * after recreation.
     */
    private static final String STATE_FIRST_MESSAGE_TO_SCROLL_TO = "STATE_FIRST_MESSAGE_TO_SCROLL_TO";
    private static final String STATE_INVITATION_ERROR_DIALOG_TOKEN = "invitation_error_dialog_token";
    private static final String STATE_IS_IN_CONTACT_EDITING_MODE = "is_in_contact_editing_mode";
    private static final String STATE_EDITED_CONTACT_ID = "edited_contact_id";

    /**
     * Value that the alert dialog callbacks compare against buttonId, not against
     * dialogRequestCode, before they act on the invalid-phone-number dialog.
     */
    private static final int REQ_CODE_ALERT_DIALOG_TARGET = 13379;
    private static final int REQUEST_CODE_CONFIRM_ENABLE_LINK_PREVIEW = 13376;
    private static final int REQUEST_CODE_AUTOMATIC_DOWNLOAD_VIDEO_PLAYBACK = 13378;
    private static final String TAG_ENABLE_PREVIEW_LINK_DIALOG = "enable_preview_link_dialog";
    private static final String AUTOMATIC_DOWNLOAD_DIALOG_TAG = "automatic_download_dialog";
    private static final String STATE_NEW_MESSAGE_VIEW_DISPLAYED = "STATE_NEW_MESSAGE_VIEW_DISPLAYED";
    /**
     * Fade duration in milliseconds, used by both showNewMessageView and hideNewMessageView.
     */
    private static final int NEW_MESSAGE_FADE_ANIMATION_DURATION = 300;

    private static final String INVITATION_ERROR_DIALOG_TAG = "invitation_chat_error_dialog";

    @Inject
    ChatDataManager chatDataManager;
    @Inject
    DataNotification dataNotification;
    @Inject
    EventBus eventBus;
    @Inject
    PicassoEncrypted picassoEncrypted;
    @Inject
    MessengerSettings messengerSettings;
    @Inject
    NewContactNotificationHelper newContactNotificationHelper;
    @Inject
    MimeTypeHandler mimeTypeHandler;
    @Inject
    ChatMessageNotificationHelper notificationHelper;
    @Inject
    RealEmotionManager realEmotionManager;
    @Inject
    MessageDataManager messageDataManager;
    @Inject
    Provider<EmojiDetector> emojiDetectorProvider;
    @Inject
    ProfilePictureLoader profilePictureLoader;
    @Inject
    TimeFormatter timeFormatter;

    @Inject
    UserDataManager userDataManager;
    @Inject
    FastListsMerger<ChatMessageItem> messagesMerger;
    @Inject
    ScrollingContainerStateHolder scrollingContainerStateHolder;
    @Inject
    InvitationProcessManager invitationProcessManager;
    @Inject
    ConnectionStatusPresenter connectionStatusPresenter;
    /**
     * Activity class started by openOtherUserProfile. The extras tell it which fragment to host
     * and pass the profile arguments.
     */
    @Inject
    @ProfileActivity
    Class<? extends AppCompatActivity> profileActivityClass;

    /**
     * Starts true for group chats and false otherwise. renderUserIsGroupMember overwrites it, and
     * renderUserIsGroupMemberError sets it to true. It controls both the group settings item and
     * whether input is blocked.
     */
    boolean isUserRoomMember;
    RealEmotionChooserView realEmotionChooserView;
    /**
     * Videos held while the one-video dialog is open. shareVideos sets it back to null once the
     * first video has been enqueued.
     */
    private Uri[] pendingShareVideoUris;
    /**
     * Set by the dismiss button and saved in instance state, so the unknown-user banner stays
     * hidden for this chat after recreation.
     */
    boolean unknownUserActionsViewDismissed = false;
    /**
     * Guards against starting the profile activity twice from fast taps. openOtherUserProfile sets
     * it and onResume clears it when the user returns.
     */
    private boolean fragmentOtherUserProfileExists;
    @Inject
    ChatPresenter presenter;
    private ConnectionStateView connectionStateView;
    /**
     * Subscription for the emoji detector load. onDestroyView cancels it, so the callback cannot
     * start loading messages into a destroyed view.
     */
    private Subscription emojiDetectorInitSubscription;

    /**
     * Adapter position that the new-message button scrolls to. showNewMessageView and
     * hideNewMessageView reset it to 0, and each further new message that arrives while the button
     * is shown adds 1.
     */
    private int firstMessageToScrollTo = 0;

    boolean isGroupChat;
    /**
     * Id of the video whose opening waits on the automatic-download dialog. It is saved in
     * instance state, so the dialog callbacks can still open the video after recreation.
     */
    long lastVideoToOpenMessageId;
    /**
     * Pending layout manager state from a restore. restoreListPosition applies it on the first
     * diff update that follows and then clears it.
     */
    private Parcelable recyclerViewSavedInstanceState;
    private String myId;
    /**
     * Source of message lists for adapterDiffUpdater. The render callbacks push full lists or
     * single items here, and messagesMerger combines them with the current items.
     */
    private PublishSubject<List<ChatMessageItem>> messagesSubject;
    /**
     * Carries actions that change adapter state, such as the chat name, the title or the header.
     * These pass through the DiffUpdater as its other-updates source instead of calling the
     * adapter directly.
     */
    private PublishSubject<Action0> otherAdapterUpdates;
    /**
     * Two-step flag set. dialogPositiveButtonClicked turns on editing mode, the next onResume sets
     * contactDataUpdateStarted, and the next updateUIForNewMessages calls processPhoneNumberUpdate
     * and clears both flags.
     */
    private boolean isInContactEditingMode;
    private boolean contactDataUpdateStarted;
    private long editedContactId;
    private ProfilePictureLoader.MenuItemTarget menuItemTarget;
    /**
     * Token handed to the invalid-phone-number alert dialog and returned in its callbacks. It is
     * kept in instance state together with the failed message id.
     */
    private Bundle invitationErrorDialogToken;
    private MediaKeyboardFragment mediaKeyboard;
    /**
     * First unread message, loaded in onCreate. It is passed to the adapter, and
     * updateUIForNewMessages scrolls to it when a diff leaves the current list empty.
     */
    private ChatMessage firstUnreadMessage;

    //related to handling unread messages in UI
    private int unreadMessagesCount;

    private Toolbar toolbar;
    private ChatComponent component;
    protected boolean loggedIn;
    private boolean isUserInAddressBook;
    /**
     * At most one of the two menu items is set, depending on the chat type. Both stay null until
     * onCreateOptionsMenu runs.
     */
    @Nullable
    private MenuItem groupSettingsMenuItem;
    @Nullable
    private MenuItem userProfileMenuItem;

    protected MessageBox messageBox;

    // The UI element which displays messages.
    protected RecyclerView messagesRecyclerView;

    /**
     * The name of the chat to show.
     */
    protected String chatName;
    /**
     * The type of chat to show ("USER" or "GROUP").
     */
    protected String chatType;
    /**
     * The currently displayed chat.
     */
    protected Chat chat;

    /**
     * Set by renderChatTitles. It is passed to the adapter at construction and afterwards updated
     * through otherAdapterUpdates. loadProfileIcon does nothing while it is null.
     */
    protected String chatTitle;

    protected ChatMessageAdapter chatMessagesAdapter;
    /**
     * Built in initChatMessageAdapter. onActivityCreated enables it with this fragment as the
     * callback, and onDestroyView cancels it.
     */
    DiffUpdater<ChatMessageAdapter, ChatMessageItem> adapterDiffUpdater;
    protected View unknownUserActionsView;

    protected View inactiveUserActionsView;

    /**
     * Button that appears when new messages arrive while the list is scrolled away. Its visibility
     * is saved under STATE_NEW_MESSAGE_VIEW_DISPLAYED.
     */
    protected View newMessageView;

    protected GiphyListChooserView giphyChooserView;

    /**
     * Create an instance of {@link ChatFragment} for a chat.
     *
     * @return Instance of {@link ChatFragment}.
     */
    public static ChatFragment showChat(Chat chat) {
        // Uses the chat's own name and type, so the new fragment opens that exact chat.
        return withNameAndType(chat.getName(), chat.getType());
    }

    /**
     * Shared by every factory. Writing both CHAT_NAME and CHAT_TYPE is what satisfies the check in
     * onCreate. The other factories add extra keys to this same bundle.
     */
    private static ChatFragment withNameAndType(String name, String type) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle arguments = new Bundle();
        arguments.putString(CHAT_NAME, name);
        arguments.putString(CHAT_TYPE, type);
        chatFragment.setArguments(arguments);
        return chatFragment;
    }

    /**
     * Create an instance of {@link ChatFragment} for a new user chat.
     *
     * @param receiverJid the new user's jid
     * @return Instance of {@link ChatFragment}.
     */
    public static ChatFragment showNewUserChat(String receiverJid) {
        // The type is the literal "USER", the same string that onResume and loggedIn compare
        // chatType against.
        return withNameAndType(receiverJid, "USER");
    }

    /**
     * @param userChat     {@link Chat} with which data we should load
     * @param sharedFiles to be send
     * @return Instance of {@link ChatFragment}.
     */
    public static ChatFragment withFilesToShare(Chat userChat, Parcelable[] sharedFiles) {
        // Adds the file array to the arguments built by withNameAndType. The files are sent later
        // by checkSendSharedItem, once the service is bound (user chats) or membership has been
        // checked (groups).
        ChatFragment chatFragment = withNameAndType(userChat.getName(), userChat.getType());
        Bundle arguments = chatFragment.getArguments();
        arguments.putParcelableArray(CHAT_FILES_TO_SHARE, sharedFiles);
        return chatFragment;
    }

    /**
     * @param userChat {@link Chat} with which data we should load
     * @param message to be send
     * @return Instance of {@link ChatFragment}.
     */
    public static ChatFragment withMessageToSend(Chat userChat, String message) {
        // The message is stored in the arguments and sent by checkSendMessageFromArgs, not here,
        // because sending needs a bound service or a confirmed group membership.
        ChatFragment chatFragment = withNameAndType(userChat.getName(), userChat.getType());
        Bundle arguments = chatFragment.getArguments();
        arguments.putString(CHAT_MESSAGE, message);
        return chatFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the fragment's own DI component and keeps it, because the adapter also receives
        // it for injecting its view holders.
        component = MessengerModule.INSTANCE.getLibComponent().chatComponent()
                .chatModule(new ChatModule()).build();
        component.inject(this);
        Bundle args = getArguments();
        if (args == null || !args.containsKey(CHAT_NAME) || !args.containsKey(CHAT_TYPE)) {
            throw new IllegalArgumentException("cannot be created without corresponding conversation!");
        }
        chatName = args.getString(CHAT_NAME);
        chatType = args.getString(CHAT_TYPE);
        // Title loading starts as early as possible. The presenter answers through
        // renderChatTitles.
        presenter.loadChatTitles(chatName, chatType);

        // Restores only the fields kept by onSaveInstanceState. The list position, login state and
        // new-message button are restored in onCreateView and initNewMessageView.
        if (savedInstanceState != null) {
            lastVideoToOpenMessageId = savedInstanceState.getLong(STATE_OPEN_VIDEO_FOR_MESSAGE_ID);
            unknownUserActionsViewDismissed = savedInstanceState.getBoolean(STATE_UNKNOWN_USER_ACTIONS_DISMISSED);
            invitationErrorDialogToken = savedInstanceState.getBundle(STATE_INVITATION_ERROR_DIALOG_TOKEN);
            isInContactEditingMode = savedInstanceState.getBoolean(STATE_IS_IN_CONTACT_EDITING_MODE);
            editedContactId = savedInstanceState.getLong(STATE_EDITED_CONTACT_ID);
            firstMessageToScrollTo = savedInstanceState.getInt(STATE_FIRST_MESSAGE_TO_SCROLL_TO);
        }

        myId = messengerSettings.getUserId();
        isUserInAddressBook = userDataManager.isUserInAddressBook(chatName);
        isGroupChat = ChatMessage.ChatType.GROUP.getString().equals(chatType);
        // Optimistic default: a group user is treated as a member until the presenter's membership
        // check answers.
        isUserRoomMember = isGroupChat; // assume the user is member of the group

        setHasOptionsMenu();
        messagesSubject = PublishSubject.create();
        otherAdapterUpdates = PublishSubject.create();

        // The unseen-message count sets the first batch size. A count above 300 is reset to 0 so
        // the batch falls back to 20. For example, 45 unseen gives a first batch of 65, while 350
        // gives 20.
        firstUnreadMessage = chatDataManager.getFirstUnreadMessageForChat(chatName, myId);
        unreadMessagesCount = chatDataManager.getFirstUnseenMessagePositionForChat(chatName, myId);
        if (unreadMessagesCount > 300) {
            unreadMessagesCount = 0;
        }
    }

    /**
     * Kept as an overridable hook. updateChatDetails calls it again after each chat update.
     */
    protected void setHasOptionsMenu() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (getActivity() == null) {
            // do nothing if we have been destroyed already
            return;
        }

        // We borrow different menu layouts for the two types of chats.
        if (isGroupChat) {
            inflater.inflate(R.menu.menu_group_chat, menu);
            // After the member check has run, isUserRoomMember decides whether the settings item
            // is visible when the menu is rebuilt.
            groupSettingsMenuItem = menu.findItem(R.id.action_group_settings);
            tintMenuIcon(groupSettingsMenuItem);

            // if the current user is no group member anymore, hide the group settings
            groupSettingsMenuItem.setVisible(isUserRoomMember);
        } else if (ChatMessage.ChatType.USER.getString().equals(chatType)) {
            inflater.inflate(R.menu.menu_chat, menu);
            userProfileMenuItem = menu.findItem(R.id.user_profile);
            tintMenuIcon(userProfileMenuItem);
            // Starts the avatar load into the profile item. It only runs once chatTitle is known.
            // Otherwise renderChatTitles triggers it later.
            loadProfileIcon();
        }
    }

    private void tintMenuIcon(MenuItem menuItem) {
        // Takes the tint color from the theme attribute of the current activity and applies it to
        // the item's icon.
        int tintColor = Utils.getThemeResId(getActivity(), R.attr.navigationBarTintColor);
        DrawableTintUtils.tintIcon(getActivity(), menuItem, tintColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (messengerSettings.isReadOnlyMode()) {
            return true; // just ignore clicks in read only mode
        }

        int itemId = item.getItemId();
        // Group settings opens RoomSettingsActivity for the loaded chat. The profile item does so
        // only for a JID chat name and only while no profile launch is pending. Either way the
        // click counts as handled.
        if (itemId == R.id.action_group_settings) {
            startActivity(RoomSettingsActivity.withRoom(getContext(), chat));
            return true;
        }
        if (itemId == R.id.user_profile) {
            if (Chat.isJid(chatName) && !fragmentOtherUserProfileExists) {
                openOtherUserProfile(chatName);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilePrepForUploadFailureEvent event) {
        // Chooses the snackbar text in this order: an explicit resource from the event wins, a
        // user cancel shows nothing, not enough space or a transcoding failure have their own
        // texts, and anything else falls back to the generic video upload error.
        int msgResId = R.string.msg_chat_error_uploading_video;
        if (event.errorMsgResId != 0) {
            msgResId = event.errorMsgResId;
        } else if (event.canceledByUser) {
            return;
        } else if (event.exception instanceof VideoTranscoder.NotEnoughSpaceException) {
            msgResId = R.string.msg_chat_error_video_not_enough_space;
        } else if (event.exception instanceof VideoTranscoder.TranscodingException) {
            msgResId = R.string.msg_chat_error_video_transcoding_failed;
        }
        showUserInfo(msgResId);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilePrepForUploadProgressEvent event) {
        // Each progress event makes sure the video preparation dialog for that media URI is
        // showing.
        VideoPreparationDialog.checkShow(getFragmentManager(), event.mediaUri);
    }

    /**
     * Restore the list's scroll position saved in onSaveInstanceState.
     */
    protected void restoreListPosition() {
        if (recyclerViewSavedInstanceState != null) {
            messagesRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewSavedInstanceState);
            recyclerViewSavedInstanceState = null; // rm this instance, once it has been used
        }
    }

    /**
     * Every picked, captured or shared single file passes through this confirmation screen. The
     * upload starts only when the screen returns RESULT_OK to onActivityResult.
     */
    private void confirmMediaSending(Uri mediaUri, String mediaType) {
        startActivityForResult(MediaSendingConfirmationActivity.createIntent(getActivity(), mediaUri, mediaType),
                REQUEST_CODE_CONFIRM_MEDIA_SENDING);
    }

    /**
     * Video types also show the preparation dialog. Every type is then handed to UploadService
     * with the chat name and type. checkShare is false for confirmed media and true for shared
     * files and videos.
     */
    private void prepareFilesToSend(Uri mediaUri, String mediaType, boolean checkShare) {
        if (mimeTypeHandler.isVideoMimeType(mediaType)) {
            VideoPreparationDialog.checkShow(getFragmentManager(), mediaUri);
        }
        UploadService.enqueueForUpload(getContext(), mediaUri, mediaType, chatName, chatType, checkShare);
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Writes STATE_LIST only when the visible range does not reach the end of the adapter, as
        // decided by isListScrolledToBottom.
        saveListPosition(savedInstanceState);

        savedInstanceState.putBoolean(STATE_LOGGED_IN, loggedIn);
        savedInstanceState.putLong(STATE_OPEN_VIDEO_FOR_MESSAGE_ID, lastVideoToOpenMessageId);
        savedInstanceState.putBoolean(STATE_UNKNOWN_USER_ACTIONS_DISMISSED, unknownUserActionsViewDismissed);
        savedInstanceState.putBundle(STATE_INVITATION_ERROR_DIALOG_TOKEN, invitationErrorDialogToken);
        savedInstanceState.putBoolean(STATE_IS_IN_CONTACT_EDITING_MODE, isInContactEditingMode);
        savedInstanceState.putLong(STATE_EDITED_CONTACT_ID, editedContactId);
        savedInstanceState.putInt(STATE_FIRST_MESSAGE_TO_SCROLL_TO, firstMessageToScrollTo);

        // Only visibility is saved. initNewMessageView shows the button at full alpha on restore,
        // without animating it.
        boolean isNewMessageViewDisplayed = newMessageView.getVisibility() == View.VISIBLE;
        savedInstanceState.putBoolean(STATE_NEW_MESSAGE_VIEW_DISPLAYED, isNewMessageViewDisplayed);
    }

    private void saveListPosition(Bundle savedInstanceState) {
        // Save current listview position if the list is not scrolled to bottom.
        if (messagesRecyclerView != null && !isListScrolledToBottom()) {
            savedInstanceState.putParcelable(STATE_LIST, messagesRecyclerView.getLayoutManager()
                    .onSaveInstanceState());
        }
    }

    /**
     * @return true if currently the list is scrolled to bottom (new messages shown)
     */
    protected boolean isListScrolledToBottom() {
        // Returns true when the visible range reaches the last adapter position. For example,
        // first visible 10 with 8 children and 18 items gives 18 >= 18, which is true. It needs
        // both the recycler view and the adapter to be set.
        final LinearLayoutManager layoutManager =
                (LinearLayoutManager) this.messagesRecyclerView.getLayoutManager();
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        final int visibleItemCount = this.messagesRecyclerView.getChildCount();
        final int totalItemCount = this.chatMessagesAdapter.getItemCount();
        return (firstVisibleItemPosition + visibleItemCount >= totalItemCount);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat, container, false);
        // The order matters. The presenter is attached before any view asks it for something,
        // findViews runs before the init methods that use its fields, and initMessageBox runs
        // before the emotion and GIF choosers, which subscribe to the message box text.
        presenter.attachView(this);
        initActionBar(rootView);
        findViews(rootView);
        initNewMessageView(savedInstanceState);
        initChatRecyclerView();
        initMessageBox();
        initUnknownUserActionsView();
        initInactiveUserActionsView();
        initConnectionStateView(rootView);
        initMediaKeyboard();
        initRealEmotionChooserView(rootView);
        initGiphyChooserView(rootView);

        // The list state is only stored here. It is applied on the first diff update, when the
        // adapter holds items.
        if (savedInstanceState != null) {
            // Restore old listview state (scroll position).
            recyclerViewSavedInstanceState = savedInstanceState.getParcelable(STATE_LIST);

            // Passes the saved login state to the presenter, because the loggedIn callback may not
            // fire again after recreation.
            loggedIn = savedInstanceState.getBoolean(STATE_LOGGED_IN);
            presenter.setLoggedIn(loggedIn);
        }

        return rootView;
    }

    private void initActionBar(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        // The toolbar becomes the activity's action bar with an up button only in portrait. In
        // landscape it is hidden.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);

            final ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    private void findViews(View rootView) {
        messageBox = rootView.findViewById(R.id.messageBox);
        messagesRecyclerView = rootView.findViewById(R.id.message_list_view);
        unknownUserActionsView = rootView.findViewById(R.id.chat_unknown_user_actions_view);
        inactiveUserActionsView = rootView.findViewById(R.id.chat_inactive_user_actions_view);
        newMessageView = rootView.findViewById(R.id.new_message_view);
    }

    private void initNewMessageView(Bundle savedInstanceState) {
        // Shows the button immediately when it was visible before recreation, skipping the
        // fade-in.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(STATE_NEW_MESSAGE_VIEW_DISPLAYED, false)) {
                newMessageView.setVisibility(View.VISIBLE);
                newMessageView.setAlpha(1f);
            }
        }

        // Scrolls first and hides afterwards, because hideNewMessageView resets
        // firstMessageToScrollTo to 0.
        newMessageView.setOnClickListener(v -> {
            LinearLayoutManager layoutManager = (LinearLayoutManager) messagesRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(firstMessageToScrollTo, 0);
            hideNewMessageView();
        });
    }

    private void initChatRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout puts adapter position 0 at the bottom. That is why the code elsewhere
        // scrolls to position 0 to show the latest message and treats index 0 of the item lists as
        // the newest.
        linearLayoutManager.setReverseLayout(true);
        messagesRecyclerView.setLayoutManager(linearLayoutManager);

        // This listener decides how the unknown-user banner reacts to scrolling. It asks
        // shouldDisplayUnknownUserActions through the Callbacks interface.
        UnknownUserActionsScrollListener unknownUserActionsListener = new UnknownUserActionsScrollListener(
                unknownUserActionsView, this, scrollingContainerStateHolder);
        messagesRecyclerView.addOnScrollListener(unknownUserActionsListener);

        MessageStatusViewVisibilityChangingItemAnimator itemAnimator = new MessageStatusViewVisibilityChangingItemAnimator();

        // With change animations off, an updated item is rebound in place instead of being
        // cross-faded.
        itemAnimator.setSupportsChangeAnimations(false);

        messagesRecyclerView.setItemAnimator(itemAnimator);
    }

    private void initMessageBox() {
        messageBox.setFragment(this);
        messageBox.setCallbacks(this);
        // Image and media buttons are enabled only for a chat name in JID form. updateChatDetails
        // re-evaluates this after a rename.
        messageBox.setImageIconsEnabled(Chat.isJid(chatName));
        presenter.checkVoiceRecognitionSupport();
        presenter.checkIfCameraIsPresent();

        // Each text change after the first three becomes a true trigger, which the presenter uses
        // to send composing state.
        Observable<Boolean> editTextObservable = messageBox.afterTextChangedEvents()
                .map((TextViewAfterTextChangeEvent e) -> true) // convert into trigger, skipping the first three events
                .skip(3);

        presenter.listenForComposingState(editTextObservable, ChatMessage.ChatType.USER, chatName);
    }

    private void initUnknownUserActionsView() {
        ChatFragment fragment = this;
        // make sure that there is no click happening on the root after we click on a link
        unknownUserActionsView.setOnClickListener(null);
        View dismissButtonView = unknownUserActionsView.findViewById(R.id.unknown_user_actions_dismiss);
        // INVISIBLE keeps the banner's layout space. The flag is saved in instance state, so the
        // banner stays dismissed after recreation.
        dismissButtonView.setOnClickListener(v -> {
            fragment.unknownUserActionsViewDismissed = true;
            fragment.unknownUserActionsView.setVisibility(View.INVISIBLE);
        });
        View addButtonView = unknownUserActionsView.findViewById(R.id.unknown_user_actions_button_add);
        addButtonView.setOnClickListener(v -> {
            // Opens the system add-contact screen with the stored profile. Without a profile it
            // shows an error snackbar.
            Profile profile = fragment.userDataManager.loadProfileByJid(fragment.chatName);
            if (profile != null) {
                startActivity(ContactUtilities.createAddContactIntent(profile));
            } else {
                showUserInfo(R.string.msg_chat_error_adding_contact);
            }
        });

        int unknownUserActionsViewVisibility = shouldDisplayUnknownUserActions() ? View.VISIBLE : View.INVISIBLE;
        unknownUserActionsView.setVisibility(unknownUserActionsViewVisibility);
    }

    private void initInactiveUserActionsView() {
        ChatFragment fragment = this;
        View createButton = inactiveUserActionsView.findViewById(R.id.inactive_user_actions_button_new);
        // Opens the chat with the user's enabled profile for the same phone number: the existing
        // chat if there is one, otherwise a new user chat. CLEAR_TOP clears the activities above
        // the target.
        createButton.setOnClickListener(v -> {
            Intent intent;
            Profile activeProfile = getActiveUserProfile();
            if (activeProfile != null) {
                Chat chat = fragment.chatDataManager.loadChat(activeProfile.getJid());
                if (chat != null) {
                    intent = ChatActivity.showChat(getContext(), chat.getId());
                } else {
                    intent = ChatActivity.showNewUserChat(getContext(), activeProfile.getJid());
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The banner only appears for an inactive one-to-one contact. Its buttons are shown only
        // when an enabled profile with the same phone number exists.
        if (shouldDisplayInactiveUserActions()) {
            inactiveUserActionsView.setVisibility(View.VISIBLE);
            View buttonsLayout = inactiveUserActionsView.findViewById(R.id.inactive_user_actions_buttons_layout);
            TextView textView = inactiveUserActionsView.findViewById(R.id.inactive_user_actions_text);
            textView.setText(R.string.msg_chat_inactive_user);
            Profile activeProfile = getActiveUserProfile();
            if (activeProfile != null) {
                buttonsLayout.setVisibility(View.VISIBLE);
            } else {
                buttonsLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initMediaKeyboard() {
        // Reuses the keyboard fragment that the child fragment manager restored after recreation.
        // Attaching it again would add a second instance.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.media_keyboard_container);
        if (fragment != null) {
            mediaKeyboard = (MediaKeyboardFragment) fragment;
        } else {
            mediaKeyboard = MediaKeyboardFragment.attachToFragment(this, R.id.media_keyboard_container);
        }
    }

    private void initRealEmotionChooserView(View rootView) {
        realEmotionChooserView = rootView.findViewById(R.id.real_emotion_chooser);
        realEmotionChooserView.setImagesDownloader(picassoEncrypted);
        realEmotionChooserView.setCallbacks(this);
        // The emotion chooser listens directly to the message box text.
        messageBox.addTextChangedListener(realEmotionChooserView);
    }

    private void initGiphyChooserView(View rootView) {
        giphyChooserView = rootView.findViewById(R.id.giphy_chooser_view);
        // Skips the first text event, so the GIF search only reacts to later edits.
        giphyChooserView.subscribeToQueryChangedEvents(messageBox.afterTextChangedEvents().skip(1));
        giphyChooserView.setGiphySelectedCallback(this);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here because it needs the activity. The chat is loaded before
        // loading starts, because startLoadingMessages does nothing while chat is null.
        initChatMessageAdapter();
        chat = chatDataManager.loadChat(chatName);
        presenter.loadRealEmotions();
        messageBox.requestFocusOnInput();
        adapterDiffUpdater.enableUpdates(this);
        loadEmojiDetectorAndStartLoadingMessages();
    }

    private void initChatMessageAdapter() {
        chatMessagesAdapter = new ChatMessageAdapter(getActivity(),
                messengerSettings, myId, chatName, chatType, chatTitle, mimeTypeHandler,
                new WeakReference<>(this), component, firstUnreadMessage);
        // Stable ids let RecyclerView keep items matched across the diff updates and let
        // notifyItemWithIdChanged address items by message id.
        chatMessagesAdapter.setHasStableIds(true);
        chatMessagesAdapter.registerChatDataObserver();
        messagesRecyclerView.setAdapter(chatMessagesAdapter);
        // Every list pushed to messagesSubject is merged by messagesMerger, and the result is
        // dispatched to the adapter. Actions from otherAdapterUpdates travel the same pipeline.
        adapterDiffUpdater = DiffUpdater.Builder.newDiffUpdater(chatMessagesAdapter, messagesSubject.asObservable())
                .withMerger(messagesMerger)
                .withOtherUpdatesSource(otherAdapterUpdates)
                .build();
    }

    private void loadEmojiDetectorAndStartLoadingMessages() {
        long startTime = System.currentTimeMillis();
        ChatFragment fragment = this;
        // Loading always continues: after a successful load the detector is given to the adapter,
        // the emotion chooser and the message box, while after a failure messages load without it.
        emojiDetectorInitSubscription = HeavyObjectsLoader.loadEmojiDetector(emojiDetectorProvider, emojiDetector -> {
            LogUtils.d(ChatFragment.TAG,
                    "Loaded EmojiDetector in " + (System.currentTimeMillis() - startTime) + " ms");
            fragment.chatMessagesAdapter.setEmojiDetector(emojiDetector);
            fragment.realEmotionChooserView.setEmojiDetector(emojiDetector);
            fragment.messageBox.setEmojiDetector(emojiDetector);
            fragment.startLoadingMessages();
        }, exception -> {
            LogUtils.w(ChatFragment.TAG, "Failed to initialized EmojiDetector");
            fragment.startLoadingMessages();
        });
    }

    void startLoadingMessages() {
        if (chat != null) {
            // Requests page 1 with the first batch size, then installs the paging and new-message
            // listeners. With no chat, nothing is loaded and no listener is added.
            presenter.loadMessages(chat.getId(), 1, getMessageBatchSize());
            installPagedLoadingListener(chat.getId());
            installNewMessageButtonScrollListener();
        }
    }

    /**
     * Makes the first page large enough to include every unread message plus 20. For example, 5
     * unread gives 20 and 45 unread gives 65.
     */
    int getMessageBatchSize() {
        if (unreadMessagesCount < 20) {
            return 20;
        }
        return 20 + unreadMessagesCount;
    }

    private void installPagedLoadingListener(Long chatId) {
        // With the default batch of 20 it requests page n with 20 items. With a larger first batch
        // it asks for a total count instead: 45 unread (batch 65) gives 65 for page 1 and 2×20+65
        // = 105 for page 2.
        PagedLoadingScrollListener pagedListener = new PagedLoadingScrollListener(20) {
            @Override
            protected void onLoadPage(int page) {
                if (getMessageBatchSize() == 20) {
                    presenter.loadMessages(chatId, page, page == 1 ? getMessageBatchSize() : 20);
                } else {
                    int messagesGivenForPage = (page == 1) ?
                             getMessageBatchSize()
                            : (page * 20) + getMessageBatchSize();
                    presenter.loadMessages(chatId, messagesGivenForPage);
                }
            }
        };
        messagesRecyclerView.addOnScrollListener(pagedListener);
    }

    private void installNewMessageButtonScrollListener() {
        NewMessageButtonScrollListener newMessageButtonScrollListener =
                new NewMessageButtonScrollListener() {
                    @Override
                    protected void onPageEndReached() {
                        // Reaching the end of the list hides the button, because there is nothing
                        // left to jump to.
                        hideNewMessageView();
                    }
                };
        messagesRecyclerView.addOnScrollListener(newMessageButtonScrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentOtherUserProfileExists = false;
        // tracking
        AnalyticsTrackerInstance.trackPI("chat");

        // Registered here and unregistered in onPause, so the event subscribers only run while the
        // fragment is resumed.
        eventBus.register(this);
        // Marks this chat as active in the notification helper. onPause clears it again with null.
        notificationHelper.setActiveChatName(chatName);
        picassoEncrypted.bind();
        // Loads chat details before computing input visibility, because updateMessageBoxVisibility
        // reads the chat's participant count.
        loadChatDetails();
        updateMessageBoxVisibility();

        // The first resume after returning from the contact editor arms processPhoneNumberUpdate
        // for the next diff update.
        if (isInContactEditingMode) {
            contactDataUpdateStarted = true;
        }

        // clear notification
        if ("USER".equals(chatType)) {
            presenter.clearNewContactNotification(newContactNotificationHelper, chatName);
        }

        // Subscriptions restart on every resume. reloadMessages then fetches whatever arrived
        // while the fragment was paused.
        presenter.onResume();
        presenter.subscribeToMessageChanges(chatName);
        presenter.restoreMessageDraft(chat);
        connectionStatusPresenter.attachView(connectionStateView);
        connectionStatusPresenter.onResume();
        reloadMessages();

        if (isGroupChat) {
            // update menu item visibility in case we are no longer a group member
            presenter.checkIfUserGroupMember(chatName);
        } else {
            // refresh the other user's public key
            presenter.fetchPublicKey(chatName);
        }

        // Hands the media keyboard to the message box on every resume.
        messageBox.setMediaKeyboard(mediaKeyboard);
    }

    void updateMessageBoxVisibility() {
        LogUtils.v(TAG, "read only mode is " + (messengerSettings.isReadOnlyMode() ? "on" : "off"));
        LogUtils.v(TAG, "is user member of the group: " + isUserRoomMember);
        LogUtils.v(TAG, "is group chat? " + isGroupChat);
        LogUtils.v(TAG, "participants: " + (chat != null ? chat.getNumOfParticipants() : "null"));
        LogUtils.v(TAG, "is with inactive user? " + shouldDisplayInactiveUserActions());

        // Input is hidden in read-only mode, for a group with no chat, with one or fewer
        // participants or without membership, and for an inactive contact. For example, a group
        // with 1 participant hides the box even for a member.
        boolean isInputBlocked = messengerSettings.isReadOnlyMode()
                || (isGroupChat && (chat == null || chat.getNumOfParticipants() <= 1 || !isUserRoomMember))
                || shouldDisplayInactiveUserActions();

        LogUtils.v(TAG, "modifying message box visibility to " + (isInputBlocked ? " gone" : " visible"));
        messageBox.setVisibility(isInputBlocked ? View.GONE : View.VISIBLE);
    }

    private void reloadMessages() {
        if (chat != null) {
            // Uses the last entry of the adapter's current items as the reference and asks only
            // for messages newer than its proper time. An empty adapter triggers no request.
            List<ChatMessageItem> currentItems = chatMessagesAdapter.getCurrentItems();
            if (!currentItems.isEmpty()) {
                ChatMessageItem latestMessageItem = currentItems.get(currentItems.size() - 1);
                presenter.loadMessagesNewerThan(chat.getId(), latestMessageItem.getMessage().getProperTime());
            }
        }
    }

    @Override
    public void diffUpdateDispatched(List<ChatMessageItem> oldItems, List<ChatMessageItem> currentItems) {
        // Note the argument order: the current items come first when this is forwarded.
        updateUIForNewMessages(currentItems, oldItems);
    }

    @Override
    public void diffFailed(Throwable throwable) {
        LogUtils.e(TAG, "Failed to update adapter", throwable);
    }


    @Override
    public boolean shouldDisplayUnknownUserActions() {
        // The banner appears only for a one-to-one chat with an active contact that is not
        // whitelisted as a bot, not in the address book and not dismissed.
        return !shouldDisplayInactiveUserActions() && !isGroupChat && !BotsWhitelist.isBot(chatName)
                && !isUserInAddressBook && !unknownUserActionsViewDismissed;
    }

    private boolean shouldDisplayInactiveUserActions() {
        Profile profile = userDataManager.loadProfileByJid(chatName);
        return !isGroupChat && Profile.isInactive(profile);
    }

    Profile getActiveUserProfile() {
        Profile profile = userDataManager.loadProfileByJid(chatName);
        // Looks up the chat's profile and returns the enabled profile with the same phone number,
        // or whatever the data manager returns when there is none.
        return userDataManager.loadEnabledProfileForPhoneNumber(profile.getPhone());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.d(TAG, "Permissions request result: request code " + requestCode +
                ", permissions: " + Arrays.toString(permissions) + ", results: " + Arrays.toString(grantResults));

        // ignore results arriving when the fragment is no longer added
        if (!isAdded()) {
            return;
        }

        // Permission results belong to the message box, which started the requests for camera,
        // gallery and similar features.
        messageBox.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(TAG, "Activity result: request code " + requestCode + ", result code " + resultCode);

        // ignore results arriving when the fragment is no longer added
        if (!isAdded()) {
            return;
        }

        // Only a confirmed media send is handled here. Every other result, including
        // cancellations, is forwarded to the message box.
        if (requestCode == REQUEST_CODE_CONFIRM_MEDIA_SENDING && resultCode == Activity.RESULT_OK) {
            Uri mediaUri = data.getParcelableExtra("media_uri");
            String mediaType = data.getStringExtra("media_type");
            prepareFilesToSend(mediaUri, mediaType, false);
        } else {
            messageBox.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onSendMessage(final String message) {
        try {
            String trimmedMessage = message.trim();

            // In emotion mode the selected emotion's id is sent with the text, and the mode is
            // then toggled off. A normal send also clears the unread marker in the adapter.
            if (realEmotionChooserView.isOpen()) {
                RealEmotion selectedEmotion = realEmotionChooserView.getSelectedRealEmotionElement();
                presenter.sendRealEmotionMessage(trimmedMessage, chatName, chatType, selectedEmotion.getRealEmotionId());

                messageBox.toggleRealEmotionMode();
            } else {
                presenter.sendMessage(trimmedMessage, chatName, chatType);
                chatMessagesAdapter.clearUnreadMessagePoint();
            }
            return true;
        } catch (IllegalStateException e) {
            if (getActivity() != null) {
                showUserInfo(R.string.msg_chat_error_sending_message_short);
            }
        }
        return false;
    }

    @Override
    public void onPictureTaken(Uri pictureUri) {
        // Camera pictures and captured videos carry a fixed MIME type. Gallery picks pass along
        // the type they were selected with.
        confirmMediaSending(pictureUri, "image/jpeg");
    }

    @Override
    public void onMediaSelected(Uri mediaUri, String mediaType) {
        confirmMediaSending(mediaUri, mediaType);
    }

    @Override
    public void onVideoCaptured(Uri videoUri) {
        confirmMediaSending(videoUri, "video/mp4");
    }

    void showUserInfo(int messageResId) {
        // Shows a long snackbar on the root view. Without a view it only logs, so callbacks
        // arriving after the view is destroyed do not crash.
        View rootView = getView();
        if (rootView != null) {
            Utils.showCustomSnackbar(Snackbar.make(rootView, getResources().getString(messageResId),
                    Snackbar.LENGTH_LONG), getActivity());
        } else {
            LogUtils.w(TAG, "Couldn't showUserInfo because view was unavailable");
        }
    }

    @Override
    public void onToggleRealEmotionMode(boolean on) {
        if (on) {
            realEmotionChooserView.show();
        } else {
            realEmotionChooserView.hide();
        }
    }

    @Override
    public void showGiphyChooser() {
        giphyChooserView.setVisibility(View.VISIBLE);
        // Starts a search with the text already typed, so the chooser opens with matching results.
        giphyChooserView.searchGifs(messageBox.getText());
    }

    @Override
    public void hideGiphyChooser() {
        giphyChooserView.setVisibility(View.GONE);
    }

    @Override
    public void serviceBound() {
        super.serviceBound();
        // The presenter receives the binder before any send, because the argument checks below may
        // send immediately.
        presenter.setServiceBinder(serviceBinder);
        presenter.setServiceBound(true);

        // Only a JID chat name triggers argument processing. User chats send shared items and
        // messages at once, while groups defer until renderUserIsGroupMember or its error
        // callback.
        if (StringUtils.isValidJid(chatName)) {
            checkSendFileMessageFromArgs();
            if (!isGroupChat) {
                // group chats send shared items and messages once the membership has been checked
                checkSendSharedItem(true);
                checkSendMessageFromArgs(true);
            }
        }
    }

    @Override
    public void loggedIn() {
        super.loggedIn();
        loggedIn = true;
        presenter.setLoggedIn(true);

        // User chats enable the action buttons and sync the contact profile. Group chats refresh
        // the room instead.
        if ("USER".equals(chatType)) {
            // safe to send messages to an user when we are logged in
            messageBox.setActionButtonsEnabledState(true);

            if (StringUtils.isValidJid(chatName)) {
                presenter.syncUserProfile(chatName);
            }
        } else {
            // update room in order to refresh the participants numbers
            presenter.updateRoom(chatName);
        }

        // The adapter is redrawn only when attached and already created, because loggedIn can
        // arrive before onActivityCreated.
        if (isAdded() && chatMessagesAdapter != null) {
            notifyAdapterInMainThread();
        }
    }

    private void notifyAdapterInMainThread() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ChatFragment fragment = this;
            // runOnUiThread posts the refresh to the UI thread, because this path may start on
            // another thread.
            activity.runOnUiThread(() -> fragment.chatMessagesAdapter
                    .notifyDataSetChanged());
        }
    }

    void checkSendMessageFromArgs(boolean sendMessage) {
        Bundle arguments = getArguments();
        // The key is removed before use, so the message is handled at most once. With sendMessage
        // false it is dropped and an error snackbar shows instead.
        String message = arguments.getString(CHAT_MESSAGE);
        getArguments().remove(CHAT_MESSAGE);

        if (message != null) {
            if (sendMessage) {
                presenter.sendMessage(message, chatName, chatType);
            } else {
                showUserInfo(R.string.msg_chat_error_sending_message_short);
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    void checkSendFileMessageFromArgs() {
        Bundle arguments = getArguments();
        Uri uri = arguments.getParcelable(CHAT_FILE_URI);
        String mimeType = arguments.getString(CHAT_FILE_MEDIA_TYPE);

        // Only the URI key is removed. The null URI check then keeps the confirmation screen from
        // opening again.
        getArguments().remove(CHAT_FILE_URI);

        if (uri != null) {
            confirmMediaSending(uri, mimeType);
        }
    }


    void checkSendSharedItem(boolean sendMessage) {
        Context context = getContext();
        Bundle arguments = getArguments();

        // The key is removed once it is found, even when its array is null. The items are sent
        // only when sendMessage is true, and otherwise an error snackbar shows.
        if (context != null && arguments != null && arguments.containsKey(CHAT_FILES_TO_SHARE)) {
            Parcelable[] sharedItems = arguments.getParcelableArray(CHAT_FILES_TO_SHARE);
            arguments.remove(CHAT_FILES_TO_SHARE);

            if (sharedItems != null) {
                if (sendMessage) {
                    sendFiles(SharingHelper.ShareFileItem.fromParcelableArray(sharedItems));
                } else {
                    showUserInfo(R.string.msg_chat_error_sending_message_short);
                }
            }
        }
    }

    public void sendFiles(SharingHelper.ShareFileItem[] shareItems) {
        // Images are each enqueued as JPEG right away. Videos are collected and go through
        // shareVideos, and any other file type is skipped.
        List<Uri> videoUris = new ArrayList<>();
        for (SharingHelper.ShareFileItem item : shareItems) {
            switch (item.getFileType()) {
            case IMAGE:
                prepareFilesToSend(item.getFileUri(), "image/jpeg", true);
                break;
            case VIDEO:
                videoUris.add(item.getFileUri());
                break;
            default:
                break; // do nothing for other file types
            }
        }
        if (videoUris.size() > 0) {
            shareVideos(videoUris.toArray(new Uri[videoUris.size()]), false);
        }
    }

    private void shareVideos(Uri[] videoUris, boolean userConfirmedShareOfMultipleVideos) {
        if (videoUris != null && videoUris.length > 0) {
            // Sends the first video only. For example, three shared videos first open the warning
            // dialog, and after the positive button the first is enqueued and the other two files
            // are deleted.
            if (userConfirmedShareOfMultipleVideos || videoUris.length < 2) {
                prepareFilesToSend(videoUris[0], "video/mp4", true);

                // delete the other files since the user has been informed they were removed
                for (int i = 1; i < videoUris.length; i++) {
                    Utils.deleteFile(videoUris[i]);
                }
                pendingShareVideoUris = null;
            } else {
                // show dialog informing the user we only accept one video
                pendingShareVideoUris = videoUris;
                InfoDialogFragment dialogFragment = InfoDialogFragment.newInstance(getContext(),
                        R.drawable.ic_messenger_message_warning,
                        R.string.msg_chat_title_one_video_shared, R.string.msg_chat_message_one_video_shared);
                dialogFragment.setTargetFragment(ChatFragment.this, REQUEST_CODE_ONE_VIDEO_SHARED);
                dialogFragment.show(getFragmentManager(), TAG_ONE_VIDEO_SHARED_DIALOG);
            }
        }
    }

    @Override
    public void onInfoDialogPositiveButtonClicked(int requestCode) {
        // All three dialogs share this callback, and requestCode tells them apart. For the
        // download dialog both buttons open the video, because the choice is handled inside the
        // dialog.
        if (requestCode == REQUEST_CODE_ONE_VIDEO_SHARED) {
            // user accepted that we will send one video only
            shareVideos(pendingShareVideoUris, true);
        } else if (requestCode == REQUEST_CODE_CONFIRM_ENABLE_LINK_PREVIEW) {
            // Turning on link previews redraws every row, so existing messages can load their
            // previews.
            messengerSettings.setShowLinkPreview(true);
            chatMessagesAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_AUTOMATIC_DOWNLOAD_VIDEO_PLAYBACK) {
            presenter.openOrDownloadVideo(lastVideoToOpenMessageId);
        }
    }

    @Override
    public void onInfoDialogNegativeButtonClicked(int requestCode) {
        if (requestCode == REQUEST_CODE_AUTOMATIC_DOWNLOAD_VIDEO_PLAYBACK) {
            presenter.openOrDownloadVideo(lastVideoToOpenMessageId);
        }
    }

    @Override
    public void sendGiphyGif(Uri gifUri) {
        // GIFs chosen from the picker are uploaded directly, without the confirmation screen.
        UploadService.enqueueForUpload(getContext(), gifUri, "image/gif", chatName, chatType, true);
    }


    @Override
    public void displayOriginalImage(@NotNull ImageView sharedImageView,
                                     long messageId,
                                     @NotNull String senderJid) {
        FragmentActivity fragmentActivity = getActivity();
        // Returns early when detached. The thumbnail scale-up animation is used only when the
        // image view has a drawable, which is cast to BitmapDrawable.
        if (checkActivityDead(fragmentActivity)) return;

        Intent intent = PictureActivity.create(fragmentActivity, messageId, senderJid);

        Drawable drawable = sharedImageView.getDrawable();
        Bundle animationOptions = drawable != null
                ? ActivityOptionsCompat.makeThumbnailScaleUpAnimation(
                        sharedImageView, ((BitmapDrawable) drawable).getBitmap(), 0, 0)
                        .toBundle()
                : null;
        ActivityCompat.startActivity(fragmentActivity, intent, animationOptions);
    }

    @Override
    public void displayOriginalVideo(long messageId) {
        if (checkActivityDead(getActivity())) return;

        // Stores the id so the dialog callbacks can open it. The download dialog appears only
        // until it has been shown once, and after that the video opens directly.
        lastVideoToOpenMessageId = messageId;
        if (!messengerSettings.hasAutomaticDownloadDialogAlreadyBeenShown()) {
            showAutomaticMediaDownloadDialog(REQUEST_CODE_AUTOMATIC_DOWNLOAD_VIDEO_PLAYBACK);
        } else {
            presenter.openOrDownloadVideo(messageId);
        }
    }

    @Override
    public void onRetryFailedMessage(ChatMessageItem chatMessageItem) {
        presenter.retryFailedMessage(chatMessageItem);
    }

    @Override
    public void onDeleteFailedMessage(ChatMessageItem chatMessageItem) {
        presenter.deleteFailedMessage(chatMessageItem, chatName);
    }

    @Override
    public void showEnableLinkPreviewConfirmationDialog() {
        InfoDialogFragment dialogFragment =
                InfoDialogFragment.newInstance(getActivity(), R.drawable.ic_messenger_message_info,
                        R.string.msg_chat_title_enable_link_preview, R.string.msg_chat_message_enable_link_preview,
                        R.string.msg_chat_allow_enable_link_preview, R.string.msg_chat_deny_enable_link_preview);
        dialogFragment.setTargetFragment(ChatFragment.this, REQUEST_CODE_CONFIRM_ENABLE_LINK_PREVIEW);
        dialogFragment.show(getFragmentManager(), TAG_ENABLE_PREVIEW_LINK_DIALOG);
    }

    @Override
    public void loadLinkPreviewMetadata(final long messageId, final String linkUrl) {
        presenter.loadLinkPreview(messageId, linkUrl);
    }

    @Override
    public File getLocalFile(ChatMessage chatMessage, XFile.FileType fileType) throws IOException {
        return presenter.getLocalFile(chatMessage, fileType);
    }

    @Override
    public Single<Boolean> checkDecryptMessage(final ChatMessage chatMessage) {
        // Goes to the bound service through serviceBinder, without a null check.
        return serviceBinder.checkDecryptMessage(chatMessage);
    }

    @Override
    public void clickedOnAvatar(String jid) {
        if (!fragmentOtherUserProfileExists) {
            openOtherUserProfile(jid);
        }
    }

    @Override
    public boolean isOriginalFileDownloadInProgress(long messageId) {
        // Returns false while no service is bound. Otherwise it asks the file transfer plugin
        // about the original download for this message.
        return serviceBinder != null && serviceBinder.
                getServerCommunicationPlugin(FileTransferManager.class).isOriginalDownloadInProgress(messageId);
    }

    @Override
    public void showEncryptionFailedDialog() {
        InfoDialogFragment.newInstance(getContext(),
                R.drawable.ic_encryption_failed,
                R.string.msg_chat_title_message_unreadable,
                R.string.msg_chat_message_message_unreadable)
                .show(getFragmentManager(), "EncryptionInfo");
    }

    private boolean checkActivityDead(Activity activity) {
        // A null activity means the fragment is detached, so media open requests are ignored.
        if (activity == null) {
            // the fragment is no longer attached, so media can't be opened
            LogUtils.d(TAG, "Ignoring open media event");
            return true;
        }
        return false;
    }

    private void showAutomaticMediaDownloadDialog(int requestCode) {
        AutomaticDownloadDialogFragment automaticDownloadDialogFragment =
                AutomaticDownloadDialogFragment.newInstance(getActivity());
        // The dialog reports its buttons to onInfoDialogPositiveButtonClicked and
        // onInfoDialogNegativeButtonClicked with this request code.
        automaticDownloadDialogFragment.setTargetFragment(ChatFragment.this, requestCode);
        automaticDownloadDialogFragment.show(getFragmentManager(), AUTOMATIC_DOWNLOAD_DIALOG_TAG);
    }

    @Override
    public void showOriginalVideo(long messageId) {
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra("msgId", messageId);
        startActivity(intent);
    }

    @Override
    public void notifyItemWithIdChanged(long messageId) {
        chatMessagesAdapter.notifyItemWithIdChanged(messageId);
    }

    private void loadChatDetails() {
        // Reloads the chat from storage and restarts chat-update listening. It runs from onResume
        // and whenever a diff update finds no chat yet.
        chat = chatDataManager.loadChat(chatName);
        updateChatDetails(chat, true);
    }

    private void updateChatDetails(@Nullable Chat updatedChat, boolean toFragmentLogic) {
        LogUtils.d(TAG, "Update chat details: " + updatedChat);

        if (updatedChat != null) {
            // only restart listening to chat updates when requested (from onResume)
            if (toFragmentLogic) {
                presenter.stopListeningForChatUpdates();
                presenter.startListenForChatUpdates(updatedChat.getId());
            }

            // the chat name may have changed; set the fragment up for the new name
            if (chatName == null || !updatedChat.getName().equals(chatName)) {
                chatName = updatedChat.getName();
                setAdapterChatName();
                getArguments().putString(CHAT_NAME, chatName);
                presenter.subscribeToMessageChanges(updatedChat.getName());
                reloadMessages();
            }

            presenter.updateChatTitle(chatName);

            loadProfileIcon();
        }

        // Everything from here runs even when the chat is null, so banners, input visibility,
        // title and menu still get refreshed.
        isUserInAddressBook = userDataManager.isUserInAddressBook(chatName);

        if (isGroupChat && groupSettingsMenuItem != null) {
            groupSettingsMenuItem.setVisible(isUserRoomMember);
        }

        updateMessageBoxVisibility();

        Utils.setActivityTitle(this, chatTitle);
        int unknownUserActionsViewVisibility = shouldDisplayUnknownUserActions() ? View.VISIBLE : View.INVISIBLE;
        unknownUserActionsView.setVisibility(unknownUserActionsViewVisibility);
        messageBox.setImageIconsEnabled(Chat.isJid(chatName));

        setHasOptionsMenu();
        // The notification helper only learns the possibly new name while the screen is in the
        // foreground.
        if (isResumed()) {
            // update active chat if the user is presently using the screen
            notificationHelper.setActiveChatName(chatName);
        }
    }

    @Override
    public void renderMessages(List<ChatMessageItem> chatMessageItems) {
        LogUtils.d(TAG, "Render messages called: " + chatMessageItems.size());
        // Every render path ends in messagesSubject. Full lists and single items are merged with
        // the current adapter items by messagesMerger.
        messagesSubject.onNext(chatMessageItems);
    }

    @Override
    public void renderMessageInserted(ChatMessageItem chatMessageItem) {
        messagesSubject.onNext(Collections.singletonList(chatMessageItem));
    }

    @Override
    public void renderMessageUpdated(ChatMessageItem chatMessageItem) {
        messagesSubject.onNext(Collections.singletonList(chatMessageItem));
    }

    @Override
    public void renderMessageDeleted(ChatMessageItem chatMessageItem) {
        // A deletion is sent as the same item flagged deleted, so the merge step can remove it.
        chatMessageItem.setDeleted(true);
        messagesSubject.onNext(Collections.singletonList(chatMessageItem));
    }

    void updateUIForNewMessages(List<ChatMessageItem> currentItems, List<ChatMessageItem> oldItems) {
        // Incoming messages count as read only while the user is looking at the screen.
        if (isResumed()) {
            // mark all incoming messages as read if the user is present on the screen
            setAllIncomingMessagesToRead();
        }

        /*
         * Restore listview state.
         * This needs to be done here because the listview may have just been loaded and
         * thus the state restore can only be done at that point.
         */
        if (recyclerViewSavedInstanceState != null) {
            restoreListPosition();
        } else { // Only scroll if state was not restored.
            // Index 0 is the newest message. Comparing the newest item before and after the diff
            // tells whether a new message arrived. Without old items the list simply shows the
            // latest message.
            if (!currentItems.isEmpty() && !oldItems.isEmpty()) {
                ChatMessage newMessage = currentItems.get(0).getMessage();
                ChatMessage oldMessage = oldItems.get(0).getMessage();
                handleNewMessageLayoutUpdates(newMessage, oldMessage);
            } else { // just display latest message
                messagesRecyclerView.scrollToPosition(0);
            }
        }

        // Finishes the contact-editing flow started by the invalid-phone-number dialog, once the
        // user is back and the data has changed.
        if (isInContactEditingMode && contactDataUpdateStarted) {
            isInContactEditingMode = false;
            contactDataUpdateStarted = false;
            processPhoneNumberUpdate();
        }

        if (chat == null) {
            loadChatDetails();
        } else {
            updateChatDetails(chat, false);
        }

        // A room status message at the top of the previous list can mean a membership change, so
        // membership is checked again.
        if (isGroupChat && !oldItems.isEmpty()
                && oldItems.get(0).getMessage().getType() == ChatMessage.Type.ROOM_STATUS) {
            // update menu item visibility in case we are no longer a group member
            presenter.checkIfUserGroupMember(chatName);
        }

        // When the diff leaves no current items, the old list is scanned and the view scrolls to
        // the first unread message if it is found there.
        if (currentItems.isEmpty()) {
            for (int i = 0; i < oldItems.size(); ++i) {
                ChatMessageItem chatMessageItem = oldItems.get(i);
                if (firstUnreadMessage != null
                        && chatMessageItem.getMessage().getId() != null
                        && chatMessageItem.getMessage().getId().equals(firstUnreadMessage.getId())) {

                    messagesRecyclerView.getAdapter().getItemCount();
                    messagesRecyclerView.scrollToPosition(i);
                }
            }
        }
    }

    /**
     * Positions refer to the reversed list, so 0 is the newest message. A new top message while
     * scrolled up shows the button, or adds 1 to the jump target when it already shows. At
     * position 0 the view follows the new message.
     */
    private void handleNewMessageLayoutUpdates(ChatMessage newMessage, ChatMessage oldMessage) {
        int previousTopMessagePosition = ((LinearLayoutManager) messagesRecyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();
        boolean isNewMessageViewDisplayed = newMessageView.getVisibility() == View.VISIBLE;

        boolean isNewTopMessage = newMessage.getId() != null && !newMessage.getId().equals(oldMessage.getId());
        if (isNewTopMessage) {
            if (previousTopMessagePosition > 0 && isYourOwnMessage(oldMessage)) { //user scrolled up
                if (isNewMessageViewDisplayed) {
                    // For example, when the button is showing and two more messages arrive, the
                    // jump target goes from 0 to 2, which keeps pointing at the same first new
                    // message.
                    firstMessageToScrollTo += 1; //shift scroll down
                } else {
                    showNewMessageView();
                }
            } else if (previousTopMessagePosition == 0) { //at bottom - display the latest message
                messagesRecyclerView.scrollToPosition(0);
            }
        } else if (newMessage.getId() != null && isNewMessageViewDisplayed) {
            firstMessageToScrollTo += 1; //shift scroll down
        }
    }

    private boolean isYourOwnMessage(ChatMessage oldMessage) {
        // True when the message has a sender that differs from myId.
        return oldMessage.getFrom() != null && !oldMessage.getFrom().equals(myId);
    }

    private void showNewMessageView() {
        newMessageView.setVisibility(View.VISIBLE);
        newMessageView.animate().alpha(1f).setDuration(NEW_MESSAGE_FADE_ANIMATION_DURATION)
                .setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Setting the final state again when the animation ends keeps the button
                        // opaque and visible even if another animation changed it meanwhile.
                        newMessageView.setVisibility(View.VISIBLE);
                        newMessageView.setAlpha(1f);
                    }
                }).start();

        firstMessageToScrollTo = 0;
    }

    private void hideNewMessageView() {
        // Hides at once and resets the jump target. The fade-out then only confirms GONE when it
        // ends.
        newMessageView.setVisibility(View.GONE);
        firstMessageToScrollTo = 0;

        newMessageView.animate().alpha(0f).setDuration(NEW_MESSAGE_FADE_ANIMATION_DURATION)
                .setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        newMessageView.setVisibility(View.GONE);
                    }
                }).start();
    }

    private void setAllIncomingMessagesToRead() {
        // set chat time stamp to the latest incoming message's time (on this chat)
        String userId = messengerSettings.getUserId();

        // Does nothing unless this chat has unread messages. Otherwise it clears the shown
        // notification data and moves the last-seen timestamp forward.
        if (chatDataManager.getUnreadMessagesCount(chatName, userId) > 0) {
            notificationHelper.clearShownNotificationData(chatName);
            chatDataManager.updateChatLastSeenMessageTimestamp(chatName);
        }
    }

    private void processPhoneNumberUpdate() {
        // A new JID renames the chat and retries the invitation with the message at the adapter's
        // last position. A null JID deletes the chat and closes the activity.
        String jid = invitationProcessManager.updateDataFromEditedContact(getActivity(), editedContactId, chatName);
        if (jid != null) {
            chatName = jid;

            setAdapterChatName();

            ChatMessageItem messageItem = chatMessagesAdapter.getMessage(chatMessagesAdapter.getItemCount() - 1);
            presenter.retryLastFailedInvitation(chatName, messageItem.getMessage());
        } else {
            // delete the chat; there is nothing more we can do for it
            chatDataManager.deleteChat(chatName);
            getActivity().finish();
        }
    }

    private void setAdapterChatName() {
        ChatFragment fragment = this;

        // The lambda reads chatName when it runs, so it picks up the newest name even if the name
        // changes again before the update is applied.
        otherAdapterUpdates.onNext(() -> fragment.chatMessagesAdapter.setChatName(fragment.chatName));
    }

    @Override
    public void renderUserInfo(int infoMessageId) {
        showUserInfo(infoMessageId);
    }

    @Override
    public void renderUserIsGroupMember(boolean isUserRoomMember) {
        // Results arriving after detach are ignored. Otherwise membership is stored and chat
        // details are refreshed, and arguments passed to a group are sent or rejected depending on
        // membership.
        if (!isAdded()) {
            return;
        }

        this.isUserRoomMember = isUserRoomMember;
        updateChatDetails(chat, false);
        checkSendMessageFromArgs(isUserRoomMember);
        checkSendSharedItem(isUserRoomMember);
    }

    @Override
    public void renderUserIsGroupMemberError(Throwable throwable) {
        if (!isAdded()) {
            return;
        }

        LogUtils.w(TAG, "Failed to check if user is still a group member: " + throwable.getMessage());
        // On a failed check the user is treated as a member, so the input stays usable and
        // arguments are still sent.
        this.isUserRoomMember = true;
        updateChatDetails(chat, false);
        checkSendMessageFromArgs(true);
        checkSendSharedItem(true);
    }

    @Override
    public void renderChatUpdated(ChatListItem chatListItem) {
        chat = chatListItem.getChat();
        updateChatDetails(chat, false);
    }

    @Override
    public void renderChatTitles(ChatTitle chatTitle) {
        this.chatTitle = chatTitle.title;
        // The toolbar shows the title and subtitle. The adapter receives the title through the
        // update pipeline, and the header with membership and participant count is refreshed when
        // a chat is loaded.
        toolbar.setTitle(this.chatTitle);
        toolbar.setSubtitle(chatTitle.subtitle);

        loadProfileIcon();

        ChatFragment fragment = this;
        otherAdapterUpdates.onNext(() -> {
            fragment.chatMessagesAdapter.setChatTitle(fragment.chatTitle);

            if (fragment.chat != null) {
                fragment.chatMessagesAdapter.updateChatHeader(
                        fragment.isUserRoomMember,
                        fragment.chat.getNumOfParticipants());
            }
        });
    }

    private void loadProfileIcon() {
        // Runs only once both the profile menu item and the title exist, so either
        // onCreateOptionsMenu or renderChatTitles can trigger it, depending on which comes last.
        if (userProfileMenuItem != null && chatTitle != null) {
            // keep a reference to the target until the image has been fetched
            menuItemTarget = new ProfilePictureLoader.MenuItemTarget(getContext(), userProfileMenuItem);
            profilePictureLoader.loadUserPicture(chatName, chatTitle,
                    menuItemTarget, R.dimen.ab_icon_size_full);
            userProfileMenuItem.setEnabled(true);
        }
    }

    @NonNull
    @Override
    public Context getViewContext() {
        return getContext();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadOnlyModeStateChangedEvent event) {
        updateMessageBoxVisibility();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressBookSyncSuccessfullyFinishedEvent event) {
        // A finished address-book sync clears the sync-required flag and refreshes the title and
        // the unknown-user state, because the contact may now be known.
        messengerSettings.setContactsSyncRequired(false);
        presenter.updateChatTitle(chatName);
        presenter.updateUserUnknown(chatName);
    }

    @Override
    public void renderInvitationFailedError(InvitationSendingFailed failed) {
        // An invalid phone number opens an alert whose token carries the failed message id. An
        // already registered user renames the chat to the returned JID.
        if (failed.error.type == InvitationError.Type.INVALID_PHONE_NUMBER) {
            invitationErrorDialogToken = new Bundle();
            invitationErrorDialogToken.putString(EXTRA_MESSAGE_ID, failed.messageId);
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                    R.string.msg_chat_title_invitation_invalid_phone_number,
                    R.string.msg_chat_message_invitation_invalid_phone_number,
                    R.string.msg_chat_fix_invitation_invalid_phone_number,
                    android.R.string.cancel,
                    invitationErrorDialogToken,
                    chatTitle);
            dialog.setTargetFragment(this, REQ_CODE_ALERT_DIALOG_TARGET);
            dialog.show(getFragmentManager(), INVITATION_ERROR_DIALOG_TAG);
        } else if (failed.error.type == InvitationError.Type.USER_ALREADY_REGISTERED) {
            String newChatName = failed.error.registeredUserJid;

            // A bare id gets the configured domain appended. For example, "12345" becomes "12345@"
            // followed by the domain from MessengerConfig.
            if (!newChatName.contains("@")) {
                // make sure we have a full JID in the correct format
                MessengerConfig config = new MessengerConfig(getActivity());
                newChatName = newChatName + "@" + config.getDomain();
            }

            String oldChatName = chatName;
            chatName = newChatName;
            // update the chat name in the adapter as well
            setAdapterChatName();
            invitationProcessManager.updateDataForRegisteredUser(oldChatName, newChatName);
        }
    }

    @Override
    public void renderUnknownUserAction(boolean isUserInAddressBook) {
        // Stores the address-book result and recomputes the banner with the same rule used
        // everywhere else.
        this.isUserInAddressBook = isUserInAddressBook;
        int visibility = shouldDisplayUnknownUserActions() ? View.VISIBLE : View.INVISIBLE;
        unknownUserActionsView.setVisibility(visibility);
    }

    @Override
    public void setVoiceRecognitionSupported(boolean supported) {
        messageBox.setVoiceRecognitionSupported(supported);
    }


    @Override
    public void renderMessageLinkPreview(final long messageId, final OGParseResult messagePreviewState) {
        chatMessagesAdapter.setMessagePreviewMetadataAndMimeType(messageId, messagePreviewState);
    }

    public String getChatName() {
        return chatName;
    }

    private void openOtherUserProfile(final String jid) {
        // called when clicking on an avatar or the user profile menu item
        fragmentOtherUserProfileExists = true;

        Bundle args = OtherUserProfileFragment.newFragmentBundle(jid);
        Intent intent = new Intent(getActivity(), profileActivityClass);
        // The profile activity receives fragment type 2 together with the arguments bundle for the
        // other user's profile.
        intent.putExtra("bFragmentType", 2);
        intent.putExtra("bFragmentExtras", args);
        startActivity(intent);
    }

    @Override
    public void renderMessageDraft(String message) {
        // A stored draft is restored only into an empty box, so text typed in the meantime is
        // never overwritten.
        if (messageBox.getText().isEmpty() && !message.isEmpty()) {
            messageBox.setText(message);
        }
    }

    @Override
    public void chatDataUpdated() {
        // in case msg statuses changed
        chatMessagesAdapter.notifyItemRangeChanged(0, chatMessagesAdapter.getItemCount());
    }

    @Override
    public void onMediaKeyboardCustomActionClicked() {
        messageBox.onMediaKeyboardCustomActionClicked();
    }

    @Override
    public void onMediaKeyboardItemSelected(Category category, Item item) {
        messageBox.onMediaKeyboardItemSelected(category, item);
    }

    /**
     * Handles the back press for the media keyboard and the real emotion chooser.
     *
     * @return whether we have taken control of the back press
     */
    public boolean onBackPressed() {
        // The message box always gets the back press first. Both the keyboard and the chooser are
        // then checked, and the press counts as consumed if either handled it.
        messageBox.backPressed();

        boolean consumed = false;

        if (mediaKeyboard != null && mediaKeyboard.onBackPressed()) {
            // the media keyboard handled the back press
            consumed = true;
        }

        // Visibility is checked rather than isOpen, and closing goes through the message box
        // toggle so that its mode state stays in step.
        boolean isRealEmotionChooserViewOpen = realEmotionChooserView != null && realEmotionChooserView.getVisibility() == View.VISIBLE;
        if (isRealEmotionChooserViewOpen) {
            // close the real emotion chooser and consume the back press
            messageBox.toggleRealEmotionMode();
            consumed = true;
        }

        return consumed;
    }

    @Override
    public void hideCaptureImageFeature() {
        messageBox.setTakeImageEnabled(false);
    }

    @Override
    public void hideCaptureVideoFeature() {
        messageBox.setTakeVideoEnabled(false);
    }

    @Override
    public void updateRealEmotions(List<RealEmotion> realEmotions) {
        messageBox.setRealEmotionsCount(realEmotions.size());
        realEmotionChooserView.setRealEmotions(realEmotions);
    }

    @Override
    public void onRealEmotionChooserViewDismissed() {
        messageBox.toggleRealEmotionMode();
    }

    @Override
    public void serviceUnBound() {
        super.serviceUnBound();
        // Marks the service unbound before dropping the binder.
        presenter.setServiceBound(false);
        presenter.setServiceBinder(null);
    }

    @Override
    public void loggedOut() {
        super.loggedOut();
        loggedIn = false;
        presenter.setLoggedIn(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // mark all incoming messages as read
        chatDataManager.updateChatLastSeenMessageTimestamp(chatName);

        picassoEncrypted.unbind();
        eventBus.unregister(this);
        notificationHelper.setActiveChatName(null);

        messageBox.hideSoftwareKeyboard();

        // Teardown mirrors onResume: the connection view and its presenter are paused and
        // detached, chat listening stops, and the current text is saved as a draft.
        connectionStateView.cancelRunningAnimation();
        connectionStatusPresenter.onPause();
        connectionStatusPresenter.detachView(false);

        presenter.stopListeningForChatUpdates();
        presenter.saveMessageDraft(chat, messageBox.getText());
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops the emoji load and the pending diff updates before the views go away, so no
        // callback touches a destroyed view.
        presenter.detachView(false);
        if (emojiDetectorInitSubscription != null) {
            emojiDetectorInitSubscription.unsubscribe();
        }
        if (adapterDiffUpdater != null) {
            adapterDiffUpdater.cancelUpdates();
        }
        super.onDestroyView();
    }

    private void initConnectionStateView(View rootView) {
        connectionStateView = rootView.findViewById(R.id.connection_state_indicator);

        // Below Lollipop the indicator is the V14 variant, which needs the action bar. This cast
        // relies on the layout providing that class.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            ActionBar actionBar = activity.getSupportActionBar();
            ConnectionStateViewV14 connectionStateViewV14 = (ConnectionStateViewV14) connectionStateView;
            connectionStateViewV14.setActionBar(actionBar);
        }
    }

    @Override
    public void onGiphySelected(GiphyItem giphyItem) {
        // Downloads the GIF from its preview URL, then closes the GIF keyboard and clears the
        // query text.
        presenter.downloadSaveGif(giphyItem.previewGifUrl);
        messageBox.toggleGiphyKeyboard();
        messageBox.setText("");
    }


    @Override
    public void dialogPositiveButtonClicked(Bundle token, int dialogRequestCode, int buttonId) {
        // The positive button opens the contact for editing and arms the update in the next
        // onResume and the next diff update.
        if (buttonId == REQ_CODE_ALERT_DIALOG_TARGET) {
            editedContactId = invitationProcessManager.openContactDetailsForEditing(getActivity(), chatName);
            isInContactEditingMode = true;
        }
    }

    @Override
    public void dialogNegativeButtonClicked(Bundle token, int dialogRequestCode, int buttonId) {
        if (buttonId == REQ_CODE_ALERT_DIALOG_TARGET) {
            // The negative button marks the failed invitation message as FAILED, using the id
            // stored in the token.
            String messageId = token.getString(EXTRA_MESSAGE_ID);
            if (messageId != null) {
                messageDataManager.setMessageToState(messengerSettings.getUserId(), messageId, ChatMessage.State.FAILED);
            }
        }
    }

    /**
     * Cancelling leaves the message and contact state unchanged.
     */
    @Override
    public void dialogCanceled(Bundle token, int dialogRequestCode) {
    }

}
