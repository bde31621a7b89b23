/*
 * Toggles the folder list between a limited number of folders and all of them when its footer is
 * clicked, and swaps the footer text to match.
 */
package com.meltarix.portal.ui.folder;

import android.view.View;
import android.widget.TextView;

import de.alritor.mobile.android.mail.R;

public class FolderListFooterClickListener implements View.OnClickListener {
	final FolderListAdapter adapter;
	final TextView footerViewText;

	public FolderListFooterClickListener(FolderListAdapter adapter, TextView footerViewTextView) {
		this.adapter = adapter;
		footerViewText = footerViewTextView;
	}

	@Override
	public void onClick(View v) {
		int folderlimit = adapter.getMaxNumberOfRows();

		// Any other limit, including the default of four, switches to unlimited, and
		// setMaxNumberOfRows stores the choice as a setting.
		if (folderlimit == FolderListAdapter.NUMBER_OF_VISIBLE_ROWS_UNLIMITED) {
			adapter.setMaxNumberOfRows(FolderListAdapter.NUMBER_OF_VISIBLE_ROWS_LIMIT);
            footerViewText.setText(R.string.txtMoreFolders);
		} else {
			adapter.setMaxNumberOfRows(FolderListAdapter.NUMBER_OF_VISIBLE_ROWS_UNLIMITED);
            footerViewText.setText(R.string.txtHideFolders);
		}

		// The adapter's count depends on this limit, so the list must re-read it.
		adapter.notifyDataSetChanged();
	}
}
