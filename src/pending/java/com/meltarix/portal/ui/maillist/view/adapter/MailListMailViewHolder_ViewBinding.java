/*
 * Fills all eighteen view fields of a mail row holder from its item view and sets them back to
 * null on unbind. Every lookup is required, so a layout used with this holder must contain each id
 * with the expected type or construction throws IllegalStateException. Several icons are bound as
 * ViewStub placeholders rather than image views, so the holder receives the stubs and not any
 * views they may later inflate.
 */
package com.meltarix.portal.ui.maillist.view.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.ui.contactview.ContactBadge;

import de.alritor.mobile.android.mail.R;

public class MailListMailViewHolder_ViewBinding implements Unbinder {
  private MailListMailViewHolder target;

  public MailListMailViewHolder_ViewBinding(final MailListMailViewHolder target,
      final View source) {
    this.target = target;

    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txtFrom, "field 'txtFrom'", TextView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txtSubject, "field 'txtSubject'", TextView.class);
    // content and imagesContainer are plain Views, so only their presence is checked, not their
    // type.
    target.content = Utils.findRequiredView(source, R.id.content_of_mailitem, "field 'content'");
    // The preview field comes from the id txtMessage, as in the ad row holder; the field and id
    // names differ and must stay paired.
    target.txtPreview = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtPreview'", TextView.class);
    target.trustedSeal = Utils.findRequiredViewAsType(source, R.id.trustedSeal, "field 'trustedSeal'", ImageView.class);
    target.trustedBrand = Utils.findRequiredViewAsType(source, R.id.trustedBrand, "field 'trustedBrand'", ImageView.class);
    target.imgStarredIcon = Utils.findRequiredViewAsType(source, R.id.imgStarredIcon, "field 'imgStarredIcon'", ImageView.class);
    // From here the optional icons (new-mail marker, attachment, answered, forwarded, sync) are
    // stubs; changing one to a plain view in the layout breaks the ViewStub type check.
    target.imgNMAIcon = Utils.findRequiredViewAsType(source, R.id.imgNMAIcon, "field 'imgNMAIcon'", ViewStub.class);
    target.imgAttachmentIcon = Utils.findRequiredViewAsType(source, R.id.imgAttachmentIcon, "field 'imgAttachmentIcon'", ViewStub.class);
    target.imgAnsweredIcon = Utils.findRequiredViewAsType(source, R.id.imgAnsweredIcon, "field 'imgAnsweredIcon'", ViewStub.class);
    target.imgForwardedIcon = Utils.findRequiredViewAsType(source, R.id.imgForwardedIcon, "field 'imgForwardedIcon'", ViewStub.class);
    // draftSyncIcon is bound to the id imgSyncFailed; the field and id names differ.
    target.draftSyncIcon = Utils.findRequiredViewAsType(source, R.id.imgSyncFailed, "field 'draftSyncIcon'", ViewStub.class);
    // Unlike its neighbours, the priority icon is a real ImageView, not a stub.
    target.priorityIcon = Utils.findRequiredViewAsType(source, R.id.imgPriorityIcon, "field 'priorityIcon'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.contactBadge = Utils.findRequiredViewAsType(source, R.id.contact_badge, "field 'contactBadge'", ContactBadge.class);
    target.imagesContainer = Utils.findRequiredView(source, R.id.images_container, "field 'imagesContainer'");
    // imgIsEncrypted reads the stub with id pgpIcon.
    target.imgIsEncrypted = Utils.findRequiredViewAsType(source, R.id.pgpIcon, "field 'imgIsEncrypted'", ViewStub.class);
    target.folderNameTextView = Utils.findRequiredViewAsType(source, R.id.folderNameTextView, "field 'folderNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    final MailListMailViewHolder target = this.target;
    // A second unbind throws because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFrom = null;
    target.txtSubject = null;
    target.content = null;
    target.txtPreview = null;
    target.trustedSeal = null;
    target.trustedBrand = null;
    target.imgStarredIcon = null;
    target.imgNMAIcon = null;
    target.imgAttachmentIcon = null;
    target.imgAnsweredIcon = null;
    target.imgForwardedIcon = null;
    target.draftSyncIcon = null;
    target.priorityIcon = null;
    target.txtDate = null;
    target.contactBadge = null;
    target.imagesContainer = null;
    target.imgIsEncrypted = null;
    target.folderNameTextView = null;
  }
}
