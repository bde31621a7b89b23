/*
 * Bundles everything one chat message row needs — the message item, its neighbouring items, its
 * position and view type, and chat and room details — behind the Data interfaces of many
 * renderers. The same object can therefore go to each renderer, and each sees only the accessors
 * its interface declares. All fields are final and set once in the constructor. Message-level
 * values are not stored separately; they are read through chatMessageItem() and chatMessage() on
 * every call, so they reflect the item's current state.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.data;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.library.data.ChatMessageItem;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageActionButtonsRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageEmojiTextRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageEncryptionInfoRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageGifRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageHeaderRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageImageRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageLinkPreviewRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageMediaRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageOtherUserRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageRealEmotionRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageRoomStatusRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageStatusIconViewRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageStatusViewRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTextRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTimeLineRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageVideoRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatNewMessageIndicatorRenderer;

import java.util.Collections;
import java.util.List;

public class ChatMessageAdapterData
        implements ChatMessageActionButtonsRenderer.Data,
        ChatMessageEmojiTextRenderer.Data,
        ChatMessageEncryptionInfoRenderer.Data,
        ChatMessageGifRenderer.Data,
        ChatMessageHeaderRenderer.Data,
        ChatMessageImageRenderer.Data,
        ChatMessageLinkPreviewRenderer.Data,
        ChatMessageMediaRenderer.Data,
        ChatMessageOtherUserRenderer.Data,
        ChatMessageRealEmotionRenderer.Data,
        ChatMessageRoomStatusRenderer.Data,
        ChatMessageStatusIconViewRenderer.Data,
        ChatMessageStatusViewRenderer.Data,
        ChatMessageTextRenderer.Data,
        ChatMessageTimeLineRenderer.Data,
        ChatMessageVideoRenderer.Data,
        ChatNewMessageIndicatorRenderer.Data {

    /**
     * The neighbouring items are exposed as given so that renderers can compare this message with
     * the ones around it.
     */
    private final ChatMessageItem message;
    private final ChatMessageItem previousMessage;
    private final ChatMessageItem nextMessage;
    /**
     * The row's position and view type are passed in by the caller and are never checked here.
     */
    private final int position;
    private final int viewType;
    private final String chatName;
    private final String chatTitle;
    private final String chatType;
    private final boolean isUserRoomMember;
    private final int roomParticipantsNumber;

    /**
     * Stores every argument exactly as given, with no validation or copying.
     */
    public ChatMessageAdapterData(
            ChatMessageItem message,
            ChatMessageItem previousMessage,
            ChatMessageItem nextMessage,
            int position,
            int viewType,
            String chatName,
            String chatTitle,
            String chatType,
            boolean isUserRoomMember,
            int roomParticipantsNumber) {
        this.message = message;
        this.previousMessage = previousMessage;
        this.nextMessage = nextMessage;
        this.position = position;
        this.viewType = viewType;
        this.chatName = chatName;
        this.chatTitle = chatTitle;
        this.chatType = chatType;
        this.isUserRoomMember = isUserRoomMember;
        this.roomParticipantsNumber = roomParticipantsNumber;
    }

    @Override
    public ChatMessageItem chatMessageItem() {
        return message;
    }

    @Override
    public ChatMessageItem previousChatMessageItem() {
        return previousMessage;
    }

    @Override
    public ChatMessageItem nextChatMessageItem() {
        return nextMessage;
    }

    /**
     * Every message-level accessor below this one goes through here, so a null message inside the
     * item makes them throw NullPointerException.
     */
    @Override
    public ChatMessage chatMessage() {
        return chatMessageItem().getMessage();
    }

    @Override
    public String messageText() {
        // Returns the text body of the underlying ChatMessage.
        return chatMessage().getMessage();
    }

    @Override
    public Long messageId() {
        return chatMessage().getId();
    }

    @Override
    public ChatMessage.State chatMessageState() {
        return chatMessage().getState();
    }

    @Override
    public Long messageProperTime() {
        return chatMessage().getProperTime();
    }

    @Override
    public XFile thumbnailFile() {
        return chatMessage().getThumbnailFile();
    }

    @Override
    public XFile originalFile() {
        return chatMessage().getOriginalFile();
    }

    /**
     * The emotion and the author name come from the item itself, not from its ChatMessage.
     */
    @Override
    public RealEmotion realEmotion() {
        return chatMessageItem().getRealEmotion();
    }

    @Override
    public String authorName() {
        return chatMessageItem().getAuthorName();
    }

    /**
     * Returns a read-only view rather than a copy, so callers cannot modify the item's links
     * through it, but later changes to the item's list still show through. A null links list
     * throws NullPointerException.
     */
    @Override
    public List<String> messageLinks() {
        return Collections.unmodifiableList(
                chatMessageItem().getLinks()
        );
    }

    @Override
    public int position() {
        // Like the accessors below it, this returns the stored constructor value unchanged.
        return position;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public String chatName() {
        return chatName;
    }

    @Override
    public String chatType() {
        return chatType;
    }

    @Override
    public String chatTitle() {
        return chatTitle;
    }

    @Override
    public boolean isUserRoomMember() {
        // Both room details, membership and participant count, are taken as the caller supplied
        // them.
        return isUserRoomMember;
    }

    @Override
    public int roomParticipantsNumber() {
        return roomParticipantsNumber;
    }
}
