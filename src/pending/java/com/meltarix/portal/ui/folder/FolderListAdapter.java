package com.meltarix.portal.ui.folder;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.util.LoadSaveManager;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.database.orm.MailFolderConverter;
import com.meltarix.portal.helper.FolderHelper;

import de.alritor.mobile.android.mail.R;

/**
 * Cursor adapter for the folder list. It can cap the visible rows at NUMBER_OF_VISIBLE_ROWS_LIMIT,
 * and it remembers the show-all choice in LoadSaveManager.
 */
public class FolderListAdapter extends CursorAdapter {
	public static final int NUMBER_OF_VISIBLE_ROWS_UNLIMITED = -1;
    public static final int NUMBER_OF_VISIBLE_ROWS_LIMIT = 4;
	private int maxNumberOfRows;
    private final LoadSaveManager loadSaveManager;
    protected int currentBrand;
    private final LayoutInflater inflater;
    private long selectedFolderId;

	public FolderListAdapter(Activity context, long selectedFolderid) {
		// Starts with no cursor and flag 0, so there is no auto-requery. A cursor is supplied
		// later through swapCursor or changeCursor.
		super(context, null, 0);
        this.loadSaveManager = new LoadSaveManager(context);
        // Restores the last "show all folders" choice, which setMaxNumberOfRows writes under the
        // same key.
        boolean viewAllFolders = loadSaveManager.readBoolean("STORE_SHOW_ALL_FOLDERS", false);
        this.maxNumberOfRows = viewAllFolders ? NUMBER_OF_VISIBLE_ROWS_UNLIMITED : NUMBER_OF_VISIBLE_ROWS_LIMIT;
        this.currentBrand = BrandHelper.detectBrand(context.getPackageName());
        this.selectedFolderId = selectedFolderid;

        this.inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated with no parent, so root layout params in the row XML are not applied.
		return inflater.inflate(R.layout.row_folder_list, null);
	}

	/**
	 * Creates the ViewHolders for the rows and sets the views
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		FolderItemViewHolder holder = null;
		// The view holder is cached in the tag, so findViewById runs only once per recycled row.
		if (view.getTag() != null) {
			holder = (FolderItemViewHolder) view.getTag();
		} else {
			holder = new FolderItemViewHolder(
							(TextView) view.findViewById(R.id.txtFolderName),
							(ImageView) view.findViewById(R.id.imgFolder),
							(TextView) view.findViewById(R.id.txtFolderUnreadCount),
							(LinearLayout) view.findViewById(R.id.layFolder));
			view.setTag(holder);
		}

		final String folderName = cursor.getString(cursor.getColumnIndex("name"));
		final int folderDepth = cursor.getInt(cursor.getColumnIndex("depth"));

        LinearLayout layFolder = holder.getLayFolder();
        FolderHelper.setSubFolderMargin(context, layFolder, folderDepth);

        TextView txtFolderName = holder.getName();
        txtFolderName.setText(folderName);

		final int folderType = cursor.getInt(cursor.getColumnIndex("type"));
        int folderIconRes = FolderHelper.getFolderIconRes(folderType);
		ImageView imgFolder = holder.getIcon();
		imgFolder.setImageResource(folderIconRes);

		// Unread message count
		final int unreadUnseenMessageCount = cursor.getInt(cursor.getColumnIndex("unread_count"));

		final int folderTypeValue = cursor.getInt(cursor.getColumnIndex("type"));
        // show unread count only on folder types that allow it
		if (unreadUnseenMessageCount > 0 && FolderHelper.shouldShowUnreadCount(folderTypeValue)) {
			TextView txtFolderUnreadCount = holder.getUnreadCount();
			txtFolderUnreadCount.setText(String.valueOf(unreadUnseenMessageCount));
			txtFolderUnreadCount.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the row layout the same whether or not a count is
			// shown.
			holder.getUnreadCount().setVisibility(View.INVISIBLE);
		}

        long folderId = cursor.getLong(cursor.getColumnIndex("_id"));
        // The activated state and background are set in both branches because rows are recycled
        // and may still carry the previous selection.
        if(selectedFolderId == folderId){
		    view.setActivated(true);
            view.setBackgroundColor(context.getResources().getColor(R.color.navDrawerFolderSelectionColor));
        } else {
            view.setActivated(false);
            view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
	}

    /**
     * Returns the number of rows, capped at the maximum number of rows
     */
	@Override
	public int getCount() {
		int actualRowCount = super.getCount();
		// A value of 0 or less means no cap. Example: 10 folders with a limit of 4 give 4 rows,
		// and 3 folders with a limit of 4 give 3.
		if (maxNumberOfRows > 0 && actualRowCount > maxNumberOfRows)
			actualRowCount = maxNumberOfRows;

		return actualRowCount;
	}

	/**
	 * Converts the row at position to a {@link MailFolder}
	 * @param position the position of the row, based on the maximum limit
	 * @return a mail folder
	 */
	public MailFolder getMailFolder(int position) {
		// Reads from the underlying cursor, so positions are not checked against the capped count.
		return MailFolderConverter.parseToSingleRow((Cursor) super.getItem(position));
	}

	/**
	 * Sets the maximum number of rows for the adapter. Use {@value #NUMBER_OF_VISIBLE_ROWS_UNLIMITED} to
	 * have no limit.
	 */
	public void setMaxNumberOfRows(int maxNumberOfRows) {
 		// Every call persists the choice: only UNLIMITED is stored as "show all", and any other
 		// value is stored as the limited mode. It does not notify observers; the caller must do
 		// that.
 		this.maxNumberOfRows = maxNumberOfRows;

        boolean viewAllFolders = (maxNumberOfRows == FolderListAdapter.NUMBER_OF_VISIBLE_ROWS_UNLIMITED);
        loadSaveManager.writeSetting("STORE_SHOW_ALL_FOLDERS", viewAllFolders);
	}

    /**
     * Returns the value set for the maximum number of rows.
     */
    public int getMaxNumberOfRows() {
        return maxNumberOfRows;
    }

    /**
     * Updates the selected folder and refresh the list
     * @param selectedFolderId the id of the selected folder
     */
    public void setSelectedFolderId(long selectedFolderId) {
        this.selectedFolderId = selectedFolderId;
        notifyDataSetChanged();
    }
}
