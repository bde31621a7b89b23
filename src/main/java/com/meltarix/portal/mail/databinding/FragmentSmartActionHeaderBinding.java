/*
 * Wraps the fragment_smart_action_header layout, whose root is itself a SmartInboxHeaderView, so
 * the binding holds no child views: rootView and smartInboxHeaderView are the same object.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.mail.R;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderView;

public final class FragmentSmartActionHeaderBinding implements ViewBinding {
  @NonNull
  private final SmartInboxHeaderView rootView;

  @NonNull
  public final SmartInboxHeaderView smartInboxHeaderView;

  private FragmentSmartActionHeaderBinding(@NonNull SmartInboxHeaderView rootView,
      @NonNull SmartInboxHeaderView smartInboxHeaderView) {
    this.rootView = rootView;
    this.smartInboxHeaderView = smartInboxHeaderView;
  }

  @Override
  @NonNull
  public SmartInboxHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartActionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartActionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart_action_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartActionHeaderBinding bind(@NonNull View rootView) {
    // With nothing to look up there is no missing-id path, so this explicit check is the only
    // guard; a null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException if the layout root is any other type.
    SmartInboxHeaderView smartInboxHeaderView = (SmartInboxHeaderView) rootView;

    return new FragmentSmartActionHeaderBinding((SmartInboxHeaderView) rootView,
        smartInboxHeaderView);
  }
}
