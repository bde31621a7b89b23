/*
 * Binds the footer holder's load-more text and progress bar from its item view and sets both back
 * to null on unbind. A missing id or wrong view type throws during construction.
 */
package com.meltarix.portal.ui.maillist.view.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class MailListFooterViewHolder_ViewBinding implements Unbinder {
  private MailListFooterViewHolder target;

  public MailListFooterViewHolder_ViewBinding(final MailListFooterViewHolder target,
      final View source) {
    this.target = target;

    target.txtLoadMoreMessages = Utils.findRequiredViewAsType(source, R.id.txtLoadMoreMessages, "field 'txtLoadMoreMessages'", TextView.class);
    target.progressLoadingMoreMessages = Utils.findRequiredViewAsType(source, R.id.progressLoadingMoreMessages, "field 'progressLoadingMoreMessages'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    final MailListFooterViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLoadMoreMessages = null;
    target.progressLoadingMoreMessages = null;
  }
}
