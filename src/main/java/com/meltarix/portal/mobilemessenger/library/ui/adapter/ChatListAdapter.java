/*
 * Feeds a RecyclerView with chat rows plus an optional trailing loading row, and handles
 * swipe-to-delete with undo. A swipe marks the item in removedItems. For a group chat with
 * confirmation on, the callbacks are asked to confirm; otherwise confirmItemRemoval is posted on
 * the main-thread handler after DELETION_DELAY_MS and kept by item id in deletionTimers. Tapping a
 * removed row calls cancelItemRemoval, which drops the timer and the mark, while confirmation
 * removes the row and reports it. Callbacks are held weakly, so every call checks for null first.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.ui.misc.DiffUpdaterAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.misc.RemovableViewHolder;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.Lazy;

/**
 * The chat list. A chat swiped away shows as removed for {@link #DELETION_DELAY_MS} (tap to undo),
 * then it is handed to {@link Callbacks#onDeleteChat}; group chats first ask for confirmation unless
 * the user switched that off.
 */
public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DiffUpdaterAdapter<ChatListItem> {

    /**
     * Delay in milliseconds before a swiped chat is finally deleted: 3000, that is 3 seconds.
     */
    static final long DELETION_DELAY_MS = 3000;
    static final int VIEW_TYPE_CHAT = 0;
    /**
     * View type of the single row shown after the chats while the next page loads.
     */
    static final int VIEW_TYPE_LOADING = 1;

    public interface Callbacks {
        void onChatListItemClicked(ChatListItem chatListItem);

        void onDeleteChat(ChatListItem chatListItem);

        void onDeleteChatCancelled(ChatListItem chatListItem);

        void onConfirmGroupDeletion(ChatListItem chatListItem);
    }

    private final Context context;
    private final AndroidClock clock;
    private final MessengerSettings messengerSettings;
    private final Lazy<PicassoEncrypted> picassoEncrypted;
    private final ProfilePictureLoader profilePictureLoader;
    private final TimeFormatter timeFormatter;
    private final MimeTypeHandler mimeTypeHandler;
    /**
     * Bound to the main looper, so delayed deletions run on the UI thread where notify calls
     * belong.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ChatListItem> items = new ArrayList<>();
    /**
     * Items shown as removed but not yet deleted. contains and remove on this list rely on
     * ChatListItem.equals.
     */
    private final List<ChatListItem> removedItems = new ArrayList<>();
    /**
     * Pending deletion runnables by item id, so cancelTimer can find the one to take off the
     * handler.
     */
    private final Map<Long, Runnable> deletionTimers = new HashMap<>();
    private EmojiDetector emojiDetector;
    /**
     * Starts as an empty reference, so callbacks.get() is null until setCallbacks is called.
     */
    private WeakReference<Callbacks> callbacks = new WeakReference<>(null);
    private boolean loadingNextPage;

    public ChatListAdapter(Context context, AndroidClock clock, MessengerSettings messengerSettings,
            Lazy<PicassoEncrypted> picassoEncrypted, ProfilePictureLoader profilePictureLoader,
            TimeFormatter timeFormatter, MimeTypeHandler mimeTypeHandler) {
        this.context = context;
        this.clock = clock;
        this.messengerSettings = messengerSettings;
        this.picassoEncrypted = picassoEncrypted;
        this.profilePictureLoader = profilePictureLoader;
        this.timeFormatter = timeFormatter;
        this.mimeTypeHandler = mimeTypeHandler;
    }

    public void setCallbacks(WeakReference<Callbacks> callbacks) {
        this.callbacks = callbacks;
    }

    public void setEmojiDetector(EmojiDetector emojiDetector) {
        this.emojiDetector = emojiDetector;
    }

    /**
     * Notifies only on a real change. The loading row sits at index items.size(); with 5 chats,
     * for example, it is inserted or removed at position 5.
     */
    public void setIsLoadingNextPage(boolean loadingNextPage) {
        if (this.loadingNextPage != loadingNextPage) {
            this.loadingNextPage = loadingNextPage;
            if (loadingNextPage) {
                notifyItemInserted(items.size());
            } else {
                notifyItemRemoved(items.size());
            }
        }
    }

    /**
     * Replaces the contents without notifying the view, so the caller has to report the changes
     * itself.
     */
    @Override
    public void setItems(List<ChatListItem> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    @Override
    public List<ChatListItem> getCurrentItems() {
        // Returns a copy, so callers can keep it as the old list while items changes.
        return new ArrayList<>(items);
    }

    @Override
    public long getItemId(int position) {
        // The loading row has no stable id.
        return position < items.size() ? items.get(position).getId() : RecyclerView.NO_ID;
    }

    @Override
    public int getItemCount() {
        // One extra row while the next page loads.
        return items.size() + (loadingNextPage ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the chat count is the loading row.
        return position < items.size() ? VIEW_TYPE_CHAT : VIEW_TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_LOADING) {
            // The loading row is a plain holder with nothing to bind, and onBindViewHolder skips
            // it.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.row_chat_list_loading, parent, false)) { };
        }
        return new ChatListViewHolder(inflater.inflate(R.layout.row_chat_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatListViewHolder) {
            ((ChatListViewHolder) holder).bind(items.get(position));
        }
    }

    /** The swiped row shows as removed; its deletion runs after the delay unless undone. */
    public void setItemAtPositionRemoved(int position) {
        // Positions out of range, such as the loading row, are ignored.
        if (position < 0 || position >= items.size()) {
            return;
        }
        ChatListItem item = items.get(position);
        // The row is marked removed before either branch. A group chat waiting for confirmation
        // therefore shows as removed with no timer, until confirmItemRemoval or cancelItemRemoval
        // is called for it.
        setItemRemoved(item);
        if (item.getChat().isGroupChat() && !messengerSettings.getDeactivateGroupDeleteConfirmation()) {
            if (callbacks.get() != null) {
                callbacks.get().onConfirmGroupDeletion(item);
            }
            return;
        }
        Runnable deletion = () -> confirmItemRemoval(item);
        // Kept by id so cancelTimer can take this runnable off the handler.
        deletionTimers.put(item.getId(), deletion);
        handler.postDelayed(deletion, DELETION_DELAY_MS);
    }

    public void setItemRemoved(ChatListItem item) {
        // Marking the same item twice keeps a single entry.
        if (!removedItems.contains(item)) {
            removedItems.add(item);
        }
        notifyPosition(item);
    }

    /** The removal is final: the chat leaves the list and goes to the callbacks for deletion. */
    public void confirmItemRemoval(ChatListItem item) {
        // Cancelling first stops a pending timer from running this again for the same item.
        cancelTimer(item);
        removedItems.remove(item);
        // An item that is no longer in the list still reaches onDeleteChat.
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
        if (callbacks.get() != null) {
            callbacks.get().onDeleteChat(item);
        }
    }

    public void cancelItemRemoval(ChatListItem item) {
        // Null does nothing.
        if (item == null) {
            return;
        }
        cancelTimer(item);
        removedItems.remove(item);
        notifyPosition(item);
        if (callbacks.get() != null) {
            callbacks.get().onDeleteChatCancelled(item);
        }
    }

    public void animateItemBackFromRemoval(ChatListViewHolder viewHolder) {
        // Rebinding the row sets the removed overlay from isItemRemoved again, hiding it once the
        // mark is gone.
        notifyItemChanged(viewHolder.getAdapterPosition());
    }

    public void cancelAllDeletionTimers() {
        // Timers are dropped without running confirmItemRemoval, so their items stay marked and
        // stay in the list.
        for (Runnable deletion : deletionTimers.values()) {
            handler.removeCallbacks(deletion);
        }
        deletionTimers.clear();
    }

    public List<ChatListItem> getRemovedItems() {
        // A copy, unaffected by later marks or removals.
        return new ArrayList<>(removedItems);
    }

    public void clearRemovedItems() {
        // Clears the marks only: pending timers stay posted and visible rows are not refreshed.
        removedItems.clear();
    }

    private void cancelTimer(ChatListItem item) {
        // remove both takes the runnable out of the map and returns it, so it is cancelled at most
        // once.
        Runnable deletion = deletionTimers.remove(item.getId());
        if (deletion != null) {
            handler.removeCallbacks(deletion);
        }
    }

    private void notifyPosition(ChatListItem item) {
        // Items not in the list, for example already removed ones, trigger no notify.
        int position = items.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public class ChatListViewHolder extends RecyclerView.ViewHolder implements RemovableViewHolder {

        final ImageView chatIcon;
        final TextView chatName;
        final TextView lastMessage;
        final TextView time;
        final TextView unreadCount;
        final View removedView;
        ChatListItem item;

        ChatListViewHolder(View view) {
            super(view);
            chatIcon = view.findViewById(R.id.chat_icon);
            chatName = view.findViewById(R.id.chat_name);
            lastMessage = view.findViewById(R.id.chat_last_message);
            time = view.findViewById(R.id.chat_time);
            unreadCount = view.findViewById(R.id.chat_unread_count);
            removedView = view.findViewById(R.id.chat_removed_view);
            // A tap on a removed row undoes the removal instead of opening the chat. Before the
            // first bind, item is null and taps do nothing.
            view.setOnClickListener(v -> {
                if (item == null) {
                    return;
                }
                if (isItemRemoved()) {
                    cancelItemRemoval(item);
                } else if (callbacks.get() != null) {
                    callbacks.get().onChatListItemClicked(item);
                }
            });
        }

        void bind(ChatListItem item) {
            this.item = item;
            chatName.setText(item.getChatTitle());
            ChatMessage last = item.getLastMessage();
            lastMessage.setText(last == null ? "" : last.getMessage());
            // The time stays empty when there is no last message or it has no time.
            time.setText(last == null || last.getTime() == null ? "" : timeFormatter.formatMessageTime(last.getTime(), true));
            int unread = item.getChatUnreadMessagesCount();
            unreadCount.setText(String.valueOf(unread));
            // The badge is hidden at zero or below.
            unreadCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            removedView.setVisibility(isItemRemoved() ? View.VISIBLE : View.GONE);
            // Loaded by chat id at the two-line item avatar size.
            profilePictureLoader.loadUserPicture(item.getChatId(), chatIcon, R.dimen.two_line_item_avatar_size);
        }

        @Override
        public boolean isItemRemoved() {
            // Reads the adapter's removedItems live, so marks made after binding count too.
            return item != null && removedItems.contains(item);
        }
    }
}
