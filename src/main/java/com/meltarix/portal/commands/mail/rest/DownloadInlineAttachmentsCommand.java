/*
 * Downloads every inline attachment of one mail as a stream of results. It lists the attachments
 * through the repository and turns each one into the factory's download observable.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.ui.attachment.Attachment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DownloadInlineAttachmentsCommand {
    private final long mailId;

    private final CommandFactory commandFactory;

    private final AttachmentRepository attachmentRepository;

    public DownloadInlineAttachmentsCommand(long mailId, CommandFactory commandFactory, AttachmentRepository attachmentRepository) {
        this.mailId = mailId;
        this.commandFactory = commandFactory;
        this.attachmentRepository = attachmentRepository;
    }


    /**
     * The query runs lazily on subscription on the io scheduler. flatMap merges the per-attachment
     * streams, so results can arrive in any order, and an empty list just completes. Items are
     * delivered on the main thread.
     */
    public Observable<Optional<Attachment>> asyncObservable() {
        return Observable.fromCallable(() -> attachmentRepository.getAllInlineAttachments(mailId))
                .flatMap(Observable::fromIterable)
                .flatMap(commandFactory::createDownloadAttachmentCommand)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
