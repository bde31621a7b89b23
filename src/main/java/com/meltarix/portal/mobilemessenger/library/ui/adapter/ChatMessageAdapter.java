/*
 * Backs a RecyclerView chat screen in which each chat message is one row and a single header row
 * follows all messages at the last adapter position. getItemViewType sorts each message into one
 * of the TYPE_ constants by sender, message type, MIME type, emoji-only text, link preview state
 * and an attached real emotion. onCreateViewHolder turns that type into a layout, a tinted bubble
 * and an ordered list of renderers from the adapter's child component. onBindViewHolder records
 * time separators and the unread marker per position, sets row spacing, and passes a
 * ChatMessageAdapterData with the neighbouring messages and chat-level state to every renderer of
 * the holder. setItems replaces the message list and clears the position caches, and other state
 * changes go out as item-change notifications.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.emojify.EmojiTextView;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.ChatMessageItem;
import com.meltarix.portal.mobilemessenger.library.di.components.ChatComponent;
import com.meltarix.portal.mobilemessenger.library.di.components.ChatMessageAdapterComponent;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.Renderer;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.AvatarClickedCallback;
import com.meltarix.portal.mobilemessenger.library.ui.misc.DiffUpdaterAdapter;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;
import com.meltarix.portal.ogparser.data.OGParseResult;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Single;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ViewHolder>
        implements DiffUpdaterAdapter<ChatMessageItem> {

    /**
     * View-type ids. The lookup arrays below are searched with Arrays.binarySearch, so a new id
     * must keep every array it joins sorted ascending.
     */
    public static final int TYPE_SMS = 1;
    public static final int TYPE_ME = 0;
    public static final int TYPE_OTHER = 2;
    public static final int TYPE_ME_LINK = 3;
    public static final int TYPE_SMS_LINK = 4;
    public static final int TYPE_OTHER_LINK = 5;
    public static final int TYPE_ME_GIF = 6;
    public static final int TYPE_OTHER_GIF = 7;
    public static final int TYPE_ME_IMAGE = 8;
    public static final int TYPE_OTHER_IMAGE = 9;
    public static final int TYPE_ME_VIDEO = 10;
    public static final int TYPE_OTHER_VIDEO = 11;
    public static final int TYPE_ME_EMOJI_ONLY = 12;
    public static final int TYPE_OTHER_EMOJI_ONLY = 13;
    public static final int TYPE_SMS_EMOJI_ONLY = 14;
    public static final int TYPE_ME_REAL_EMOTION = 15;
    public static final int TYPE_OTHER_REAL_EMOTION = 16;

    public static final int TYPE_STATUS = 17;
    public static final int TYPE_HEADER = 18;
    public static final int TYPE_ME_UNKNOWN_FILE = 19;
    public static final int TYPE_OTHER_UNKNOWN_FILE = 20;

    public static final int TYPE_NEW_MESSAGE = 21;

    /**
     * 10 minutes is 600000 ms. A gap longer than this between neighbouring messages gets a time
     * separator.
     */
    static final long TIME_BETWEEN_ADJACENT_MESSAGES = TimeUnit.MINUTES.toMillis(10);

    /**
     * Emoji-only detection is tried only for texts of at most this many chars, counted in UTF-16
     * units. An emoji outside the Basic Multilingual Plane takes two units, so three such emoji
     * (length 6) qualify and four (length 8) do not.
     */
    static final int MAX_ALLOWED_EMOJI_ONLY_LENGTH = 6;

    /**
     * Sorted (1, 4, 14) for binary search. SMS ids also appear in TYPE_ME_ALL, so any check that
     * must tell SMS apart from my own messages tests this set first.
     */
    private static final int[] TYPE_SMS_ALL = new int[] {
            TYPE_SMS,
            TYPE_SMS_LINK,
            TYPE_SMS_EMOJI_ONLY
    };
    // Must stay sorted, it is searched with Arrays.binarySearch
    private static final int[] TYPE_ME_ALL = new int[] {
            TYPE_ME,
            TYPE_SMS,
            TYPE_ME_LINK,
            TYPE_SMS_LINK,
            TYPE_ME_GIF,
            TYPE_ME_IMAGE,
            TYPE_ME_VIDEO,
            TYPE_ME_EMOJI_ONLY,
            TYPE_SMS_EMOJI_ONLY,
            TYPE_ME_REAL_EMOTION,
            TYPE_ME_UNKNOWN_FILE,
    };
    /**
     * Sorted (2 up to 21) for binary search. TYPE_NEW_MESSAGE counts as another person's message
     * here.
     */
    private static final int[] TYPE_OTHER_ALL = new int[] {
            TYPE_OTHER,
            TYPE_OTHER_LINK,
            TYPE_OTHER_GIF,
            TYPE_OTHER_IMAGE,
            TYPE_OTHER_VIDEO,
            TYPE_OTHER_EMOJI_ONLY,
            TYPE_OTHER_REAL_EMOTION,
            TYPE_OTHER_UNKNOWN_FILE,
            TYPE_NEW_MESSAGE,
    };

    /**
     * Sorted (12, 13, 14) for binary search.
     */
    private static final int[] TYPE_EMOJI_ONLY_ALL = new int[] {
            TYPE_ME_EMOJI_ONLY,
            TYPE_OTHER_EMOJI_ONLY,
            TYPE_SMS_EMOJI_ONLY
    };

    /**
     * Sorted (6 to 11, then 15, 16, 19, 20) for binary search. Types in this set never get a
     * bubble background in onCreateViewHolder.
     */
    private static final int[] TYPE_MEDIA = new int[] {
            TYPE_ME_GIF,
            TYPE_OTHER_GIF,
            TYPE_ME_IMAGE,
            TYPE_OTHER_IMAGE,
            TYPE_ME_VIDEO,
            TYPE_OTHER_VIDEO,
            TYPE_ME_REAL_EMOTION,
            TYPE_OTHER_REAL_EMOTION,
            TYPE_ME_UNKNOWN_FILE,
            TYPE_OTHER_UNKNOWN_FILE
    };

    private static final String LOG_TAG = "ChatMessageAdapter";

    private final MessengerSettings messengerSettings;
    private final String myJid;
    private final String chatType;
    /**
     * Message rows in adapter order: adapter position i shows messages.get(i), and the header sits
     * at messages.size().
     */
    final List<ChatMessageItem> messages;
    private final MimeTypeHandler mimeTypeHandler;
    /**
     * Positions already known to carry a time separator. Only true entries are stored, so a
     * position without a separator is re-evaluated on every bind. resetCaches clears it.
     */
    @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
    final SparseBooleanArray positionsOfSeparators;
    /**
     * Position of the row matching firstUnreadMessage, recorded once that row has been bound. Both
     * resetCaches and clearUnreadMessagePoint clear it.
     */
    @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
    final SparseBooleanArray positionsOfUnreadMessage;
    /**
     * Ids of messages toggled into the expanded state by tapping the cell. Because it is keyed by
     * id, the state follows the message when positions shift.
     */
    @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
    final Set<Long> expandedMessageIds;
    /**
     * Link preview results per message id. hasLinkPreview treats a key stored with a null value as
     * no preview, which differs from a key that is missing.
     */
    private final LongSparseArray<OGParseResult> messagePreviewMetadata;
    /**
     * Ids still waiting for a preview result. setMessagePreviewMetadataAndMimeType removes an id
     * when its result arrives.
     */
    private final Set<Long> requestingPreviewMetadata;
    private final ChatMessageAdapterComponent component;
    /**
     * Top padding in pixels: spacingSmall between rows from the same sender, spacingMedium between
     * rows from different senders.
     */
    private final int spacingSmall;
    private final int spacingMedium;
    private boolean isUserRoomMember;
    private ChatMessage firstUnreadMessage;

    /**
     * Chat.isJid on this value decides between messenger and SMS types for my own messages. It is
     * also passed to every renderer.
     */
    @ChatTypes private String chatName;
    private String chatTitle;
    private EmojiDetector emojiDetector;
    private int roomParticipantsNumber;

    /**
     * Builds a child component that carries the weakly referenced callbacks. The separator,
     * unread, expanded and preview collections are taken from that component rather than created
     * here. The two spacing dimensions are read once from the themed context. The message list
     * stays empty until setItems is called.
     */
    public ChatMessageAdapter(Context themedContext,
                              MessengerSettings messengerSettings,
                              String jid,
                              String chatName,
                              String chatType,
                              String chatTitle,
                              MimeTypeHandler mimeTypeHandler,
                              WeakReference<Callbacks> cachedCallbacks,
                              ChatComponent parentComponent,
                              ChatMessage firstUnreadMessage) {
        this.messengerSettings = messengerSettings;
        this.myJid = jid;
        this.chatName = chatName;
        this.chatType = chatType;
        this.chatTitle = chatTitle;
        this.mimeTypeHandler = mimeTypeHandler;
        this.firstUnreadMessage = firstUnreadMessage;

        // The module receives only the WeakReference, so holding the component does not by itself
        // keep the Callbacks implementer reachable.
        component = parentComponent.plus(new ChatMessageAdapterModule(cachedCallbacks));
        messages = new ArrayList<>();
        positionsOfSeparators = component.positionsOfSeparators();
        positionsOfUnreadMessage = component.positionsOfUnreadMessage();
        expandedMessageIds = component.expandedMessageIds();
        messagePreviewMetadata = component.messagePreviewMetadata();
        requestingPreviewMetadata = component.requestingPreviewMetadata();

        Resources resources = themedContext.getResources();
        spacingSmall = resources.getDimensionPixelSize(R.dimen.margin_xxsmall);
        spacingMedium = resources.getDimensionPixelSize(R.dimen.margin_medium);
    }

    /**
     * Each membership check relies on its array being sorted, because binarySearch on an unsorted
     * array can return a negative index for a value that is present. For example,
     * isMessageFromMe(TYPE_SMS) is true because TYPE_SMS is in TYPE_ME_ALL.
     */
    private static boolean isMessageFromMe(int viewType) {
        return Arrays.binarySearch(TYPE_ME_ALL, viewType) >= 0;
    }

    private static boolean isMessageMedia(int viewType) {
        return Arrays.binarySearch(TYPE_MEDIA, viewType) >= 0;
    }


    private static boolean isMessageFromOther(int viewType) {
        return Arrays.binarySearch(TYPE_OTHER_ALL, viewType) >= 0;
    }

    public static boolean isSmsMessage(int viewType) {
        return Arrays.binarySearch(TYPE_SMS_ALL, viewType) >= 0;
    }

    private static boolean isEmojiOnly(int viewType) {
        return Arrays.binarySearch(TYPE_EMOJI_ONLY_ALL, viewType) >= 0;
    }

    /**
     * Maps each row type to its layout. Text, link and emoji-only variants from one sender share a
     * layout and differ only in bubble and renderers. Ids not listed, including TYPE_HEADER,
     * throw; the header and status rows are inflated directly in onCreateViewHolder.
     */
    private static int getResourceByType(int viewType) {
        switch (viewType) {
            case TYPE_ME:
            case TYPE_ME_LINK:
            case TYPE_ME_EMOJI_ONLY:
                return R.layout.row_message_self;
            case TYPE_ME_GIF:
                return R.layout.row_message_gif_self;
            case TYPE_OTHER_GIF:
                return R.layout.row_message_gif_other;
            case TYPE_OTHER_LINK:
            case TYPE_OTHER_EMOJI_ONLY:
            case TYPE_NEW_MESSAGE:
            case TYPE_OTHER:
                return R.layout.row_message_other;
            case TYPE_ME_IMAGE:
                return R.layout.row_message_image_self;
            case TYPE_OTHER_IMAGE:
                return R.layout.row_message_image_other;
            case TYPE_ME_VIDEO:
                return R.layout.row_message_video_self;
            case TYPE_OTHER_VIDEO:
                return R.layout.row_message_video_other;
            case TYPE_ME_REAL_EMOTION:
                return R.layout.row_message_real_emotion_self;
            case TYPE_OTHER_REAL_EMOTION:
                return R.layout.row_message_real_emotion_other;
            case TYPE_STATUS:
                return R.layout.row_message_status;
            case TYPE_SMS:
            case TYPE_SMS_LINK:
            case TYPE_SMS_EMOJI_ONLY:
                return R.layout.row_message_sms;
            case TYPE_ME_UNKNOWN_FILE:
                return R.layout.row_message_file_self;
            case TYPE_OTHER_UNKNOWN_FILE:
                return R.layout.row_message_file_other;
            default:
                throw new IllegalStateException("Chat cell view type not defined for view type: " + viewType);
        }
    }

    /**
     * Only text-like types have a bubble. Any media type throws here, which is why
     * onCreateViewHolder skips this call for types in TYPE_MEDIA.
     */
    private static int getBubbleDrawableResByType(int viewType) {
        switch (viewType) {
            case TYPE_ME:
            case TYPE_ME_EMOJI_ONLY:
            case TYPE_SMS_EMOJI_ONLY:
            case TYPE_SMS:
                return R.drawable.chat_bubble_self;
            case TYPE_OTHER_EMOJI_ONLY:
            case TYPE_OTHER:
                return R.drawable.chat_bubble_partner;
            case TYPE_ME_LINK:
            case TYPE_SMS_LINK:
            case TYPE_OTHER_LINK:
                return R.drawable.chat_link_bubble;
            default:
                throw new IllegalStateException("Bubble Drawable not defined for view type: " + viewType);
        }
    }

    /**
     * The SMS check must come first. SMS ids are also members of TYPE_ME_ALL, so testing
     * isMessageFromMe first would give SMS bubbles the own-message color.
     */
    private static int getBubbleColorAttrRes(int viewType) {
        if (isSmsMessage(viewType)) {
            return R.attr.bubbleSmsColor;
        } else if (isMessageFromMe(viewType)) {
            return R.attr.bubbleMeColor;
        } else if (isMessageFromOther(viewType)) {
            return R.attr.bubbleYouColor;
        } else {
            throw new IllegalStateException("Bubble Drawable not defined for view type: " + viewType);
        }
    }

    /**
     * True only when the gap is strictly more than ten minutes. With upper 0 and lower 600001 it
     * returns true; with lower 600000 it returns false.
     */
    private static boolean shouldDisplayTimeSeparatorBetweenMessages(long upperMessageTime, long lowerMessageTime) {
        return upperMessageTime + TIME_BETWEEN_ADJACENT_MESSAGES < lowerMessageTime;
    }

    /**
     * Registers the insertion observer, which rebinds a row whose grouping with a newly inserted
     * neighbour may have changed. Each call adds one more observer instance.
     */
    public void registerChatDataObserver() {
        registerAdapterDataObserver(new ChatDataObserver());
    }

    @Override
    public int getItemCount() {
        // The extra row is the chat header.
        return messages.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The header reports -1 as its id. Message rows report their message id, unboxed to long.
        if (position == headerPosition()) {
            return -1;
        } else {
            return getMessage(position).getMessage().getId();
        }
    }

    @Override
    public List<ChatMessageItem> getCurrentItems() {
        // Returns a copy, so a caller diffing against new items is not affected by a later
        // setItems.
        return new ArrayList<>(messages);
    }

    @Override
    public void setItems(List<ChatMessageItem> items) {
        // Replacing the list shifts positions, so the position-keyed separator and unread caches
        // are cleared. No notification is sent from here.
        messages.clear();
        messages.addAll(items);
        resetCaches();
    }

    /**
     * Until a detector is set, no text counts as emoji-only and the emoji-only view types are
     * never chosen.
     */
    public void setEmojiDetector(EmojiDetector emojiDetector) {
        this.emojiDetector = emojiDetector;
    }

    public ChatMessageItem getMessage(int position) {
        return messages.get(position);
    }

    /**
     * The header is always the last adapter position, equal to messages.size(). With no messages
     * it is position 0.
     */
    private int headerPosition() {
        return getItemCount() - 1;
    }

    /**
     * Returns -1 when there are no messages, so position checks against it fail for every row.
     */
    private int lastMessagePosition() {
        return headerPosition() - 1;
    }

    /**
     * Stores the result, which may be null, under the message id and clears its pending mark. It
     * then rebinds the row so getItemViewType re-runs hasLinkPreview; a null result turns a LINK
     * type into the plain type.
     */
    public void setMessagePreviewMetadataAndMimeType(long messageId, OGParseResult parseResult) {
        LogUtils.d(LOG_TAG, "Parse result for message " + messageId + ": " + parseResult);
        messagePreviewMetadata.put(messageId, parseResult);
        requestingPreviewMetadata.remove(messageId);
        notifyItemWithIdChanged(messageId);
    }

    public void notifyItemWithIdChanged(long messageId) {
        // Walks message positions only, stopping before the header, and notifies every row with a
        // matching id, not just the first.
        for (int i = 0; i < getItemCount() - 1; i++) {
            if (getMessage(i).getMessage().getId() == messageId) {
                doNotifyItemChanged(i);
            }
        }
    }

    /**
     * Only the header row shows this state, so only it is rebound.
     */
    public void updateChatHeader(boolean isUserRoomMember, int roomParticipantsNumber) {
        this.isUserRoomMember = isUserRoomMember;
        this.roomParticipantsNumber = roomParticipantsNumber;
        doNotifyItemChanged(headerPosition());
    }

    void doNotifyItemChanged(int position) {
        notifyItemChanged(position);
    }

    public void setChatName(@ChatTypes String chatName) {
        this.chatName = chatName;
        // The range covers positions 0 to messages.size() - 1, so every message row is rebound but
        // the header is not. chatName feeds both the text view-type choice and each row's render
        // data.
        doNotifyItemRangeChanged(0, getItemCount() - 1);
    }

    public void setChatTitle(String chatTitle) {
        this.chatTitle = chatTitle;
        doNotifyItemChanged(headerPosition());
    }

    @Override
    public int getItemViewType(int position) {
        // The header is resolved before any message lookup, because no message exists at that
        // position.
        if (position == headerPosition()) {
            return TYPE_HEADER;
        }

        ChatMessageItem messageItem = getMessage(position);
        // A message without a sender throws here, since sender checks such as amITheMessageAuthor
        // dereference it.
        if (messageItem.getMessage().getFrom() == null) {
            throw new IllegalStateException("Message has no sender!");
        }

        switch (messageItem.getMessage().getType()) {
            case TEXT:
            case UNKNOWN:
            case FILE:
                return getViewType(messageItem);
            case ROOM_STATUS:
                return TYPE_STATUS;
            default:
                throw new IllegalStateException("Unknown view type for position: " + position);
        }
    }

    private int getViewType(ChatMessageItem item) {
        // Emoji-only is computed for file messages too, but only the text types use it.
        boolean emojiOnly = isMessageEmojiOnly(item.getMessage().getMessage());
        return getDetailedType(item, emojiOnly);
    }

    private boolean isMessageEmojiOnly(String text) {
        // The short-circuit order skips the detector when the text is null or no detector is set.
        return text != null
                && emojiDetector != null
                && text.length() <= MAX_ALLOWED_EMOJI_ONLY_LENGTH
                && emojiDetector.hasEmojiOnly(text);
    }

    /**
     * Returns -1 for types it does not handle. getItemViewType only calls it for UNKNOWN, TEXT and
     * FILE.
     */
    private int getDetailedType(ChatMessageItem messageItem, boolean isEmojiOnly) {
        ChatMessage message = messageItem.getMessage();
        String from = message.getFrom();
        switch (message.getType()) {
            case UNKNOWN:
            case TEXT:
                return determineTextMessageViewType(messageItem, from, isEmojiOnly);

            case FILE:
                boolean amITheMessageAuthor = amITheMessageAuthor(from);
                return determineMediaType(messageItem, amITheMessageAuthor);
        }
        return -1;
    }

    private int determineTextMessageViewType(ChatMessageItem messageItem, String from, boolean isEmojiOnly) {
        final String messageBody = messageItem.getMessage().getMessage();
        if (isEmojiOnly) {
            LogUtils.d(LOG_TAG, "Recognized message <" + messageBody + "> as emoji-only");
        }

        // An emoji-only text never gets a link type, even when it contains a link.
        boolean hasLinkPreview = !isEmojiOnly && hasLinkPreview(messageItem);
        boolean hasRealEmotion = (messageItem.getRealEmotion() != null);

        // For my own messages, chatName picks messenger or SMS types. SMS types have no
        // real-emotion variant, so an attached real emotion is ignored there. Other people's
        // messages never get SMS types.
        if (amITheMessageAuthor(from)) {
            return Chat.isJid(chatName) ?
                    resolveMyMessageViewType(isEmojiOnly, hasLinkPreview, hasRealEmotion) :
                    resolveSmsViewType(isEmojiOnly, hasLinkPreview);
        } else {
            return resolveOthersMessageViewType(isEmojiOnly, hasLinkPreview, hasRealEmotion);
        }
    }

    /**
     * Outcomes: no links gives false; links with previews turned off in settings gives true; links
     * with no result yet gives true. After setMessagePreviewMetadataAndMimeType, a null result
     * gives false and a non-null result gives true.
     */
    private boolean hasLinkPreview(ChatMessageItem viewModel) {
        if (viewModel.getLinks().isEmpty()) {
            return false;
        }

        if (!messengerSettings.isShowLinkPreview()) {
            return true;
        }

        long messageId = viewModel.getMessage().getId();
        if (messagePreviewMetadata.indexOfKey(messageId) < 0) {
            return true;
        }

        return messagePreviewMetadata.get(messageId) != null;
    }

    /**
     * This is a prefix match, so a sender string that only begins with myJid, for example one with
     * a suffix, still counts as mine. It throws if from is null.
     */
    boolean amITheMessageAuthor(String from) {
        return from.startsWith(myJid);
    }

    /**
     * The MimeTypeHandler checks run in this order and the first match wins. A MIME type that none
     * of them accepts falls back to the unknown-file rows.
     */
    private int determineMediaType(ChatMessageItem viewModel, boolean amITheMessageAuthor) {
        String mimeType = viewModel.getMessage().getMimeType();

        if (mimeTypeHandler.isImageMimeType(mimeType)) {
            return amITheMessageAuthor ? TYPE_ME_IMAGE : TYPE_OTHER_IMAGE;
        } else if (mimeTypeHandler.isGifMimeType(mimeType)) {
            return amITheMessageAuthor ? TYPE_ME_GIF : TYPE_OTHER_GIF;
        } else if (mimeTypeHandler.isVideoMimeType(mimeType)) {
            return amITheMessageAuthor ? TYPE_ME_VIDEO : TYPE_OTHER_VIDEO;
        } else {
            return amITheMessageAuthor ? TYPE_ME_UNKNOWN_FILE : TYPE_OTHER_UNKNOWN_FILE;
        }
    }

    @Override
    public ChatMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (viewType) {
            // Status and header rows use their own layouts, a single renderer each, and no bubble.
            case TYPE_STATUS:
                View statusView = vi.inflate(R.layout.row_message_status, parent, false);
                return new ViewHolder(statusView, Collections.singletonList(component.chatMessageRoomStatusRenderer()));
            case TYPE_HEADER:
                View header = vi.inflate(R.layout.view_chat_header, parent, false);
                return new ViewHolder(header, Collections.singletonList(component.chatMessageHeaderRenderer()));
            default:
                //default view holder for all chat items
                View v = vi.inflate(getResourceByType(viewType), parent, false);
                ViewHolder holder = new ViewHolder(v, createRenderers(viewType, component));

                // Media types have no bubble drawable, and getBubbleDrawableResByType would throw
                // for them. The call needs holder.textView, the chat_cell view of the layout.
                if (!isMessageMedia(viewType)) {
                    loadBubbleDrawable(holder.textView, viewType);
                }
                return holder;
        }
    }

    /**
     * Sets the view's background to the bubble drawable for its type, tinted with the theme color
     * resolved from getBubbleColorAttrRes.
     */
    @SuppressWarnings("deprecation")
    void loadBubbleDrawable(final TextView view, final int viewType) {
        Context context = view.getContext();
        ViewCompat.setBackground(view, DrawableTintUtils.tintDrawable(
                ContextCompat.getDrawable(context, getBubbleDrawableResByType(viewType)),
                Utils.getThemeColor(context, getBubbleColorAttrRes(viewType))));
    }

    /**
     * List order is the order in which ViewHolder.bind calls render, so the time line and status
     * renderers run before type-specific ones. My own types add the status icon and action
     * buttons, others add the other-user renderer, and SMS types skip encryption info. The emoji
     * text renderer is added before the text renderer. TYPE_NEW_MESSAGE matches no switch case, so
     * it gets only the common renderers.
     */
    private List<Renderer<ChatMessageAdapterData>> createRenderers(int viewType, ChatMessageAdapterComponent component) {
        boolean isMe = isMessageFromMe(viewType);
        List<Renderer<ChatMessageAdapterData>> renderers = new LinkedList<>();
        renderers.add(component.chatMessageTimeLineRenderer());
        renderers.add(component.chatMessageStatusViewRenderer());
        if (isMe) {
            renderers.add(component.chatMessageStatusIconViewRenderer());
            renderers.add(component.chatMessageActionButtonsRenderer());
        } else {
            renderers.add(component.chatMessageOtherUserRenderer());
        }
        if (!isSmsMessage(viewType)) {
            renderers.add(component.chatMessageEncryptionInfoRenderer());
        }
        if (isEmojiOnly(viewType)) {
            renderers.add(component.chatMessageEmojiTextRenderer());
        }
        switch (viewType) {
            case TYPE_ME:
            case TYPE_OTHER:
            case TYPE_SMS:
            case TYPE_ME_LINK:
            case TYPE_OTHER_LINK:
            case TYPE_SMS_LINK:
            case TYPE_ME_EMOJI_ONLY:
            case TYPE_OTHER_EMOJI_ONLY:
            case TYPE_SMS_EMOJI_ONLY:
                renderers.add(component.chatMessageTextRenderer());
                renderers.add(component.chatNewMessageIndicatorRenderer());
                renderers.add(component.chatMessageLinkPreviewRenderer());
                break;

            case TYPE_ME_GIF:
            case TYPE_OTHER_GIF:
                // isMe picks the self or other variant. The real-emotion types need no such check
                // because each has its own case.
                renderers.add(isMe ? component.selfChatMessageGifRenderer() : component.otherChatMessageGifRenderer());
                break;

            case TYPE_ME_IMAGE:
            case TYPE_OTHER_IMAGE:
                renderers.add(isMe ? component.selfChatMessageImageRenderer() : component.otherChatMessageImageRenderer());
                break;

            case TYPE_ME_VIDEO:
            case TYPE_OTHER_VIDEO:
                renderers.add(isMe ? component.selfChatMessageVideoRenderer() : component.otherChatMessageVideoRenderer());
                break;

            case TYPE_ME_REAL_EMOTION:
                renderers.add(component.selfChatMessageRealEmotionRenderer());
                break;

            case TYPE_OTHER_REAL_EMOTION:
                renderers.add(component.otherChatMessageRealEmotionRenderer());
                break;

            case TYPE_ME_UNKNOWN_FILE:
            case TYPE_OTHER_UNKNOWN_FILE:
                renderers.add(isMe ? component.selfChatMessageUnknownFileRenderer() : component.otherChatMessageUnknownFileRenderer());
                break;
        }
        return renderers;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The separator must be recorded before setSpacingFromPreviousMessage, which reads
        // positionsOfSeparators for the same position. For the header, viewModel stays null,
        // previousMessage yields the last message and nextMessage yields null.
        final int viewType = getItemViewType(position);
        ChatMessageItem viewModel = null;
        if (viewType != TYPE_HEADER) {
            viewModel = getMessage(position);
            updatePositionsOfSeparators(viewModel, position);
            updatePositionsOfUnreadMessage(viewModel, position);
            setSpacingFromPreviousMessage(holder.itemView, viewModel, position);
            if (viewType != TYPE_STATUS) {
                renderCommon(holder, viewModel);
            }
        }
        holder.bind(new ChatMessageAdapterData(viewModel, previousMessage(position), nextMessage(position),
                position, viewType, chatName, chatTitle, chatType, isUserRoomMember, roomParticipantsNumber));
    }

    private void updatePositionsOfSeparators(ChatMessageItem viewModel, int position) {
        // The message at position + 1 is passed as the earlier (upper) time, so higher positions
        // are treated as older. Example: a current message at 12:30 with the next at 12:15 is a
        // 15-minute gap and gets a separator. With the next at 12:25 there is no separator and
        // nothing is stored.
        if (positionsOfSeparators.indexOfKey(position) < 0) {
            long sendTimeCurrentMessage = viewModel.getMessage().getProperTime();
            // -1 marks that there is no next message, so the last message row always gets a
            // separator.
            long sendTimeNextMessage = -1;
            if (position < lastMessagePosition()) {
                sendTimeNextMessage = getMessage(position + 1).getMessage().getProperTime();
            }

            // Display a separator if there is no next message or it is more than 10 min apart
            boolean showTimeSeparator = sendTimeNextMessage == -1 || shouldDisplayTimeSeparatorBetweenMessages(sendTimeNextMessage, sendTimeCurrentMessage);
            if (showTimeSeparator) {
                positionsOfSeparators.put(position, true);
            }
        }
    }

    private void updatePositionsOfUnreadMessage(ChatMessageItem viewModel, int position) {
        // Only the row whose id equals firstUnreadMessage's id is recorded. Once a position is
        // recorded, later binds of it skip the check.
        if (positionsOfUnreadMessage.indexOfKey(position) < 0 && isUnreadMessage(viewModel)) {
            positionsOfUnreadMessage.put(position, true);
        }
    }

    /**
     * We do not want to show extra space for a status message or before the message with time separator.
     * Any two message of the same sender have a smaller distance from each other.
     */
    private void setSpacingFromPreviousMessage(View itemView,
                                               ChatMessageItem viewModel, int position) {
        // The neighbour compared is at position + 1, the same one the separator check uses.
        // Padding stays 0 for the last message, for a row with a separator, and when either row is
        // a status message. Example: two consecutive own messages get spacingSmall; mine next to
        // another person's gets spacingMedium. Every branch sets the padding, so a recycled view
        // never keeps an earlier row's top padding.
        int paddingTop = 0;
        if (position < lastMessagePosition() && !positionsOfSeparators.get(position)) {
            ChatMessageItem nextViewModel = getMessage(position + 1);
            int viewType = getItemViewType(position);
            int nextViewType = getItemViewType(position + 1);
            if (viewType != TYPE_STATUS && nextViewType != TYPE_STATUS) {
                paddingTop = areMessagesFromSamePerson(viewModel, nextViewModel, viewType, nextViewType) ? spacingSmall : spacingMedium;
            }
        }

        itemView.setPadding(itemView.getPaddingLeft(), paddingTop, itemView.getPaddingRight(), 0);
    }

    private boolean areMessagesFromSamePerson(ChatMessageItem viewModel, ChatMessageItem nextViewModel, int viewType,
                                              int nextViewType) {
        // Any two own-side types match, including SMS next to my own messages, because SMS ids are
        // in TYPE_ME_ALL. Two messages from others match only on identical sender strings, and
        // mixed sides never match.
        if (isMessageFromMe(viewType) && isMessageFromMe(nextViewType)) {
            return true;
        } else if (isMessageFromOther(viewType) && isMessageFromOther(nextViewType)) {
            return viewModel.getMessage().getFrom().equals(nextViewModel.getMessage().getFrom());
        }
        return false;
    }

    private void renderCommon(final ChatMessageAdapter.ViewHolder holder,
                              final ChatMessageItem viewModel) {
        // The listener is replaced on every bind, so the captured viewModel is always the one last
        // bound to this holder. The position is read at click time, because the bind-time position
        // can be stale after inserts. A click is ignored when the holder has no current adapter
        // position. Each tap toggles the id in expandedMessageIds and rebinds the row.
        holder.chatCellContainer.setOnClickListener(v -> {
            int position = holder.adapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            long messageId = viewModel.getMessage().getId();
            if (expandedMessageIds.contains(messageId)) {
                expandedMessageIds.remove(messageId);
            } else {
                expandedMessageIds.add(messageId);
            }
            doNotifyItemChanged(position);
        });
    }

    private ChatMessageItem nextMessage(int position) {
        // Returns null for the last message and for the header.
        if (position < lastMessagePosition()) {
            return getMessage(position + 1);
        }
        return null;
    }

    private boolean isUnreadMessage(ChatMessageItem viewModel) {
        // getId returns an object here, so ids are compared with equals rather than by reference.
        return firstUnreadMessage != null && viewModel.getMessage().getId().equals(firstUnreadMessage.getId());
    }

    private ChatMessageItem previousMessage(int position) {
        // Returns null at position 0. For the header it returns the last message.
        if (position > 0) {
            return getMessage(position - 1);
        }
        return null;

    }

    void doNotifyItemRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * Only the position-keyed caches are cleared. Expanded ids and preview metadata are keyed by
     * message id and survive.
     */
    private void resetCaches() {
        positionsOfSeparators.clear();
        positionsOfUnreadMessage.clear();
    }

    public void clearUnreadMessagePoint() {
        // Clearing firstUnreadMessage first stops later binds from recording the marker again.
        // Only the smallest recorded position, keyAt(0), is rebound; if nothing was recorded,
        // nothing is notified.
        firstUnreadMessage = null;
        if (positionsOfUnreadMessage.size() == 0) return;
        int position = positionsOfUnreadMessage.keyAt(0);
        positionsOfUnreadMessage.clear();
        notifyItemChanged(position);
    }

    /**
     * Precedence: real emotion, then emoji-only, then link, then plain. Example: an emoji-only
     * text with a real emotion gets TYPE_ME_REAL_EMOTION.
     */
    private static int resolveMyMessageViewType(boolean isEmojiOnly, boolean hasLinkPreview, boolean hasRealEmotion) {
        if (hasRealEmotion) {
            return TYPE_ME_REAL_EMOTION;
        } else if (isEmojiOnly) {
            return TYPE_ME_EMOJI_ONLY;
        } else if (hasLinkPreview) {
            return TYPE_ME_LINK;
        }
        return TYPE_ME;
    }

    private static int resolveOthersMessageViewType(boolean isEmojiOnly, boolean hasLinkPreview, boolean hasRealEmotion) {
        if (hasRealEmotion) {
            return TYPE_OTHER_REAL_EMOTION;
        } else if (isEmojiOnly) {
            return TYPE_OTHER_EMOJI_ONLY;
        } else if (hasLinkPreview) {
            return TYPE_OTHER_LINK;
        }
        return TYPE_OTHER;
    }

    /**
     * Same precedence as the other resolvers, without a real-emotion case.
     */
    private static int resolveSmsViewType(boolean isEmojiOnly, boolean hasLinkPreview) {
        if (isEmojiOnly) {
            return TYPE_SMS_EMOJI_ONLY;
        } else if (hasLinkPreview) {
            return TYPE_SMS_LINK;
        }
        return TYPE_SMS;
    }

    /**
     * Source-only marker used on chatName. It declares no allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatTypes {
    }

    /**
     * Host-side operations handed to the adapter's component, as a WeakReference, through
     * ChatMessageAdapterModule.
     */
    public interface Callbacks extends AvatarClickedCallback {
        Single<Boolean> checkDecryptMessage(com.meltarix.portal.mobilemessenger.data.ChatMessage chatMessage);

        File getLocalFile(com.meltarix.portal.mobilemessenger.data.ChatMessage message, XFile.FileType fileType) throws IOException;

        void displayOriginalImage(ImageView imageView, long messageId, String messageTime);

        void displayOriginalVideo(long messageId);

        boolean isOriginalFileDownloadInProgress(long messageId);

        void loadLinkPreviewMetadata(long messageId, String url);

        void showEncryptionFailedDialog();

        void onRetryFailedMessage(ChatMessageItem viewModel);

        void onDeleteFailedMessage(ChatMessageItem viewModel);

        void showEnableLinkPreviewConfirmationDialog();
    }

    private class ChatDataObserver extends RecyclerView.AdapterDataObserver {
        ChatDataObserver() {
            // no-op
        }

        @Override
        public void onItemRangeInserted(int positionStart,
                                        int itemCount) {
            // Only the item at positionStart and the one right after it are compared, and the
            // index check keeps the header out. The following row is rebound only when it is from
            // another person and has the same sender string as the inserted message. Messages sent
            // by me are never rebound here.
            int nextPosition = positionStart + 1; // we need the next message after the new one in order to determine if it belongs to the same group as the new one
            if (nextPosition < messages.size()) {
                String previousSender = getMessage(positionStart).getMessage().getFrom();
                String nextSender = getMessage(nextPosition).getMessage().getFrom();
                if (!amITheMessageAuthor(nextSender) && (nextSender.equals(previousSender))) {
                    doNotifyItemChanged(nextPosition);
                }

            }
        }
    }

    /**
     * Bundles a row view with its renderers. Each renderer gets init(v) once at creation and
     * render(data) on each bind, in list order.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View chatCellContainer;
        public final EmojiTextView textView;

        private final List<Renderer<ChatMessageAdapterData>> renderers;

        ViewHolder(View v, List<Renderer<ChatMessageAdapterData>> renderers) {
            super(v);
            // The list is copied, so later changes to the caller's list do not reach this holder.
            this.renderers = new ArrayList<>(renderers);
            for (Renderer<ChatMessageAdapterData> renderer : renderers) {
                renderer.init(v);
            }
            // findViewById gives null when the layout lacks the id. renderCommon needs
            // chat_cell_container and loadBubbleDrawable needs chat_cell for the rows they handle.
            chatCellContainer = v.findViewById(R.id.chat_cell_container);
            textView = v.findViewById(R.id.chat_cell);
        }

        void bind(ChatMessageAdapterData data) {
            for (Renderer<ChatMessageAdapterData> renderer : renderers) {
                renderer.render(data);
            }
        }

        /**
         * Lets the click listener in renderCommon read the holder's position at click time.
         */
        int adapterPosition() {
            return getAdapterPosition();
        }

    }
}
