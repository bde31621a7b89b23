/*
 * Maps widget configuration rows between a database Cursor and ContentValues, using the column
 * names _id, accountId, remotefolderId, folderType and compact. Both methods must use the same
 * names, so renaming a column means changing both.
 */
package com.meltarix.portal.ui.appwidget.config.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.meltarix.portal.entity.EntityConverterHelper;

public class AppWidgetConfigurationConverter {

	/**
	 * Reads only the cursor's current row; the caller must position the cursor first. The folder
	 * type stays an int code.
	 */
	public AppWidgetConfiguration toSingleRow(Cursor cursor) {
		AppWidgetConfiguration configuration = new AppWidgetConfiguration();
		configuration.id = EntityConverterHelper.readInt(cursor, "_id");
		configuration.accountId = EntityConverterHelper.readInt(cursor,"accountId");
		configuration.remoteFolderUid = EntityConverterHelper.readString(cursor,"remotefolderId");
		configuration.folderType = EntityConverterHelper.readInt(cursor, "folderType");
		configuration.isCompact = EntityConverterHelper.readBoolean(cursor,"compact");
		return configuration;
	}

	public ContentValues toContentValues(AppWidgetConfiguration appwidgetconfiguration) {
		ContentValues values = new ContentValues();
		values.put("_id", appwidgetconfiguration.id);
		values.put("accountId", appwidgetconfiguration.accountId);
		values.put("remotefolderId", appwidgetconfiguration.remoteFolderUid);
		values.put("folderType", appwidgetconfiguration.folderType);
		// The flag is stored as a Boolean value; toSingleRow reads it back with readBoolean.
		values.put("compact", appwidgetconfiguration.isCompact);
		return values;
	}
}
