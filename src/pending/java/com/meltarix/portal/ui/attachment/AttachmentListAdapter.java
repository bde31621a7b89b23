/*
 * Shows a cursor of attachments as list rows, each with a name, a size line, a thumbnail, a
 * progress indicator and, on one selected row, a panel of actions. bindView turns the cursor row
 * into an Attachment, fills the view holder cached in the view's tag, starts a thumbnail load and
 * wires the click handlers. Tapping an unselected row moves the selection and rebinds the list.
 * Tapping the selected row, or one of its actions, starts a download whose start, result or
 * failure goes out as EventBus events. Thumbnail and download subscriptions stay alive here until
 * dispose() is called.
 */
package com.meltarix.portal.ui.attachment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cursoradapter.widget.CursorAdapter;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.adapter.UserActionPerformer;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.event.AttachmentDownloadStartedEvent;
import com.meltarix.portal.event.AttachmentDownloadedEvent;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.util.FileSizeFormatter;

import de.alritor.mobile.android.mail.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.WeakHashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AttachmentListAdapter extends CursorAdapter {
    /**
     * Compared with each attachment's content type to decide whether the install action is shown.
     */
    public static final String MIME_TYPE_APPLICATION_ANDROID_PACKAGE_ARCHIVE = "application/vnd.android.package-archive";
    public final int accountBrand;

    private final LayoutInflater inflater;
    private final long accountId;
    public final String accountUid;
    private final boolean isEncrypted;
    protected UserActionPerformer userActionPerformer;
    /**
     * -1 means nothing is selected yet, so the next row bound takes the selection.
     */
    private long currentlySelectedAttachmentId = -1;
    /**
     * At most one download subscription is kept here, and starting another disposes this one
     * first.
     */
    private Disposable downloadAttachmentCommandDisposable;
    private CompositeDisposable downloadThumbnailsDisposables = new CompositeDisposable();
    /**
     * Maps each preview ImageView to its current thumbnail subscription so that a recycled view
     * can cancel the load it got for an earlier row. Weak keys let an entry go once its view is
     * collected.
     */
    private final Map<ImageView, Disposable> thumbnailDisposablesByView = new WeakHashMap<>();

    @Inject
    Tracker trackerHelper;

    @Inject
    CommandFactory commandFactory;

    @Inject
    ConnectivityManagerWrapper connectivityManagerWrapper;

    /**
     * Injection runs first, so the injected fields are set before any bind. The adapter starts
     * with no cursor, and the list stays empty until a cursor is swapped in.
     */
    public AttachmentListAdapter(Context context, long accountId, String accountUid,
            int accountBrand, boolean isEncrypted) {
        super(context, null, 0);
        ComponentProvider.getApplicationComponent().inject(this);
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.accountBrand = accountBrand;
        this.accountId = accountId;
        this.accountUid = accountUid;
        this.isEncrypted = isEncrypted;
        this.userActionPerformer = new UserActionPerformer();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return this.inflater.inflate(R.layout.attachment_view_item, (ViewGroup) null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final AttachmentViewHolder attachmentViewHolder;
        // The holder is made once per inflated view and kept in its tag, so a recycled view skips
        // the findViewById lookups.
        if (view.getTag() != null) {
            attachmentViewHolder = (AttachmentViewHolder) view.getTag();
        } else {
            attachmentViewHolder = createViewHolder(view);
            view.setTag(attachmentViewHolder);

        }
        final Attachment attachment = AttachmentConverter.createFromCursor(cursor);
        attachment.setAccountId(this.accountId);

        // With no selection yet, the first row bound becomes selected. After that the selection
        // changes through AttachmentOnClick or the public setter.
        if (this.getCurrentlySelectedAttachmentId() == -1) {
            this.setCurrentlySelectedAttachmentId(attachment.getId());
        }

        attachmentViewHolder.setTitleText(attachment.getName());

        // A size of 0 shows the unknown-size text instead of a formatted size.
        if (attachment.getSize() == 0) {
            attachmentViewHolder.setDescriptionText(R.string.unknown_size);
        } else {
            attachmentViewHolder.setDescriptionText(FileSizeFormatter.formatSize(attachment.getSize()));
        }

        loadThumbnail(attachmentViewHolder, attachment);

        setProgressState(attachmentViewHolder, attachment);

        // Rows with the APK content type show the install action and its separator. All other rows
        // hide both, which also resets a recycled view.
        boolean isAppInstaller = MIME_TYPE_APPLICATION_ANDROID_PACKAGE_ARCHIVE.equals(attachment.getContentType());
        int visibility = isAppInstaller ? View.VISIBLE : View.GONE;
        attachmentViewHolder.getLaySaveLocallyAndInstall().setVisibility(visibility);
        attachmentViewHolder.getSeparatorSaveAndInstallLocally().setVisibility(visibility);

        decorateAsPerBrand(context, attachmentViewHolder);

        // The preview and the info area share one click rule, described on AttachmentOnClick.
        attachmentViewHolder.getPreviewView().setOnClickListener(new AttachmentOnClick(context, attachment));
        attachmentViewHolder.getLayAttachmentInfos().setOnClickListener(new AttachmentOnClick(context, attachment));

        // Only the selected row shows the action panel and the highlight, and only there are the
        // action listeners set. Other rows hide the panel and go back to white, which resets views
        // recycled from the selected row.
        if (this.getCurrentlySelectedAttachmentId() == attachment.getId()) {
            attachmentViewHolder.getLayOptions().setVisibility(View.VISIBLE);
            attachmentViewHolder.getLayAttachmentInfos()
                    .setBackgroundColor(
                            context.getResources()
                                    .getColor(R.color.attachment_highlighting_current));

            attachmentViewHolder.getLayOpen()
                    .setOnClickListener(view1 -> this.openAttachment(context, attachment));

            attachmentViewHolder.getLaySaveLocally()
                    .setOnClickListener(view1 -> saveAttachment(context, attachment));

            attachmentViewHolder.getLaySaveLocallyAndInstall()
                    .setOnClickListener(view1 -> this.onSaveAndInstallAttachment(context, attachment));

            // The click acts only for brands 1, 2, 5 and 6. For any other brand value it does
            // nothing.
            attachmentViewHolder.getLaySaveInSmartDrive().setOnClickListener(view1 -> {
                boolean isWebAccount = (this.accountBrand == 1);
                boolean isGmxAccount = (this.accountBrand == 5)
                        || (this.accountBrand == 6);
                boolean isMailInAccount = this.accountBrand == (2);
                if (isWebAccount || isGmxAccount || isMailInAccount) {
                    this.saveOnSmartDriveViaTUS(context, attachment);
                }
            });
        } else {
            attachmentViewHolder.getLayOptions().setVisibility(View.GONE);
            attachmentViewHolder.getLayAttachmentInfos()
                    .setBackgroundColor(
                            context.getResources()
                                    .getColor(android.R.color.white));
        }
    }

    // Brands 5 and 6 use the GMX label, 1 the WEB.DE label and 2 the mail.com label
    private void decorateAsPerBrand(Context context, AttachmentViewHolder attachmentViewHolder) {
        boolean isGmxAccountUiKit5 = this.accountBrand == 5;
        boolean isGmxAccountUiKit6 = this.accountBrand == 6;

        boolean isWebDeAccount = this.accountBrand == 1;
        boolean isMailComAccount = this.accountBrand == 2;

        boolean isGmxAccount = isGmxAccountUiKit5 || isGmxAccountUiKit6;

        if (isGmxAccountUiKit5 || isGmxAccountUiKit6) {
            attachmentViewHolder.getBtnSaveInSmartDrive().setText(context.getString(R.string.attachment_dialog_save_smartdrive_GMX));
        } else if (isWebDeAccount) {
            attachmentViewHolder.getBtnSaveInSmartDrive().setText(context.getString(R.string.attachment_dialog_save_smartdrive_WEBDE));
        } else if (isMailComAccount) {
            attachmentViewHolder.getBtnSaveInSmartDrive().setText(context.getString(R.string.attachment_dialog_save_smartdrive_MAILCOM));
        }

        // Parsed as (!isGmxAccount && !isWebDeAccount) || isEncrypted. For example, brand 2
        // unencrypted hides the row, and so does brand 5 when encrypted. Brand 1 unencrypted
        // leaves the row with whatever visibility the view already had.
        if (!isGmxAccount && !isWebDeAccount || isEncrypted) {
            attachmentViewHolder.getLaySaveInSmartDrive().setVisibility(View.GONE);
            attachmentViewHolder.getSeparatorSaveInSmartDrive().setVisibility(View.GONE);
        }
    }

    /**
     * Before starting a new load, cancels any load still aimed at this preview view from an
     * earlier bind of a recycled row. Without that, a late result could paint the wrong row.
     */
    @SuppressLint("CheckResult")
    private void loadThumbnail(final AttachmentViewHolder attachmentViewHolder, final Attachment attachment) {
        ImageView previewView = attachmentViewHolder.getPreviewView();
        // CompositeDisposable.remove also disposes the removed subscription, so the earlier
        // command stops delivering.
        Disposable previous = this.thumbnailDisposablesByView.remove(previewView);
        if (previous != null) {
            this.downloadThumbnailsDisposables.remove(previous);
        }
        Picasso.get().cancelRequest(previewView);
        // A null command means there is no thumbnail source, and the fallback then tries the
        // attachment URI for images.
        Observable<Optional<Uri>> observable = commandFactory.createDownloadAttachmentThumbnailCommand(attachment);
        if (observable != null) {
            // An empty Optional loads nothing, and a failure is only logged at debug level.
            Disposable disposable = observable.subscribe(
                    optional -> optional
                            .ifPresent(uri -> Picasso.get()
                                    .load(uri)
                                    .resizeDimen(R.dimen.attachment_preview_image_size, R.dimen.attachment_preview_image_size)
                                    .centerInside()
                                    .placeholder(R.drawable.ic_attachment_placeholder_gmx)
                                    .error(R.drawable.ic_attachment_placeholder_gmx)
                                    .into(attachmentViewHolder.getPreviewView())),
                    throwable -> Timber.d("No thumbnail available!"));
            // Each bind adds a subscription, replacing the row's earlier one; the rest are cleared
            // together in dispose().
            this.downloadThumbnailsDisposables.add(disposable);
            this.thumbnailDisposablesByView.put(previewView, disposable);
        } else {
            caseNoThumbnail(attachmentViewHolder, attachment);
        }
    }

    /**
     * Sets the placeholder before any check, so a recycled view does not keep an earlier row's
     * image when no preview follows.
     */
    private void caseNoThumbnail(final AttachmentViewHolder attachmentViewHolder,
            final Attachment attachment) {
        // Only image attachments with a known URI get a preview; otherwise the placeholder is
        // shown.
        attachmentViewHolder.getPreviewView().setImageResource(R.drawable.ic_attachment_placeholder_gmx);
        // For example, image/png matches this prefix and application/pdf does not.
        if (attachment.getContentType().startsWith("image")) {
            Uri uri = retrieveAttachmentUri(this.accountUid, attachment.getAttachmentId());
            if (uri != null) {
                Picasso.get()
                        .load(uri)
                        .resizeDimen(R.dimen.attachment_preview_image_size, R.dimen.attachment_preview_image_size)
                        .centerInside()
                        .placeholder(R.drawable.ic_attachment_placeholder_gmx)
                        .error(R.drawable.ic_attachment_placeholder_gmx)
                        .into(attachmentViewHolder.getPreviewView());
            }
        }
    }

    /**
     * The progress view shows only for status 3. Status 2 and every other value hide it.
     */
    private void setProgressState(AttachmentViewHolder attachmentViewHolder,
            Attachment attachment) {
        if (attachment.getStatus() == 2) {
            attachmentViewHolder.getProgressView().setVisibility(View.GONE);
        } else if (attachment.getStatus() == 3) {
            attachmentViewHolder.getProgressView().setVisibility(View.VISIBLE);
        } else {
            attachmentViewHolder.getProgressView().setVisibility(View.GONE);
        }
    }

    private AttachmentViewHolder createViewHolder(View view) {
        return new AttachmentViewHolder((ImageView) view.findViewById(R.id.preview),
                (TextView) view.findViewById(R.id.attachment_item_title),
                (TextView) view.findViewById(R.id.description),
                (LinearLayout) view.findViewById(R.id.layOpen),
                (LinearLayout) view.findViewById(R.id.layOptions),
                (LinearLayout) view.findViewById(R.id.laySaveLocally),
                (LinearLayout) view.findViewById(R.id.laySaveAndInstallLocally),
                (LinearLayout) view.findViewById(R.id.laySaveInSmartDrive),
                (RelativeLayout) view.findViewById(R.id.layAttachmentInfos),
                (TextView) view.findViewById(R.id.btnSaveInSmartDrive),
                view.findViewById(R.id.separatorSaveAndInstallLocally),
                view.findViewById(R.id.separatorSaveInSmartDrive),
                view.findViewById(R.id.progress));
    }

    /**
     * Delegates to userActionPerformer. A null result means the image fallback shows no preview.
     */
    public Uri retrieveAttachmentUri(String accountUid, long attachmentId) {
        return this.userActionPerformer.getAttachmentUri(accountUid, attachmentId);
    }

    public long getCurrentlySelectedAttachmentId() {
        return currentlySelectedAttachmentId;
    }

    public void setCurrentlySelectedAttachmentId(long currentlySelectedAttachmentId) {
        this.currentlySelectedAttachmentId = currentlySelectedAttachmentId;
    }

    /**
     * After this, the composite disposes any subscription later added to it, so thumbnails bound
     * afterwards never arrive. Call it only once the list is finished.
     */
    public void dispose() {
        this.downloadThumbnailsDisposables.dispose();
        if (this.downloadAttachmentCommandDisposable != null && !this.downloadAttachmentCommandDisposable.isDisposed()) {
            this.downloadAttachmentCommandDisposable.dispose();
            this.downloadAttachmentCommandDisposable = null;
        }
    }

    /**
     * Status 2 skips the network check, so such attachments start the command even when offline.
     * Otherwise, with no connection, a toast is shown and nothing starts. Action 1 is set on the
     * attachment before the download command is built from it.
     */
    protected void openAttachment(Context context, Attachment attachment) {
        if (attachment.getStatus() == 2 || this.hasActiveNetworkConnection()) {
            attachment.setAction(1);
            startAttachmentDownloadCommand(attachment);
            trackerHelper.callTracker(TrackerSection.ATTACHMENT_OPENED);
        } else {
            showToast(R.string.toast_no_connection, context);
        }
    }

    /**
     * The started event is posted before the command is built, so listeners receive it even when
     * the factory returns null and nothing runs.
     */
    private void startAttachmentDownloadCommand(Attachment attachment) {
        EventBus.getDefault().post(new AttachmentDownloadStartedEvent(attachment.getId(), attachment.getMailId()));
        Observable<Optional<Attachment>> observable = commandFactory.createDownloadAttachmentCommand(attachment);
        if (observable != null) {
            // Because the earlier subscription is disposed, only the latest download reports back.
            // An earlier download that is still running posts neither a result nor an error event.
            if (this.downloadAttachmentCommandDisposable != null && !this.downloadAttachmentCommandDisposable.isDisposed()) {
                this.downloadAttachmentCommandDisposable.dispose();
                this.downloadAttachmentCommandDisposable = null;
            }
            this.downloadAttachmentCommandDisposable = observable.subscribe(
                    (optional) -> optional.ifPresent(value -> {
                        EventBus.getDefault().post(new AttachmentActionEvent(value));
                        EventBus.getDefault().post(new AttachmentDownloadedEvent(value.getId(), value.getMailId()));
                    }), throwable -> {
                        Timber.e(throwable, "Error downloading attachment");
                        EventBus.getDefault().post(new AttachmentErrorEvent(2, attachment));
                    });
        }
    }

    /**
     * Unlike openAttachment, this always needs a connection, whatever the attachment's status. It
     * tags the attachment with action 3.
     */
    private void saveAttachment(Context context, Attachment attachment) {
        if (this.hasActiveNetworkConnection()) {
            attachment.setAction(3);
            this.startAttachmentDownloadCommand(attachment);
        } else {
            this.showToast(R.string.toast_no_connection, context);
        }
    }

    /**
     * Same network rule as saving, but tags the attachment with action 2.
     */
    public void onSaveAndInstallAttachment(Context context, Attachment attachment) {
        if (this.hasActiveNetworkConnection()) {
            attachment.setAction(2);
            startAttachmentDownloadCommand(attachment);
        } else {
            showToast(R.string.toast_no_connection, context);
        }
    }

    /**
     * Needs a connection like the other actions but hands off to userActionPerformer instead of
     * the download command, so no download events are posted here.
     */
    public void saveOnSmartDriveViaTUS(Context context, Attachment attachment) {
        if (this.hasActiveNetworkConnection()) {
            this.userActionPerformer.saveOnSmartDriveViaTUS(attachment);
        } else {
            this.showToast(R.string.toast_no_connection, context);
        }
    }

    protected void showToast(int resId, Context context) {
        // Duration 1 matches Toast.LENGTH_LONG.
        Toast.makeText(context, context.getText(resId), 1).show();
    }

    protected boolean hasActiveNetworkConnection() {
        return connectivityManagerWrapper.isConnectedToInternet();
    }

    /**
     * A new instance is built on every bind and holds that row's attachment. A tap on an
     * unselected row only selects it and calls notifyDataSetChanged, so every visible row rebinds
     * and the action panel moves. A tap on the selected row opens it. For example, with row 7
     * selected, tapping row 9 selects 9, and tapping 9 again opens it.
     */
    class AttachmentOnClick implements View.OnClickListener {

        final Context context;
        private final Attachment attachment;

        public AttachmentOnClick(Context context, Attachment attachment) {
            this.attachment = attachment;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            if (AttachmentListAdapter.this.getCurrentlySelectedAttachmentId() == attachment.getId()) {
                AttachmentListAdapter.this.openAttachment(context, attachment);
            } else {
                AttachmentListAdapter.this.setCurrentlySelectedAttachmentId(attachment.getId());
                AttachmentListAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
