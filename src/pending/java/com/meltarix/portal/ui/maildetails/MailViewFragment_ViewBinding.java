/*
 * Binds MailViewFragment's header, recipient, body, attachment, key import, signature and loading
 * views to views found by id under a source view, and attaches two click handlers. The constructor
 * must run after the fragment's layout exists. unbind nulls every field and detaches both
 * listeners, and it may run only once per binding. The two clicked views are held in this object's
 * own fields so that unbind can still reach them after the fragment's fields are cleared.
 */
package com.meltarix.portal.ui.maildetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.QuickContactBadge;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class MailViewFragment_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until the first unbind. unbind uses null to detect a
   * repeated call.
   */
  private MailViewFragment target;

  /**
   * These fields are kept only so unbind can remove the click listeners set in the constructor.
   */
  private View layAttachmentClickView;
  private View mailDetailsClickView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws during
   * construction. The description string, which names the field and any method, goes into the
   * error message.
   */
  public MailViewFragment_ViewBinding(final MailViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'webView'", MessageWebView.class);
    target.acceptKeyButton = Utils.findRequiredViewAsType(source, R.id.key_found_accept, "field 'acceptKeyButton'", Button.class);
    target.pgpInvitationText = Utils.findRequiredViewAsType(source, R.id.pgp_invitation_text, "field 'pgpInvitationText'", TextView.class);
    // keyImportProgress and keyImportLockImage are bound as plain View, with no type check, as is
    // signatureDivider further down.
    target.keyImportProgress = Utils.findRequiredView(source, R.id.progress, "field 'keyImportProgress'");
    target.keyImportLockImage = Utils.findRequiredView(source, R.id.lock_image, "field 'keyImportLockImage'");
    target.labelSubject = Utils.findRequiredViewAsType(source, R.id.label_subject, "field 'labelSubject'", TextView.class);
    target.labelTimestamp = Utils.findRequiredViewAsType(source, R.id.label_timestamp, "field 'labelTimestamp'", TextView.class);
    target.detailsView = Utils.findRequiredViewAsType(source, R.id.details, "field 'detailsView'", ViewGroup.class);
    target.fromView = Utils.findRequiredViewAsType(source, R.id.txtFrom, "field 'fromView'", TextView.class);
    target.replyToView = Utils.findRequiredViewAsType(source, R.id.txt_reply_to, "field 'replyToView'", TextView.class);
    target.replyToViewGroup = Utils.findRequiredViewAsType(source, R.id.reply_to_row, "field 'replyToViewGroup'", ViewGroup.class);
    target.toViewGroup = Utils.findRequiredViewAsType(source, R.id.to_row, "field 'toViewGroup'", ViewGroup.class);
    target.toView = Utils.findRequiredViewAsType(source, R.id.to, "field 'toView'", TextView.class);
    target.ccViewGroup = Utils.findRequiredViewAsType(source, R.id.cc_row, "field 'ccViewGroup'", ViewGroup.class);
    target.ccView = Utils.findRequiredViewAsType(source, R.id.cc, "field 'ccView'", TextView.class);
    target.bccViewGroup = Utils.findRequiredViewAsType(source, R.id.bcc_row, "field 'bccViewGroup'", ViewGroup.class);
    target.bccView = Utils.findRequiredViewAsType(source, R.id.bcc, "field 'bccView'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.layLoading, "field 'loadingView'", LinearLayout.class);
    target.loadingTextView = Utils.findRequiredViewAsType(source, R.id.txtLoadingProgress, "field 'loadingTextView'", TextView.class);
    target.trustedLogoView = Utils.findRequiredViewAsType(source, R.id.trusted_logo, "field 'trustedLogoView'", ImageView.class);
    target.trustedSealView = Utils.findRequiredViewAsType(source, R.id.trusted_seal, "field 'trustedSealView'", ImageView.class);
    target.senderTextView = Utils.findRequiredViewAsType(source, R.id.sender_text, "field 'senderTextView'", TextView.class);
    target.keyImportRequest = Utils.findRequiredViewAsType(source, R.id.key_import_request, "field 'keyImportRequest'", ViewGroup.class);
    target.showExternalContentView = Utils.findRequiredViewAsType(source, R.id.show_external_content, "field 'showExternalContentView'", Button.class);
    target.showExternalContentAlwaysView = Utils.findRequiredViewAsType(source, R.id.show_external_content_always, "field 'showExternalContentAlwaysView'", Button.class);
    View view;
    // The layAttachment view is looked up once and used twice. It is cast into layAttachmentIcon
    // and also given the click handler, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.layAttachment, "field 'layAttachmentIcon' and method 'attachmentIconClicked'");
    target.layAttachmentIcon = Utils.castView(view, R.id.layAttachment, "field 'layAttachmentIcon'", LinearLayout.class);
    layAttachmentClickView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // rapid double tap calls attachmentIconClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachmentIconClicked();
      }
    });
    target.txtMailEmptyText = Utils.findRequiredViewAsType(source, R.id.txtMailEmptyText, "field 'txtMailEmptyText'", TextView.class);
    target.txtAttachmentCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtAttachmentCount'", TextView.class);
    target.pgpIconView = Utils.findRequiredViewAsType(source, R.id.pgp_icon, "field 'pgpIconView'", ImageView.class);
    target.priorityIcon = Utils.findRequiredViewAsType(source, R.id.priority_icon, "field 'priorityIcon'", ImageView.class);
    target.txtSignature = Utils.findRequiredViewAsType(source, R.id.txtSignature, "field 'txtSignature'", TextView.class);
    target.layMVFRoot = Utils.findRequiredViewAsType(source, R.id.layMVFcontainer, "field 'layMVFRoot'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MessageScrollView.class);
    target.contactPicture = Utils.findRequiredViewAsType(source, R.id.contact_avatar, "field 'contactPicture'", QuickContactBadge.class);
    target.showDetailsText = Utils.findRequiredViewAsType(source, R.id.show_details, "field 'showDetailsText'", TextView.class);
    target.signatureDivider = Utils.findRequiredView(source, R.id.signature_divider, "field 'signatureDivider'");
    target.smartViewContainer = Utils.findRequiredViewAsType(source, R.id.smart_inbox_view, "field 'smartViewContainer'", FrameLayout.class);
    // mail_details is looked up only for its click handler. No fragment field is set for it, so
    // mailDetailsClickView is its only reference here.
    view = Utils.findRequiredView(source, R.id.mail_details, "method 'toggleHeaderDetails'");
    mailDetailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleHeaderDetails();
      }
    });
  }

  @Override
  public void unbind() {
    MailViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first marks the binding as spent before the fragment's fields are
    // nulled.
    this.target = null;

    // Every field the constructor assigned is set back to null, so the fragment keeps no reference
    // to its old views.
    target.webView = null;
    target.acceptKeyButton = null;
    target.pgpInvitationText = null;
    target.keyImportProgress = null;
    target.keyImportLockImage = null;
    target.labelSubject = null;
    target.labelTimestamp = null;
    target.detailsView = null;
    target.fromView = null;
    target.replyToView = null;
    target.replyToViewGroup = null;
    target.toViewGroup = null;
    target.toView = null;
    target.ccViewGroup = null;
    target.ccView = null;
    target.bccViewGroup = null;
    target.bccView = null;
    target.loadingView = null;
    target.loadingTextView = null;
    target.trustedLogoView = null;
    target.trustedSealView = null;
    target.senderTextView = null;
    target.keyImportRequest = null;
    target.showExternalContentView = null;
    target.showExternalContentAlwaysView = null;
    target.layAttachmentIcon = null;
    target.txtMailEmptyText = null;
    target.txtAttachmentCount = null;
    target.pgpIconView = null;
    target.priorityIcon = null;
    target.txtSignature = null;
    target.layMVFRoot = null;
    target.scrollView = null;
    target.contactPicture = null;
    target.showDetailsText = null;
    target.signatureDivider = null;
    target.smartViewContainer = null;

    // Removing the listeners means a later click on a retained view can no longer call
    // attachmentIconClicked or toggleHeaderDetails on the fragment.
    layAttachmentClickView.setOnClickListener(null);
    layAttachmentClickView = null;
    mailDetailsClickView.setOnClickListener(null);
    mailDetailsClickView = null;
  }
}
