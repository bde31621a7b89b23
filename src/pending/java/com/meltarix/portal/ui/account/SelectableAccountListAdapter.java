/*
 * Shows accounts from a cursor as rows with a name and, optionally, an unread count, drawing the
 * selected account in bold with the active color. bindView keeps each row's views in a holder
 * stored in the view tag and fills them from the cursor's current row. setSelectedAccountId
 * changes which account is highlighted and makes the list rebind its rows.
 */
package com.meltarix.portal.ui.account;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import de.alritor.mobile.android.mail.R;

public class SelectableAccountListAdapter extends CursorAdapter {

    /**
     * Fixed at construction; when false the count is hidden whatever its value.
     */
    private boolean shouldShowUnreadCount;

    /**
     * Compared with each row's "_id" in bindView to decide the bold style.
     */
    long selectedAccountId;

    public SelectableAccountListAdapter(Context context,
            Cursor cursor,
            long selectedAccountId,
            boolean shouldShowUnreadCount) {
        super(context, cursor, 0);
        this.selectedAccountId = selectedAccountId;
        this.shouldShowUnreadCount = shouldShowUnreadCount;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.selectable_account_list_item, null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final SelectableAccountListViewHolder holder;
        if (view.getTag() != null) {
            holder = (SelectableAccountListViewHolder) view.getTag();
        } else {
            holder = new SelectableAccountListViewHolder(
                    (TextView) view.findViewById(R.id.accountName),
                    (TextView) view.findViewById(R.id.unreadCount));

            view.setTag(holder);
        }

        // INVISIBLE rather than GONE keeps the count's space, so names stay aligned whether a
        // count is shown or not.
        int unread = cursor.getInt(cursor.getColumnIndex("unread_number"));
        if (unread > 0) {
            holder.getUnreadCount().setVisibility(View.VISIBLE);
            holder.getUnreadCount().setText(Integer.toString(unread));
        } else {
            holder.getUnreadCount().setVisibility(View.INVISIBLE);
        }

        // Applied after the count is set, so with 5 unread and the flag off the text becomes "5"
        // but stays hidden.
        if (!shouldShowUnreadCount) {
            holder.getUnreadCount().setVisibility(View.INVISIBLE);
        }

        long accountId = cursor.getLong(cursor.getColumnIndex("_id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        holder.setAccountId(accountId);
        holder.getAccountName().setText(name);

        // set the style
        int style = selectedAccountId == holder.getAccountId() ? Typeface.BOLD : Typeface.NORMAL;

        int textColor = context.getResources().getColor(R.color.navDrawerAccountPassiveTextColor);
        if (style == Typeface.BOLD) {
            textColor = context.getResources().getColor(R.color.navDrawerAccountTextColor);
        }
        holder.getAccountName().setTextColor(textColor);
        holder.getAccountName().setTypeface(null, style);
        holder.getUnreadCount().setTextColor(textColor);
        holder.getUnreadCount().setTypeface(null, style);
    }

    /**
     * notifyDataSetChanged rebinds the visible rows, so the old and the new selection are both
     * restyled.
     */
    void setSelectedAccountId(long accountId) {
        this.selectedAccountId = accountId;
        notifyDataSetChanged();
    }
}
