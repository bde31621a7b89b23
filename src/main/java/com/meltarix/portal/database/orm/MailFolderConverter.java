/*
 * Turns rows of the folder table into MailFolder objects by reading columns by name.
 * parseToSingleRoomRow maps the current row without moving the cursor. parseToList calls it for
 * each row reached by moveToNext and records crash breadcrumbs before and after that loop. Null
 * values in five text columns become empty strings.
 */
package com.meltarix.portal.database.orm;

import android.database.Cursor;

import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.android.mail.types.FolderTypes;
import com.meltarix.portal.entity.EntityConverterHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb;

import java.util.ArrayList;
import java.util.List;

/**
 * Converter for MailFolder DAO.
 */
public class MailFolderConverter {

    /**
     * A private constructor, so the class is used only through its static methods.
     */
    private MailFolderConverter(){
    }

    /**
     * Reads the cursor's current row into a MailFolder.
     */
    public static MailFolder parseToSingleRoomRow(Cursor cursor){
        // FolderType.fromValue receives the Undefined IMAP folder type as the default argument for
        // this value.
        int type = EntityConverterHelper.readInt(cursor, "type");
        // No starred count is read from the row, so every folder starts with zero.
        // Unlike the other string columns, sorting_path is read with the non-null reader.
        // The type column is read once and also used to derive the smart inbox flag.
        MailFolder mailFolder = new MailFolder(
                EntityConverterHelper.readLong(cursor, "_id"),
                orEmpty(EntityConverterHelper.readString(cursor, "remote_folder_uid")),
                EntityConverterHelper.readLong(cursor, "account_id"),
                orEmpty(EntityConverterHelper.readString(cursor, "account_uid")),
                orEmpty(EntityConverterHelper.readString(cursor, "name")),
                orEmpty(EntityConverterHelper.readString(cursor, "path")),
                EntityConverterHelper.readLong(cursor, "unread_count"),
                0L,
                EntityConverterHelper.readLong(cursor, "total_mail_count"),
                FolderType.Companion.fromValue(type, FolderType.ImapFolder.Undefined.INSTANCE),
                EntityConverterHelper.readBoolean(cursor, "is_sync_enabled"),
                EntityConverterHelper.readLong(cursor, "parent_folder_id"),
                EntityConverterHelper.readLong(cursor, "last_synced"),
                EntityConverterHelper.readLong(cursor, "depth"),
                EntityConverterHelper.readBoolean(cursor, "currently_refreshing"),
                EntityConverterHelper.readStringNonNull(cursor, "sorting_path"),
                EntityConverterHelper.readString(cursor, "etag"),
                EntityConverterHelper.readInt(cursor, "expire_days"),
                FolderTypes.isSmartInboxFolderType(type),
                EntityConverterHelper.readLong(cursor, "last_visit"),
                EntityConverterHelper.readString(cursor, "x_trinity_mail_box_revision"));

        return mailFolder;
    }

    /**
     * Applied to the uid, account uid, name and path columns so that those fields get empty text
     * instead of null; etag and the revision column skip it and may stay null.
     */
    private static String orEmpty(String value) {
        return value != null ? value : "";
    }

    /**
     * The caller owns the cursor: this method leaves it open, positioned after the last row.
     */
    public static List<MailFolder> parseToList(Cursor cursor) {
        List<MailFolder> mailFolders = new ArrayList<>();
        // The crash manager comes from the application component, so that component must be
        // available before any list is parsed.
        CrashManager crashManager = ComponentProvider.getApplicationComponent().getCrashManager();
        // If parsing throws inside the loop, the start breadcrumb has no matching end breadcrumb,
        // which marks the cursor loop as the place of failure.
        crashManager.addBreadcrumb(new GenericBreadcrumb("MailFolderConverter - Loop start", "dbCursorWhileLoop"));
        // moveToNext starts from the cursor's present position: a fresh cursor yields every row,
        // but rows already passed are skipped.
        while(cursor.moveToNext()){
            mailFolders.add(MailFolderConverter.parseToSingleRoomRow(cursor));
        }
        crashManager.addBreadcrumb(new GenericBreadcrumb("MailFolderConverter - Loop end", "dbCursorWhileLoop"));
        return mailFolders;
    }
}
