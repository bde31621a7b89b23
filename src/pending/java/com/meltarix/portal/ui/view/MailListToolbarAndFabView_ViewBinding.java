/*
 * Finds the five views of MailListToolbarAndFabView by id in a source view and assigns them to its
 * fields; unbind clears them again.
 */
package com.meltarix.portal.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

import de.alritor.mobile.android.mail.R;

public class MailListToolbarAndFabView_ViewBinding implements Unbinder {
  private MailListToolbarAndFabView target;

  @UiThread
  public MailListToolbarAndFabView_ViewBinding(MailListToolbarAndFabView target) {
    // The target view is searched for its own children.
    this(target, target);
  }

  @UiThread
  public MailListToolbarAndFabView_ViewBinding(MailListToolbarAndFabView target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has the wrong
    // type.
    target.actionModeToolbar = Utils.findRequiredViewAsType(source, R.id.actionmode_toolbar, "field 'actionModeToolbar'", Toolbar.class);
    target.newMailButton = Utils.findRequiredViewAsType(source, R.id.new_mail_button, "field 'newMailButton'", FloatingActionButton.class);
    target.actionmodeContainer = Utils.findRequiredView(source, R.id.maillist_toolbar_fab_view_root, "field 'actionmodeContainer'");
    target.buttonEmptyFolder = Utils.findRequiredView(source, R.id.button_empty_folder, "field 'buttonEmptyFolder'");
    target.emptyFolderLabel = Utils.findRequiredViewAsType(source, R.id.empty_folder_label, "field 'emptyFolderLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailListToolbarAndFabView target = this.target;
    // unbind may run only once. The reference is dropped before the fields are nulled, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionModeToolbar = null;
    target.newMailButton = null;
    target.actionmodeContainer = null;
    target.buttonEmptyFolder = null;
    target.emptyFolderLabel = null;
  }
}
