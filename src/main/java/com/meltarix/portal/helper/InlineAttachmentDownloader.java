/*
 * Starts the download of a message's inline attachments. It builds a
 * DownloadInlineAttachmentsCommand for the given database id and subscribes the caller's callbacks
 * to the command's asynchronous observable. The command factory and attachment repository given at
 * construction are passed on to every command.
 */
package com.meltarix.portal.helper;

import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.commands.mail.rest.DownloadInlineAttachmentsCommand;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.ui.attachment.Attachment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class InlineAttachmentDownloader {

    private final CommandFactory commandFactory;
    private final AttachmentRepository attachmentRepository;

    public InlineAttachmentDownloader(CommandFactory commandFactory, AttachmentRepository attachmentRepository) {
        this.commandFactory = commandFactory;
        this.attachmentRepository = attachmentRepository;
    }

    public Disposable downloadInlineAttachments(long messageDatabaseId,
                                        Consumer<Optional<Attachment>> onNext,
                                        Action onComplete,
                                        Consumer<Throwable> onError) {
        // A new command is created on each call, and the returned Disposable is the caller's only
        // handle for stopping it. subscribe takes onError before onComplete, which is the reverse
        // of this method's parameter order.
        return new DownloadInlineAttachmentsCommand(messageDatabaseId, commandFactory, attachmentRepository)
                .asyncObservable()
                .subscribe(onNext, onError, onComplete);

    }

}
