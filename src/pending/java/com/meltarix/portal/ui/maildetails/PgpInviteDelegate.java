/*
 * Detects a PGP key invite in a mail and downloads its public key attachment on request, reporting
 * through three PublishRelays and EventBus events. handlePGPInvite runs a background lookup that,
 * for mails whose pgp type contains pgp/keys and that have an .asc attachment, stores that
 * attachment and emits a widget item. acceptInvite checks the stored attachment and connectivity,
 * then calls startAttachmentDownloadCommand. That method toggles the widget, runs the download
 * command and posts started, action, downloaded or error events. All subscriptions share one
 * CompositeDisposable, which clearDisposables ends.
 */
package com.meltarix.portal.ui.maildetails;

import com.jakewharton.rxrelay2.PublishRelay;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.database.orm.Mail;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.event.AttachmentDownloadStartedEvent;
import com.meltarix.portal.event.AttachmentDownloadedEvent;
import com.meltarix.portal.tracking.MailTrackerSections;
import com.meltarix.portal.ui.attachment.Attachment;
import com.meltarix.portal.ui.attachment.AttachmentActionEvent;
import com.meltarix.portal.ui.attachment.AttachmentErrorEvent;
import com.meltarix.portal.ui.maildetails.viewitem.PublicKeyImportWidgetItem;

import de.alritor.mobile.android.mail.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * A helper class with the responsibility of:
 * - to manage subscriber responsible for downloading public key blocks
 * - show subscribers the most recent attachment event
 */
public class PgpInviteDelegate {

    private final CommandFactory commandFactory;
    private final AttachmentRepository attachmentRepository;
    private final ConnectivityManagerWrapper networkStatusProvider;
    private final Tracker trackerHelper;

    private final PublishRelay<Integer> messageProcessor = PublishRelay.create();
    private final PublishRelay<PublicKeyImportWidgetItem> importWidgetItemProcessor = PublishRelay.create();
    private final PublishRelay<Attachment> publicKeyAttachmentDownloadProcessor = PublishRelay.create();

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Both fields are written by handlePGPInvite, the attachment on the computation thread, and
     * are read by acceptInvite and the download callbacks.
     */
    private Mail currentMail;
    private Attachment publicKeyAttachment;

    public PgpInviteDelegate(CommandFactory commandFactory,
                             AttachmentRepository attachmentRepository,
                             ConnectivityManagerWrapper connectivityManagerWrapper, Tracker trackerHelper) {
        this.commandFactory = commandFactory;
        this.attachmentRepository = attachmentRepository;
        this.networkStatusProvider = connectivityManagerWrapper;
        this.trackerHelper = trackerHelper;
    }

    public void handlePGPInvite(Mail mailToCheck) {
        currentMail = mailToCheck;

        // currentMail is read when the callable runs, not when this method is called. Wrapping the
        // result in a singleton map lets a missing attachment travel as a null value and be
        // filtered out, since the stream itself cannot carry null. The widget item is emitted on
        // the computation thread, and its second flag is true when the attachment status is 3.
        compositeDisposable.add(Single.fromCallable(() -> currentMail)
                .subscribeOn(Schedulers.computation())
                .filter(mail -> mail.getPgpType() != null && mail.getPgpType().contains("pgp/keys"))
                .map(mail -> Collections.singletonMap(mail, getPublicKeyAttachment(mail)))
                .filter(map -> !map.containsValue(null))
                .map(map -> {
                            Map.Entry<Mail, Attachment> entry = map.entrySet().iterator().next();
                            publicKeyAttachment = entry.getValue();
                            return new PublicKeyImportWidgetItem(
                                    true,
                                    entry.getValue().getStatus() == 3,
                                    entry.getKey().getSender());
                        }
                )
                .subscribe(
                        importWidgetItemProcessor::accept,
                        e -> Timber.d(e, "Something went wrong detecting public key")
                )
        );
    }

    /**
     * Blocking query, so it is called only from the background stream. Returns the first
     * attachment whose name ends with .asc (case-sensitive), or null when none does.
     */
    private Attachment getPublicKeyAttachment(Mail mail) {
        List<Attachment> mailAttachments = attachmentRepository.getAllAttachmentsToViewBlocking(mail.getId());

        for (Attachment attachment : mailAttachments) {
            if (attachment.getName().endsWith(".asc")) {
                // we found the invite
                return attachment;
            }
        }

        return null;
    }

    /**
     * Does nothing before an attachment was found or when its status is 3. With status 2 the
     * download starts even offline; any other status needs a connection, otherwise the
     * no-connection message is emitted. Example: status 1 while offline emits toast_no_connection
     * and starts nothing.
     */
    public void acceptInvite() {
        if (publicKeyAttachment == null) {
            return;
        }

        if (publicKeyAttachment.getStatus() != 3) {
            if (publicKeyAttachment.getStatus() != 2
                    && !networkStatusProvider.isConnectedToInternet()) {
                messageProcessor.accept(R.string.toast_no_connection);

            } else {
                // Action 1 is set on the attachment before the download starts, and the tracker
                // records ATTACHMENT_OPENED for the current mail's account.
                publicKeyAttachment.setAction(1);
                startAttachmentDownloadCommand(publicKeyAttachment, true);
                trackerHelper.callTracker(currentMail.getAccountId(), MailTrackerSections.ATTACHMENT_OPENED);
            }
        }
    }

    /**
     * With shouldTriggerWidgetEvent, the widget shows its second flag as true while downloading
     * and false after success or failure; with false, the widget is left alone. The sender comes
     * from currentMail, so handlePGPInvite must have run first.
     */
    public void startAttachmentDownloadCommand(final Attachment attachment, boolean shouldTriggerWidgetEvent) {
        if (shouldTriggerWidgetEvent) {
            importWidgetItemProcessor.accept(new PublicKeyImportWidgetItem(true, true, currentMail.getSender()));
        }

        EventBus.getDefault().post(new AttachmentDownloadStartedEvent(attachment.getId(), attachment.getMailId()));

        Observable<Optional<Attachment>> attachmentOptionalObservable = commandFactory.createDownloadAttachmentCommand(attachment);
        // A null command returns here after the started event was already posted, so no downloaded
        // or error event follows.
        if (attachmentOptionalObservable == null) {
            return;
        }

        compositeDisposable.add(attachmentOptionalObservable.subscribe(attachmentOptional -> {
                    // An empty Optional emits nothing. A present one updates the widget and feeds
                    // the download relay, then posts the action event and the downloaded event, in
                    // that order.
                    attachmentOptional.ifPresent(attachment1 -> {
                        if (shouldTriggerWidgetEvent) {
                            importWidgetItemProcessor.accept(new PublicKeyImportWidgetItem(true, false, currentMail.getSender()));
                        }

                        publicKeyAttachmentDownloadProcessor.accept(attachment1);
                        EventBus.getDefault().post(new AttachmentActionEvent(attachment1));
                        EventBus.getDefault().post(new AttachmentDownloadedEvent(attachment1.getId(), attachment1.getMailId()));
                    });
                },
                e -> {
                    Timber.e(e, "Error downloading attachment");

                    if (shouldTriggerWidgetEvent) {
                        importWidgetItemProcessor.accept(new PublicKeyImportWidgetItem(true, false, currentMail.getSender()));
                    }

                    // The error event carries the attachment passed in, not a downloaded copy.
                    EventBus.getDefault().post(new AttachmentErrorEvent(2, attachment));
                }));
    }

    public PublishRelay<Integer> getMessageProcessor() {
        return messageProcessor;
    }

    public PublishRelay<PublicKeyImportWidgetItem> getImportWidgetItemProcessor() {
        return importWidgetItemProcessor;
    }

    PublishRelay<Attachment> getPublicKeyAttachmentDownloadProcessor() {
        return publicKeyAttachmentDownloadProcessor;
    }

    /**
     * A disposed CompositeDisposable disposes anything added later at once, so this delegate
     * cannot start new lookups or downloads afterwards.
     */
    void clearDisposables() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
