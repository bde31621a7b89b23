/*
 * Reuses the move-to folder list adapter for the widget configuration screen, but gives each row a
 * click handler that reports the row's remote folder uid and folder type to a listener. The
 * superclass binds the row first. This class then reads the same cursor row and attaches the
 * handler to the row's folder layout.
 */
package com.meltarix.portal.ui.appwidget.config.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.ui.dialog.FolderListAdapterMoveTo;
import com.meltarix.portal.ui.folder.FolderItemViewHolder;

public class AppWidgetFolderListAdapter extends FolderListAdapterMoveTo {

	private final OnFolderButtonClickListener callback;

	public AppWidgetFolderListAdapter(Activity activity, OnFolderButtonClickListener callback) {
		super(activity);
		this.callback = callback;
	}

	@Override
	public void bindView(View view, Context context, final Cursor cursor) {
		// The cast below assumes the row view's tag already holds a FolderItemViewHolder by the
		// time the superclass has bound it.
		super.bindView(view, context, cursor);
		BetterCursor betterCursor = new BetterCursor(cursor);
		FolderItemViewHolder holder = (FolderItemViewHolder) view.getTag();
		// Values are copied into final locals because the cursor moves on to other rows as the
		// list binds them, so the click handler must capture this row's values and not read the
		// cursor later.
		final String remoteFolderUid = betterCursor.getString("remote_folder_uid");
		// Undefined is passed as the fallback for a stored type value that fromValue cannot map.
		final FolderType folderType = FolderType.Companion.fromValue(betterCursor.getInt("type"), FolderType.ImapFolder.Undefined.INSTANCE);
		holder.getLayFolder().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View folderView) {
				callback.onFolderButtonClicked(remoteFolderUid, folderType);
			}
		});
	}

	public interface OnFolderButtonClickListener {
		void onFolderButtonClicked(String remoteFolderUid, FolderType folderType);
	}
}
