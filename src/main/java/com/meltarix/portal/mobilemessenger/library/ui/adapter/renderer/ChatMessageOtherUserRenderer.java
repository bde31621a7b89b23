/*
 * Shows the sender label and avatar for messages from other users, grouping consecutive messages
 * by the same sender. render compares the sender of the current message with its neighbours. In
 * group chats the name appears only when the next message's sender differs. The avatar appears
 * only when the previous sender differs or a separator sits at the previous position. A click on
 * the avatar reports the sender to the adapter callbacks, except for senders whose id contains
 * "muc_light". A missing message or sender counts as an empty author.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.ChatMessageItem;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Named;

public class ChatMessageOtherUserRenderer<T extends ChatMessageOtherUserRenderer.Data> implements Renderer<T> {

    final WeakReference<ChatMessageAdapter.Callbacks> callbacks;
    private final SparseBooleanArray positionsOfSeparators;
    private final ProfilePictureLoader profilePictureLoader;
    private TextView messageAuthorView;
    private ImageView userImageView;

    @Inject
    public ChatMessageOtherUserRenderer(
            ProfilePictureLoader profilePictureLoader,
            WeakReference<ChatMessageAdapter.Callbacks> callbacks,
            @Named("positionsOfSeparators") SparseBooleanArray positionsOfSeparators
    ) {
        this.profilePictureLoader = profilePictureLoader;
        this.callbacks = callbacks;
        this.positionsOfSeparators = positionsOfSeparators;
    }

    @Override
    public void init(View root) {
        messageAuthorView = root.findViewById(R.id.message_author);
        userImageView = root.findViewById(R.id.imgUserImage);
    }

    @Override
    public void render(T renderItem) {
        String currentMessageAuthor = getMessageAuthor(renderItem.chatMessageItem());
        String previousMessageAuthor = getMessageAuthor(renderItem.previousChatMessageItem());
        String nextMessageAuthor = getMessageAuthor(renderItem.nextChatMessageItem());

        // Example: for senders A, A, B in a group chat, the first A hides the name because the
        // next is A, the second A shows it, and B shows it because the missing next item yields
        // "".
        if ("GROUP".equals(renderItem.chatType()) && !currentMessageAuthor.equals(nextMessageAuthor)) {
            messageAuthorView.setVisibility(View.VISIBLE);
            messageAuthorView.setText(renderItem.authorName());
        } else {
            messageAuthorView.setVisibility(View.GONE);
        }

        setUserImage(currentMessageAuthor, previousMessageAuthor, renderItem.position());
    }

    /**
     * Returns "" instead of null, so the equals calls in render and setUserImage never run on a
     * null receiver.
     */
    private String getMessageAuthor(ChatMessageItem item) {
        if (item == null) {
            return "";
        }
        if (item.getMessage().getFrom() == null) {
            return "";
        }
        return item.getMessage().getFrom();
    }

    private void setUserImage(String currentMessageAuthor, String previousMessageAuthor, int position) {
        // The second condition looks up position - 1 in the separator array, defaulting to false
        // when absent; for position 0 it looks up key -1.
        if (!currentMessageAuthor.equals(previousMessageAuthor) || positionsOfSeparators.get(position - 1, false)) {
            userImageView.setVisibility(View.VISIBLE);

            profilePictureLoader.loadUserPicture(currentMessageAuthor, userImageView, R.dimen.two_line_item_avatar_size);

            if (!currentMessageAuthor.contains("muc_light")) {
                ChatMessageOtherUserRenderer<T> renderer = this;
                userImageView.setOnClickListener(
                        view -> renderer.callbacks.get().clickedOnAvatar(currentMessageAuthor));
            } else {
                // Cleared so a listener set by an earlier render of this renderer cannot fire for
                // this message.
                userImageView.setOnClickListener(null);
            }
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space in the layout.
            userImageView.setVisibility(View.INVISIBLE);
            userImageView.setOnClickListener(null);
        }
    }

    public interface Data {

        ChatMessageItem previousChatMessageItem();

        ChatMessageItem chatMessageItem();

        ChatMessageItem nextChatMessageItem();

        String chatType();

        int position();

        String authorName();
    }
}
