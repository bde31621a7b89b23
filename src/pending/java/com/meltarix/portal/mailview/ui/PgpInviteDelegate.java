/*
 * Finds a public-key attachment in a PGP key mail and handles the user's request to import it,
 * publishing results on three relays. handlePGPInvite stores the mail, looks for an attachment off
 * the main thread, keeps it in publicKeyAttachment and emits a widget item. acceptInvite depends
 * on that field and on currentMail and starts the download through startAttachmentDownloadCommand.
 * That method updates the widget, posts attachment events and pushes the downloaded attachment to
 * its relay. Every subscription goes into one CompositeDisposable, so after clearDisposables later
 * work is disposed as soon as it is added.
 */
package com.meltarix.portal.mailview.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxrelay2.PublishRelay;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.mail.commons.core.Mail;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.mail.maillist.R;
import com.meltarix.portal.mailview.MailViewModuleAdapter;
import com.meltarix.portal.mailview.model.AttachmentEvent;
import com.meltarix.portal.mailview.model.MailViewAttachment;
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections;
import com.meltarix.portal.mailview.viewitem.PublicKeyImportWidgetItem;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class PgpInviteDelegate {

    @NonNull
    private final Tracker trackerHelper;

    @NonNull
    private final MailViewModuleAdapter moduleAdapter;

    @NonNull
    private final PublishRelay<Integer> messageProcessor = PublishRelay.create();

    @NonNull
    private final PublishRelay<PublicKeyImportWidgetItem> importWidgetItemProcessor = PublishRelay.create();

    @NonNull
    private final PublishRelay<MailViewAttachment> publicKeyAttachmentDownloadProcessor = PublishRelay.create();

    /**
     * Set by handlePGPInvite and dereferenced by acceptInvite and startAttachmentDownloadCommand,
     * so handlePGPInvite must be called first.
     */
    private Mail currentMail;
    /**
     * Stays null until handlePGPInvite finds a matching attachment. While it is null, acceptInvite
     * does nothing.
     */
    private MailViewAttachment publicKeyAttachment;

    @NonNull
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public PgpInviteDelegate(
            @NonNull Tracker trackerHelper,
            @NonNull MailViewModuleAdapter moduleAdapter) {
        this.trackerHelper = trackerHelper;
        this.moduleAdapter = moduleAdapter;
    }

    @Nullable
    private MailViewAttachment getPublicKeyAttachment(Mail mail) {
        List<MailViewAttachment> attachments = moduleAdapter.getAllAttachmentsToView(mail.getId());

        for (MailViewAttachment mailViewAttachment : attachments) {
            if (mailViewAttachment.getName().endsWith(".asc")) {
                return mailViewAttachment;
            }
        }

        return null;
    }

    /**
     * Does nothing when no attachment was found or its status is 3. If the status is 2 or the
     * device is online, it starts a manual download and then records a tracker event for
     * currentMail's account with an empty list. Otherwise it only sends the toast_no_connection
     * resource id on messageProcessor.
     */
    public void acceptInvite() {

        if (publicKeyAttachment != null) {
            if (publicKeyAttachment.getStatus() != 3) {
                if (publicKeyAttachment.getStatus() == 2 || moduleAdapter.isConnectedToInternet()) {
                    publicKeyAttachment.setAction(1);
                    startAttachmentDownloadCommand(publicKeyAttachment, true);
                    trackerHelper.callTracker(
                            currentMail.getAccountId(),
                            MailViewTrackerSections.INSTANCE.getATTACHMENT_OPENED(),
                            new ArrayList<>());
                } else {
                    messageProcessor.accept(R.string.toast_no_connection);
                }
            }
        }
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later, so handlePGPInvite and
     * downloads after this call are cancelled at once.
     */
    void clearDisposables() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @NonNull
    public PublishRelay<PublicKeyImportWidgetItem> getImportWidgetItemProcessor() {
        return importWidgetItemProcessor;
    }

    @NonNull
    public PublishRelay<Integer> getMessageProcessor() {
        return messageProcessor;
    }

    @NonNull
    public PublishRelay<MailViewAttachment> getPublicKeyAttachmentDownloadProcessor() {
        return publicKeyAttachmentDownloadProcessor;
    }

    public void handlePGPInvite(@NonNull Mail mail) {
        currentMail = mail;

        // currentMail is read when the chain runs on the computation scheduler. Mails whose
        // pgpType lacks "pgp/keys" end the chain with nothing emitted. singletonMap carries the
        // mail and its attachment together, and the containsValue(null) filter drops the case with
        // no ".asc" attachment. With no observeOn, the widget item reaches
        // importWidgetItemProcessor on that computation thread, and errors are only logged.
        compositeDisposable.add(Single.fromCallable(() -> currentMail)
                .subscribeOn(Schedulers.computation())
                .filter(mail1 -> mail1.getPgpType() != null && mail1.getPgpType().contains("pgp/keys"))
                .map(mail1 -> Collections.singletonMap(mail1, getPublicKeyAttachment(mail1)))
                .filter(map -> !map.containsValue(null))
                .map(map -> {
                    Map.Entry<Mail, MailViewAttachment> entry = map.entrySet().iterator().next();
                    publicKeyAttachment = entry.getValue();
                    // The widget's second flag is true only when the found attachment has status
                    // 3.
                    boolean isDecrypted = entry.getValue().getStatus() == 3;

                    return new PublicKeyImportWidgetItem(
                            true,
                            isDecrypted,
                            entry.getKey().getSender());
                })
                .subscribe(importWidgetItemProcessor,
                        e -> Timber.d(e, "Something went wrong detecting public key")
                )

        );
    }

    /**
     * With manual set, the widget's second flag goes true before the download and back to false on
     * a present result or on an error. Non-manual calls leave the widget alone. DownloadStarted is
     * posted before the command is created. If the command is null, nothing more is emitted, so no
     * Downloaded or DownloadError event follows.
     */
    public void startAttachmentDownloadCommand(final MailViewAttachment attachment, boolean manual) {
        if (manual) {
            importWidgetItemProcessor.accept(new PublicKeyImportWidgetItem(
                    true,
                    true,
                    currentMail.getSender()));
        }

        moduleAdapter.postEventToEventBus(new AttachmentEvent.DownloadStarted(attachment));

        final Observable<Optional<MailViewAttachment>> downloadAttachment = moduleAdapter
                .createDownloadAttachmentCommand(attachment);

        if (downloadAttachment != null) {
            compositeDisposable.add(downloadAttachment
                    .subscribe(optionalMailViewAttachment ->
                                    optionalMailViewAttachment.ifPresent(downloadedAttachment -> {
                                        if (manual) {
                                            importWidgetItemProcessor.accept(new PublicKeyImportWidgetItem(
                                                    true,
                                                    false,
                                                    currentMail.getSender()));
                                        }
                                        // Order: the relay first, then the Action event, then the
                                        // Downloaded event, all with the downloaded attachment
                                        // rather than the original one.
                                        publicKeyAttachmentDownloadProcessor.accept(downloadedAttachment);
                                        moduleAdapter.postEventToEventBus(new AttachmentEvent.Action(downloadedAttachment));
                                        moduleAdapter.postEventToEventBus(new AttachmentEvent.Downloaded(downloadedAttachment));

                                    }),
                            e -> {
                                Timber.e(e, "Error downloading attachment");
                                if (manual) {
                                    importWidgetItemProcessor.accept(new PublicKeyImportWidgetItem(
                                            true,
                                            false,
                                            currentMail.getSender()));
                                }
                                // The error event carries the attachment that was passed in, since
                                // no downloaded one exists.
                                moduleAdapter.postEventToEventBus(new AttachmentEvent.DownloadError(attachment));
                            }));
        }
    }
}
