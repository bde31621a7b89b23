/*
 * Turns a list of Chat objects into RecyclerView rows, picking a private or group row layout from
 * each chat's type string. setChats replaces the whole list at once, and the adapter then creates
 * and binds rows on demand through getItemViewType, onCreateViewHolder and onBindViewHolder.
 * Binding sets the title for every row. Private rows also get an avatar and a trusted badge, and
 * every row gets a mute icon. A row click hands its Chat to whichever listener
 * setOnChatSelectedListener stored, read at click time.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.RequestCreator;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.ui.view.UserImageView;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Simplified chat list adapter intended for a minimalistic chat list.
 */
public class SimplifiedChatListAdapter extends RecyclerView.Adapter<SimplifiedChatListAdapter.ViewHolder> {
    /**
     * getItemViewType returns these values and onCreateViewHolder reads them back, so the two must
     * stay distinct.
     */
    static final int VIEW_TYPE_PRIVATE_CHAT = 0;
    static final int VIEW_TYPE_GROUP_CHAT = 1;
    private final ChatTitleInteractor chatTitleInteractor;
    private final ProfilePictureLoader profilePictureLoader;

    private final LayoutInflater layoutInflater;
    private final List<Chat> chats;
    private final Drawable chatPlaceholderDrawable;
    private final UserDataManager userDataManager;
    private final AndroidClock clock;
    private OnChatSelectedListener listener;
    /**
     * The placeholder field is read only when transform runs, so the value set in the constructor
     * is seen even though this initializer runs first.
     */
    ProfilePictureLoader.RequestCreatorTransformer placeholderTransformer = new ProfilePictureLoader.RequestCreatorTransformer() {
        @Override
        public RequestCreator transform(RequestCreator requestCreator) {
            return requestCreator.placeholder(chatPlaceholderDrawable);
        }
    };

    /**
     * Gets the inflater from the context and the tint from the theme attribute generalTintColor.
     */
    public SimplifiedChatListAdapter(Context context, ChatTitleInteractor chatTitleInteractor,
                                     ProfilePictureLoader profilePictureLoader, UserDataManager userDataManager,
                                     AndroidClock clock) {
        this(context, chatTitleInteractor, profilePictureLoader, userDataManager, clock,
                LayoutInflater.from(context), Utils.getThemeColor(context, R.attr.generalTintColor));
    }


    /**
     * Lets callers pass the inflater and tint color directly instead of looking them up from the
     * context.
     */
    SimplifiedChatListAdapter(Context context, ChatTitleInteractor chatTitleInteractor,
                              ProfilePictureLoader profilePictureLoader, UserDataManager userDataManager,
                              AndroidClock clock, LayoutInflater layoutInflater, @ColorInt int tintColor) {

        this.chatTitleInteractor = chatTitleInteractor;
        this.profilePictureLoader = profilePictureLoader;
        this.userDataManager = userDataManager;
        this.layoutInflater = layoutInflater;
        this.clock = clock;

        // The adapter owns this list; setChats copies element references into it, so later changes
        // to the caller's list do not change the rows.
        this.chats = new ArrayList<>();
        // Tinted once and shared by every row's picture request.
        this.chatPlaceholderDrawable = DrawableTintUtils.tintDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_chat_placeholder), tintColor);
    }

    /**
     * Removes all old rows, then inserts all new ones; for example, 3 old chats and 5 new give a
     * removal of (0, 3) then an insertion of (0, 5), and an empty list gives an insertion of (0,
     * 0).
     */
    public void setChats(List<Chat> newChats) {
        // The size is taken before clear so that the removal count matches the old contents.
        int currentSize = chats.size();
        chats.clear();
        doNotifyItemRangeRemoved(0, currentSize);
        chats.addAll(newChats);
        doNotifyItemRangeInserted(0, newChats.size());
    }

    /**
     * setChats sends its notifications through these two methods rather than calling the notify
     * methods itself.
     */
    void doNotifyItemRangeRemoved(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    void doNotifyItemRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public int getItemViewType(int position) {
        Chat chat = chats.get(position);
        // Only the exact strings USER and GROUP are accepted; any other type, null included,
        // throws, and onBindViewHolder throws with it because it calls this method.
        if ("USER".equals(chat.getType())) {
            return VIEW_TYPE_PRIVATE_CHAT;

        } else if ("GROUP".equals(chat.getType())) {
            return VIEW_TYPE_GROUP_CHAT;

        } else {
            throw new IllegalArgumentException("Unexpected chat type: " + chat.getType());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_PRIVATE_CHAT) {
            return new ViewHolder(layoutInflater
                    .inflate(R.layout.row_simple_private_chat, parent, false));

        } else if (viewType == VIEW_TYPE_GROUP_CHAT) {
            return new ViewHolder(layoutInflater
                    .inflate(R.layout.row_simple_group_chat, parent, false));

        } else {
            throw new IllegalArgumentException("Unexpected viewType: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The view type is worked out again from the chat rather than read from the holder.
        int viewType = getItemViewType(position);
        Chat chat = chats.get(position);

        // The chat name gives the displayed title, and for private chats it also serves as the
        // user id for the avatar and trusted check.
        String chatTitle = chatTitleInteractor.getSimpleTitle(chat.getName());
        holder.chatName.setText(chatTitle);

        // Group rows skip the avatar and the trusted badge and show only the title and the mute
        // icon.
        if (viewType == VIEW_TYPE_PRIVATE_CHAT) {
            renderChatIcon(holder, chat.getName(), chatTitle);
            holder.chatIcon.setIsMessengerUser(true);
            renderTrustedIcon(holder, chat.getName());
        }

        // Mute state is checked against the clock at bind time, so the icon shows the state as of
        // the row's last bind.
        boolean isMuted = chat.isMuted(clock.currentTimeMillis());
        renderMuteIcon(holder, isMuted);

        // The listener is read when the click happens, so one set after binding still gets clicks;
        // when it is null the click does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onChatSelected(chat);
            }
        });
    }

    /**
     * Loads the picture with the chat name as id and the title, at the two-line avatar size, with
     * the tinted placeholder.
     */
    private void renderChatIcon(ViewHolder holder, String chatName, String chatTitle) {
        profilePictureLoader
                .loadUserPicture(chatName, chatTitle, holder.chatIcon, R.dimen.two_line_item_avatar_size,
                        placeholderTransformer);
    }


    private void renderTrustedIcon(ViewHolder holder, String userId) {
        // Visibility is set in both branches because holders are recycled and may still carry
        // another chat's state.
        if (userDataManager.isUserTrusted(userId)) {
            holder.trustedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.trustedIcon.setVisibility(View.GONE);
        }
    }

    private void renderMuteIcon(ViewHolder holder, boolean isMuted) {
        // Like the trusted badge, this is set both ways so that a recycled row never keeps a stale
        // icon.
        holder.muteIcon.setVisibility(isMuted ? View.VISIBLE : View.GONE);
    }

    public void setOnChatSelectedListener(OnChatSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Finds each child view by id once, when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final UserImageView chatIcon;
        final TextView chatName;
        final View trustedIcon;
        final View muteIcon;

        ViewHolder(View view) {
            super(view);
            chatIcon = view.findViewById(R.id.chat_icon);
            chatName = view.findViewById(R.id.chat_name);
            trustedIcon = view.findViewById(R.id.trusted_icon);
            muteIcon = view.findViewById(R.id.mute_icon);
        }
    }

    /**
     * Gets the Chat bound to the row that was clicked.
     */
    public interface OnChatSelectedListener {
        void onChatSelected(Chat chat);
    }
}
