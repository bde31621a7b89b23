/*
 * ButterKnife binding for the import dialog. It assigns the list field from the
 * pgp_remove_keys_listView view inside the given source view and sets it to null on unbind.
 */
package com.meltarix.portal.ui.pgp.publicdirectory;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class PublicKeysImportDialogFragment_ViewBinding implements Unbinder {
  private PublicKeysImportDialogFragment target;

  public PublicKeysImportDialogFragment_ViewBinding(PublicKeysImportDialogFragment target,
      View source) {
    this.target = target;

    // Throws if the view is absent or not a ListView, naming the field in the message.
    target.list = Utils.findRequiredViewAsType(source, R.id.pgp_remove_keys_listView, "field 'list'", ListView.class);
  }

  @Override
  public void unbind() {
    PublicKeysImportDialogFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
