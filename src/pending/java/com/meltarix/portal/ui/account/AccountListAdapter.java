/*
 * Shows accounts from a cursor as rows that each have a name and a remove icon, and reports taps
 * on the icon as an account id to a listener given at construction. newView inflates a row, and
 * bindView fills it from the cursor's current row. bindView keeps the row's views in a holder
 * stored in the view tag, so recycled rows skip the id lookups.
 */
package com.meltarix.portal.ui.account;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import de.alritor.mobile.android.mail.R;

public class AccountListAdapter extends CursorAdapter {
  /*
     * This interface is used to listen to the click action on the remove button displayed on an
     * account item
     */
  public interface OnAccountRemoveButtonClickListener {
    /**
     * Receives the "_id" value of the row whose remove icon was tapped.
     */
    void onAccountRemoveButtonClicked(long accountId);
  }

  /**
   * May be null; it is checked at click time, so taps are ignored without a listener.
   */
  private OnAccountRemoveButtonClickListener onClickListener;

  public AccountListAdapter(Context context, Cursor c,
                            OnAccountRemoveButtonClickListener onRemoveAccountListener) {
    // Flags 0 register no content observer, so the adapter only changes when a new cursor is
    // handed to it.
    super(context, c, 0);
    onClickListener = onRemoveAccountListener;
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent, so the root layout params of the row layout are not resolved
    // against the list.
    return inflater.inflate(R.layout.account_list_item, null);
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    final AccountListViewHolder holder;
    // A tag means this row was bound before, so its holder and found views are reused.
    if (view.getTag() != null) {
      holder = (AccountListViewHolder) view.getTag();
    } else {
      holder =
              new AccountListViewHolder(
                      (TextView) view.findViewById(R.id.accountName),
                      (ImageView) view.findViewById(R.id.image_remove_account),
                      (RelativeLayout) view.findViewById(R.id.account_layout));
      // The remove icon is made visible only once, when the holder is created; later binds leave
      // its visibility as it is.
      holder.getImgRemoveAccount().setVisibility(View.VISIBLE);
      view.setTag(holder);
    }

    // The cursor must contain "_id" and "name" columns; a missing column gives index -1 and the
    // read fails.
    long favoriteAccountId = cursor.getLong(cursor.getColumnIndex("_id"));
    String name = cursor.getString(cursor.getColumnIndex("name"));
    holder.setAccountId(favoriteAccountId);
    holder.getAccountName().setText(name);
    int textColor = context.getResources().getColor(R.color.primaryTextColor);
    holder.getAccountName().setTextColor(textColor);

    final AccountListAdapter accountListAdapter = this;
    // A new click listener replaces the old one on every bind, and it reads the id from the holder
    // when tapped, so a recycled row reports the account it currently shows.
    holder.getImgRemoveAccount().setOnClickListener(
            view1 -> {
              if (accountListAdapter.onClickListener != null) {
                accountListAdapter.onClickListener.onAccountRemoveButtonClicked(holder
                        .getAccountId());
              }
            });
  }
}
