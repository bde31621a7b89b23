package com.meltarix.portal.database.orm;

import android.database.Cursor;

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

    private MailFolderConverter(){
    }

    /**
     * Reads the cursor's current row into a MailFolder.
     */
    public static MailFolder parseToSingleRoomRow(Cursor cursor){
        // Maps one row by column name; the cursor must already be on a valid row.
        MailFolder mailFolder = new MailFolder();
        mailFolder.id = EntityConverterHelper.readLong(cursor,"_id");
        mailFolder.uid = EntityConverterHelper.readString(cursor,"remote_folder_uid");
        mailFolder.accountId = EntityConverterHelper.readLong(cursor,"account_id");
        mailFolder.name = EntityConverterHelper.readString(cursor,"name");
        mailFolder.path = EntityConverterHelper.readString(cursor,"path");
        mailFolder.unreadCount = EntityConverterHelper.readLong(cursor,"unread_count");
        // No starred count is read from the row, so every folder starts with zero.
        mailFolder.starredCount = 0L;
        mailFolder.messageCount = EntityConverterHelper.readLong(cursor,"total_mail_count");
        mailFolder.type = EntityConverterHelper.readInt(cursor, "type");
        mailFolder.isSyncEnabled = EntityConverterHelper.readBoolean(cursor, "is_sync_enabled");
        mailFolder.parentFolderId = EntityConverterHelper.readLong(cursor,"parent_folder_id");
        mailFolder.lastSynced = EntityConverterHelper.readLong(cursor,"last_synced");
        mailFolder.depth = EntityConverterHelper.readLong(cursor,"depth");
        mailFolder.currentlyRefreshing = EntityConverterHelper.readBoolean(cursor,"currently_refreshing");
        // Unlike the other string columns, sorting_path is read with the non-null reader.
        mailFolder.sortingPath = EntityConverterHelper.readStringNonNull(cursor,"sorting_path");
        mailFolder.etag = EntityConverterHelper.readString(cursor, "etag");
        mailFolder.expireDays = EntityConverterHelper.readInt(cursor, "expire_days");
        // Reads the type column a second time to derive the smart inbox flag.
        mailFolder.isSmartInboxVirtualFolder = FolderTypes.isSmartInboxFolderType(EntityConverterHelper.readInt(cursor, "type"));
        mailFolder.lastVisitDate = EntityConverterHelper.readLong(cursor,"last_visit");

        return mailFolder;
    }

    /**
     * Iterates from the cursor's current position to the end, so rows before it are skipped, and
     * it never closes the cursor.
     */
    public static List<MailFolder> parseToList(Cursor cursor) {
        List<MailFolder> mailFolders = new ArrayList<>();
        CrashManager crashManager = ComponentProvider.getApplicationComponent().getCrashManager();
        // Breadcrumbs bracket the loop, so a crash report can show that the crash occurred inside
        // the cursor iteration.
        crashManager.addBreadcrumb(new GenericBreadcrumb("MailFolderConverter - Loop start", "dbCursorWhileLoop"));
        while(cursor.moveToNext()){
            mailFolders.add(MailFolderConverter.parseToSingleRoomRow(cursor));
        }
        crashManager.addBreadcrumb(new GenericBreadcrumb("MailFolderConverter - Loop end", "dbCursorWhileLoop"));
        return mailFolders;
    }
}
