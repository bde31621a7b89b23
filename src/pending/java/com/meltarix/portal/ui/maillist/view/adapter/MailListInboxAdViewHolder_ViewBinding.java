/*
 * Fills the ad row holder's sender, subject, preview, date, seal, brand, badge and image-container
 * fields from its item view, and sets them back to null on unbind. Every lookup is required, so
 * the ad row layout must contain all nine ids with matching types or construction throws.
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

public class MailListInboxAdViewHolder_ViewBinding implements Unbinder {
  private MailListInboxAdViewHolder target;

  public MailListInboxAdViewHolder_ViewBinding(final MailListInboxAdViewHolder target,
      final View source) {
    this.target = target;

    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txtFrom, "field 'txtFrom'", TextView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txtSubject, "field 'txtSubject'", TextView.class);
    // The field txtPreview is read from the view with id txtMessage; renaming either side needs
    // this mapping kept in step.
    target.txtPreview = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtPreview'", TextView.class);
    target.trustedSeal = Utils.findRequiredViewAsType(source, R.id.trustedSeal, "field 'trustedSeal'", ImageView.class);
    target.trustedBrand = Utils.findRequiredViewAsType(source, R.id.trustedBrand, "field 'trustedBrand'", ImageView.class);
    // The field holds the ViewStub placeholder itself, so the layout must declare this id as a
    // ViewStub or the type check throws.
    target.imgNMAIcon = Utils.findRequiredViewAsType(source, R.id.imgNMAIcon, "field 'imgNMAIcon'", ViewStub.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    // Taken as a plain View, so no type is enforced for the images container.
    target.imagesContainer = Utils.findRequiredView(source, R.id.images_container, "field 'imagesContainer'");
    target.contactBadge = Utils.findRequiredViewAsType(source, R.id.contact_badge, "field 'contactBadge'", ContactBadge.class);
  }

  @Override
  public void unbind() {
    final MailListInboxAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind reaches the guard and throws.
    this.target = null;

    target.txtFrom = null;
    target.txtSubject = null;
    target.txtPreview = null;
    target.trustedSeal = null;
    target.trustedBrand = null;
    target.imgNMAIcon = null;
    target.txtDate = null;
    target.imagesContainer = null;
    target.contactBadge = null;
  }
}
