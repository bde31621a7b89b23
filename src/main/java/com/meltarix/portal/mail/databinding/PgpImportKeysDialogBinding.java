/*
 * Wraps the pgp_import_keys_dialog layout, exposing its LinearLayout root and one ListView found
 * by ID. The one-argument inflate delegates with no parent, and every path to an instance goes
 * through bind, which fails rather than return a binding with a missing view.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class PgpImportKeysDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView pgpRemoveKeysListView;

  private PgpImportKeysDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView pgpRemoveKeysListView) {
    this.rootView = rootView;
    this.pgpRemoveKeysListView = pgpRemoveKeysListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgpImportKeysDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgpImportKeysDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pgp_import_keys_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgpImportKeysDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pgp_remove_keys_listView;
      ListView pgpRemoveKeysListView = ViewBindings.findChildViewById(rootView, id);
      if (pgpRemoveKeysListView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new PgpImportKeysDialogBinding((LinearLayout) rootView, pgpRemoveKeysListView);
    }
    // getResourceName turns the failing ID into its full package:type/entry name for the message.
    // The failure is reported as a NullPointerException, not a checked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
