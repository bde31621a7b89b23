package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleOneInboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null in a built binding, since bind constructs the binding only after this lookup
   * succeeds.
   */
  @NonNull
  public final CheckBox enableOneInboxCheckBox;

  private DebugModuleOneInboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox enableOneInboxCheckBox) {
    this.rootView = rootView;
    this.enableOneInboxCheckBox = enableOneInboxCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleOneInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleOneInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate with attach true would return parent, not this root.
    // Attaching is done by addView below, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.debug_module_one_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleOneInboxBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // With a single lookup, id can only hold enableOneInboxCheckBox when the block is left by the
    // break.
    missingId: {
      id = R.id.enableOneInboxCheckBox;
      CheckBox enableOneInboxCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (enableOneInboxCheckBox == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown here.
      return new DebugModuleOneInboxBinding((LinearLayout) rootView, enableOneInboxCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
