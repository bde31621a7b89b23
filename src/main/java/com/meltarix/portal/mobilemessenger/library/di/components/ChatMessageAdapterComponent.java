/*
 * Child graph opened by ChatComponent.plus(ChatMessageAdapterModule) that exposes, through
 * provision methods only, the state collections and renderers a chat message adapter draws with.
 * The collections hold link-preview results and pending preview requests by long key, separator
 * and unread-message flags by int position, and expanded messages by long key. Every renderer is
 * typed to ChatMessageAdapterData. The image, video, unknown-file, GIF and real-emotion renderers
 * come in variants named self and other.
 */
package com.meltarix.portal.mobilemessenger.library.di.components;

import android.util.SparseBooleanArray;

import androidx.collection.LongSparseArray;

import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageActionButtonsRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageEmojiTextRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageEncryptionInfoRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageGifRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageHeaderRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageImageRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageLinkPreviewRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageOtherUserRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageRealEmotionRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageRoomStatusRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageStatusIconViewRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageStatusViewRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTextRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTimeLineRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageUnknownFileRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageVideoRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatNewMessageIndicatorRenderer;
import com.meltarix.portal.ogparser.data.OGParseResult;

import java.util.Set;

import javax.inject.Named;

public interface ChatMessageAdapterComponent {

    /**
     * LongSparseArray maps a long key to a parsed preview result, and get() on a key with no entry
     * returns null rather than throwing.
     */
    LongSparseArray<OGParseResult> messagePreviewMetadata();

    /**
     * The Named keys are required because requestingPreviewMetadata and expandedMessageIds share
     * the type Set<Long>. Without them the two bindings would clash and could not be told apart.
     */
    @Named("requestingPreviewMetadata")
    Set<Long> requestingPreviewMetadata();

    /**
     * SparseBooleanArray maps an int position to a flag, and get() on a position never put returns
     * false, so only flagged positions need entries. The Named key separates this array from the
     * unread-message array of the same type.
     */
    @Named("positionsOfSeparators")
    SparseBooleanArray positionsOfSeparators();

    @Named("positionsOfUnreadMessage")
    SparseBooleanArray positionsOfUnreadMessage();

    /**
     * Adding an id already in the set leaves it unchanged and add() returns false, so each id is
     * held at most once.
     */
    @Named("expandedMessageIds")
    Set<Long> expandedMessageIds();

    ChatMessageStatusViewRenderer<ChatMessageAdapterData> chatMessageStatusViewRenderer();

    ChatMessageStatusIconViewRenderer<ChatMessageAdapterData> chatMessageStatusIconViewRenderer();

    ChatMessageHeaderRenderer<ChatMessageAdapterData> chatMessageHeaderRenderer();

    ChatMessageTimeLineRenderer<ChatMessageAdapterData> chatMessageTimeLineRenderer();

    ChatMessageRoomStatusRenderer<ChatMessageAdapterData> chatMessageRoomStatusRenderer();

    ChatMessageEncryptionInfoRenderer<ChatMessageAdapterData> chatMessageEncryptionInfoRenderer();

    /**
     * Each self renderer has an other counterpart of the identical generic type, told apart only
     * by the Named value. Dropping a qualifier makes the pair ambiguous to the graph.
     */
    @Named("self")
    ChatMessageImageRenderer<ChatMessageAdapterData> selfChatMessageImageRenderer();

    @Named("self")
    ChatMessageVideoRenderer<ChatMessageAdapterData> selfChatMessageVideoRenderer();

    @Named("self")
    ChatMessageUnknownFileRenderer<ChatMessageAdapterData> selfChatMessageUnknownFileRenderer();

    @Named("self")
    ChatMessageGifRenderer<ChatMessageAdapterData> selfChatMessageGifRenderer();

    @Named("other")
    ChatMessageImageRenderer<ChatMessageAdapterData> otherChatMessageImageRenderer();

    @Named("other")
    ChatMessageVideoRenderer<ChatMessageAdapterData> otherChatMessageVideoRenderer();

    @Named("other")
    ChatMessageUnknownFileRenderer<ChatMessageAdapterData> otherChatMessageUnknownFileRenderer();

    @Named("other")
    ChatMessageGifRenderer<ChatMessageAdapterData> otherChatMessageGifRenderer();

    @Named("other")
    ChatMessageRealEmotionRenderer<ChatMessageAdapterData> otherChatMessageRealEmotionRenderer();

    @Named("self")
    ChatMessageRealEmotionRenderer<ChatMessageAdapterData> selfChatMessageRealEmotionRenderer();

    /**
     * Renderers without a qualifier each have one binding of their type, so there is no self or
     * other choice to make for them.
     */
    ChatMessageOtherUserRenderer<ChatMessageAdapterData> chatMessageOtherUserRenderer();

    ChatMessageTextRenderer<ChatMessageAdapterData> chatMessageTextRenderer();

    ChatMessageEmojiTextRenderer<ChatMessageAdapterData> chatMessageEmojiTextRenderer();

    ChatNewMessageIndicatorRenderer<ChatMessageAdapterData> chatNewMessageIndicatorRenderer();

    ChatMessageActionButtonsRenderer<ChatMessageAdapterData> chatMessageActionButtonsRenderer();

    ChatMessageLinkPreviewRenderer<ChatMessageAdapterData> chatMessageLinkPreviewRenderer();

}
