/*
 * Translates account and folder UUIDs, server folder paths and mail UUIDs into folder objects and
 * numeric database ids by querying the folder and mail repositories, and supplies locale-aware
 * date and time formats. A lookup that finds nothing returns Folder.Invalid or
 * MailTypes.MAIL_INVALID_ID instead of null. Both constructors set the three dependencies before
 * deriving the time format from the context, so the context must be assigned first.
 */
package com.meltarix.portal.helper;

import android.content.Context;

import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.mail.commons.core.Mail;
import com.meltarix.portal.android.mail.types.MailTypes;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.Folder;

import java.text.DateFormat;

import javax.inject.Inject;

public class ConversionHelper {

    /**
     * Derived once from the context held at construction, so a later change to the context field
     * leaves it unchanged, while getDateFormat reads the current context on each call.
     */
    private final DateFormat timeFormat;

    @Inject Context context;
    @Inject MailRepository mailRepository;
    @Inject FolderRepository folderRepository;

    public ConversionHelper() {
        context = ComponentProvider.getApplicationComponent().getApplicationContext();
        mailRepository = ComponentProvider.getApplicationComponent().getMailRepository();
        folderRepository = ComponentProvider.getApplicationComponent().getFolderRepository();
        this.timeFormat = android.text.format.DateFormat.getTimeFormat(context);
    }


    public ConversionHelper(final Context context, final MailRepository mailRepository, final FolderRepository folderRepository) {
        this.context = context;
        this.mailRepository = mailRepository;
        this.folderRepository = folderRepository;
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
    }

    /**
     * Builds a fresh helper on every call, each resolving its dependencies through the application
     * component; nothing is cached between calls.
     */
    public static ConversionHelper getInstance() {
        return new ConversionHelper();
    }

    public DateFormat getDateFormat() {
        return android.text.format.DateFormat.getDateFormat(context);
    }

    public DateFormat getTimeFormat() {
        return timeFormat;
    }

    /**
     * Returns the Folder.Invalid sentinel, never null, when the repository has no folder for this
     * account and folder pair, so callers compare against that sentinel.
     */
    public Folder.ImapFolder getImapFolder(final String accountUuid, final String folderUUID) {
        final MailFolder folder = folderRepository.getMailFolder(accountUuid, folderUUID);
        if (folder != null) {
            return folder.toImapFolder();
        }
        return Folder.Invalid;
    }

    public long getFolderIdByPath(final String accountUUID, final String serverFolderPath) throws InterruptedException {
        final MailFolder mailFolderByPath = folderRepository.getMailFolderByPath(accountUUID, serverFolderPath);
        // A path with no stored folder falls back to Folder.Invalid, so the result is that
        // sentinel's folder id rather than an exception or null.
        final Folder.ImapFolder folder = mailFolderByPath != null ? mailFolderByPath.toImapFolder() : Folder.Invalid;
        return folder.getFolderId();
    }

    /**
     * MAIL_INVALID_ID marks a mail that was not found, so callers must compare against it.
     */
    public long getMailId(final String mailUUID, final Folder.ImapFolder folder) throws InterruptedException {
        final Mail mail = mailRepository.getMail(folder, mailUUID);
        return (mail != null) ? mail.getId() : MailTypes.MAIL_INVALID_ID;
    }
}
