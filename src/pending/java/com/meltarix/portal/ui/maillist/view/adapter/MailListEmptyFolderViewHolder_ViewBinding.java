/*
 * Fills the four view fields of the empty-folder row holder from its item view and clears them on
 * unbind. Each lookup throws IllegalStateException if its id is missing. The typed lookups also
 * throw if the view has the wrong type. divider is taken as a plain View, so any view type is
 * accepted for it.
 */
package com.meltarix.portal.ui.maillist.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class MailListEmptyFolderViewHolder_ViewBinding implements Unbinder {
  private MailListEmptyFolderViewHolder target;

  public MailListEmptyFolderViewHolder_ViewBinding(final MailListEmptyFolderViewHolder target,
      final View source) {
    this.target = target;

    target.emptyFolderImage = Utils.findRequiredViewAsType(source, R.id.empty_folder_image, "field 'emptyFolderImage'", ImageView.class);
    target.emptyFolderText = Utils.findRequiredViewAsType(source, R.id.empty_folder_text, "field 'emptyFolderText'", TextView.class);
    target.emptyFolderButton = Utils.findRequiredViewAsType(source, R.id.empty_folder_button, "field 'emptyFolderButton'", Button.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    final MailListEmptyFolderViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeat unbind throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyFolderImage = null;
    target.emptyFolderText = null;
    target.emptyFolderButton = null;
    target.divider = null;
  }
}
