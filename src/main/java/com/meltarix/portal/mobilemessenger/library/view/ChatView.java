/*
 * Defines what a single-chat screen renders for its presenter under the Mosby MVP pattern. Message
 * changes arrive either as a whole list through renderMessages or as single updated, inserted or
 * deleted items. Other callbacks report chat metadata, titles, group membership, drafts, link
 * previews and invitation failures. The remaining methods switch capture and voice features and
 * hand media, such as a picked GIF URI, back to the screen.
 */
package com.meltarix.portal.mobilemessenger.library.view;

import android.content.Context;
import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.meltarix.portal.mobilemessenger.data.RealEmotion;
import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;
import com.meltarix.portal.mobilemessenger.library.data.ChatMessageItem;
import com.meltarix.portal.mobilemessenger.library.data.ChatTitle;
import com.meltarix.portal.mobilemessenger.library.events.InvitationSendingFailed;
import com.meltarix.portal.ogparser.data.OGParseResult;

import java.util.List;

public interface ChatView extends MvpView {

    void renderMessages(List<ChatMessageItem> messageItems);
    void renderMessageUpdated(ChatMessageItem messageItem);
    void renderMessageInserted(ChatMessageItem messageItem);
    void renderMessageDeleted(ChatMessageItem messageItem);
    void renderChatUpdated(ChatListItem chatListItem);
    void renderUnknownUserAction(boolean showChat);
    void renderUserInfo(int resId);
    void renderUserIsGroupMember(boolean showChat);
    void renderUserIsGroupMemberError(Throwable throwable);
    /**
     * Refreshes a row by message id rather than by item, for callers that hold only the id.
     */
    void notifyItemWithIdChanged(long id);
    void updateRealEmotions(List<RealEmotion> realEmotions);
    void renderMessageDraft(String draft);
    void renderMessageLinkPreview(long messageId, OGParseResult ogParseResult);
    void chatDataUpdated();
    void renderInvitationFailedError(InvitationSendingFailed invitationSendingFailed);
    void renderChatTitles(ChatTitle chatTitle);
    void setVoiceRecognitionSupported(boolean askPermissionOnClickIfNecessary);

    void hideCaptureImageFeature();
    void sendGiphyGif(Uri uri);
    void showOriginalVideo(long messageId);

    void hideCaptureVideoFeature();
    Context getViewContext();
}
