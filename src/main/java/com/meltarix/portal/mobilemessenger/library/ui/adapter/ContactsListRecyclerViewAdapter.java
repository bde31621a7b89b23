/*
 * Adapts ContactListAdapter's row building to a RecyclerView while keeping its own cursor.
 * Swapping the cursor moves a content observer and a data-set observer from the old cursor to the
 * new one, and both call notifyDataSetChanged. One position at a time can be selected and
 * highlighted; a long press on a row or a tap on its avatar toggles it and posts a
 * TrustedUserSelectionChangedEvent on the EventBus.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.events.TrustedUserSelectionChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class ContactsListRecyclerViewAdapter extends RecyclerView.Adapter<ContactsListRecyclerViewAdapter.ViewHolder> {

    private final Context context;
    private final ContactListAdapter adapter;
    private final EventBus eventBus;
    private Cursor cursor;
    private WrapperContentObserver contentObserver;
    private WrapperDataSetObserver dataSetObserver;
    private final UserNameInteractor userNameInteractor;
    /**
     * NO_POSITION means nothing is selected.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ContactsListRecyclerViewAdapter(Context context, ContactListAdapter adapter,
                                           EventBus eventBus,
                                           UserNameInteractor userNameInteractor) {
        this.context = context;
        this.adapter = adapter;
        this.eventBus = eventBus;
        this.userNameInteractor = userNameInteractor;
        contentObserver = new WrapperContentObserver();
        dataSetObserver = new WrapperDataSetObserver();
    }

    @Override
    public int getItemCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A null cursor is passed because ContactListAdapter.newView only inflates; the holder
        // comes from the tag it set.
        View inflatedView = adapter.newView(context, null, viewGroup);
        return new ViewHolder((ContactListAdapter.ContactViewHolder) inflatedView.getTag());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // If the cursor cannot move to the position, the row is left unbound.
        if (cursor != null && cursor.moveToPosition(position)) {
            View itemView = holder.holder.itemView;
            adapter.bindView(itemView, context, cursor);
            // The background is set on every bind because recycled rows may still carry the
            // highlight.
            if (position == selectedPosition) {
                itemView.setBackgroundResource(R.color.alpha10black);
            } else {
                itemView.setBackgroundResource(android.R.color.transparent);
            }
            // The name is resolved at bind time and captured by both listeners.
            String jid = cursor.getString(cursor.getColumnIndex("JID"));
            String name = userNameInteractor.getUserName(jid);

            // Returning true consumes the long press.
            itemView.setOnLongClickListener(view1 -> {
                selectItem(holder, name);
                return true;
            });

            holder.holder.userImage.setOnClickListener(view1 -> selectItem(holder, name));
        }
    }

    /**
     * The holder's current adapter position is used instead of the bind-time position. Example:
     * with 3 selected, pressing 3 posts (3, name, false) and clears the selection; pressing 5
     * posts (5, name, true) and selects 5.
     */
    private void selectItem(ViewHolder holder, String name) {
        int adapterPosition = holder.getAdapterPosition();
        boolean adapterPosisitionSelected = selectedPosition == adapterPosition;
        eventBus.post(new TrustedUserSelectionChangedEvent(adapterPosition, name, !adapterPosisitionSelected));
        setSelectedPosition(adapterPosisitionSelected ? RecyclerView.NO_POSITION : adapterPosition);
    }

    /**
     * Closes the replaced cursor; swapCursor returns null when the same cursor is passed, so that
     * cursor is not closed.
     */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    /**
     * Returns the previous cursor without closing it, after moving both observers from it to the
     * new one.
     */
    public Cursor swapCursor(Cursor cursor) {
        if (cursor == this.cursor) {
            return null;
        }
        Cursor oldCursor = this.cursor;
        if (oldCursor != null) {
            if (contentObserver != null) {
                oldCursor.unregisterContentObserver(contentObserver);
            }
            if (dataSetObserver != null) {
                oldCursor.unregisterDataSetObserver(dataSetObserver);
            }
        }
        this.cursor = cursor;
        if (cursor != null) {
            if (contentObserver != null) {
                cursor.registerContentObserver(contentObserver);
            }
            if (dataSetObserver != null) {
                cursor.registerDataSetObserver(dataSetObserver);
            }
        }
        notifyDataSetChanged();
        return oldCursor;
    }

    /**
     * Replaces the field without moving observers or notifying the RecyclerView.
     */
    void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Both positions are redrawn: the old one loses its highlight and the new one gains it.
     */
    public void setSelectedPosition(int newSelectedPosition) {
        int oldSelectedPosition = selectedPosition;
        selectedPosition = newSelectedPosition;
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ContactListAdapter.ContactViewHolder holder;

        ViewHolder(ContactListAdapter.ContactViewHolder holder) {
            super(holder.itemView);
            this.holder = holder;
        }
    }

    class WrapperContentObserver extends ContentObserver {

        /**
         * Creates a content observer that runs {@link #onChange} on the main thread.
         */
        WrapperContentObserver() {
            // A main-looper Handler makes onChange, and so notifyDataSetChanged, run on the UI
            // thread.
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onChange(boolean selfChange) {
            // Forwards to the two-argument form so both paths refresh the same way.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            notifyDataSetChanged();
        }
    }

    /**
     * A change or an invalidation of the cursor triggers a full refresh.
     */
    class WrapperDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetChanged();
        }
    }
}
