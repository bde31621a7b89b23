package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleMailSyncContentBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final EditText debugMailSyncMaxSyncPoint;

  @NonNull
  public final CheckBox debugMailSyncOverride;

  /**
   * Like the other fields, it is assigned once by the private constructor and is non-null because
   * bind checks it first.
   */
  @NonNull
  public final EditText debugMailSyncPageSize;

  private DebugModuleMailSyncContentBinding(@NonNull GridLayout rootView,
      @NonNull EditText debugMailSyncMaxSyncPoint, @NonNull CheckBox debugMailSyncOverride,
      @NonNull EditText debugMailSyncPageSize) {
    this.rootView = rootView;
    this.debugMailSyncMaxSyncPoint = debugMailSyncMaxSyncPoint;
    this.debugMailSyncOverride = debugMailSyncOverride;
    this.debugMailSyncPageSize = debugMailSyncPageSize;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleMailSyncContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no layout params from a parent until
    // a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleMailSyncContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate with attach true would return parent instead of the root.
    // Passing parent still lets the inflater set the root's layout params.
    View root = inflater.inflate(R.layout.debug_module_mail_sync_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleMailSyncContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Example: if debug_mail_sync_max_sync_point is found but debug_mail_sync_override is not, the
    // second break leaves id at the override id. That name is reported, and the page-size lookup
    // never runs.
    missingId: {
      id = R.id.debug_mail_sync_max_sync_point;
      EditText debugMailSyncMaxSyncPoint = ViewBindings.findChildViewById(rootView, id);
      if (debugMailSyncMaxSyncPoint == null) {
        break missingId;
      }

      id = R.id.debug_mail_sync_override;
      CheckBox debugMailSyncOverride = ViewBindings.findChildViewById(rootView, id);
      if (debugMailSyncOverride == null) {
        break missingId;
      }

      id = R.id.debug_mail_sync_page_size;
      EditText debugMailSyncPageSize = ViewBindings.findChildViewById(rootView, id);
      if (debugMailSyncPageSize == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a GridLayout; otherwise a ClassCastException is
      // thrown here, not the missing-view error.
      return new DebugModuleMailSyncContentBinding((GridLayout) rootView,
          debugMailSyncMaxSyncPoint, debugMailSyncOverride, debugMailSyncPageSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
