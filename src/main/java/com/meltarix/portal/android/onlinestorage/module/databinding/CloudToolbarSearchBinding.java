/*
 * Binds the cloud_toolbar_search layout, whose root is itself a TextInputEditText. bind performs
 * no child lookups. It checks the argument for null and casts it, so both the root and edittext
 * refer to that one field.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final TextInputEditText rootView;

  /**
   * Same object as rootView; reading either gives the one edit field.
   */
  @NonNull
  public final TextInputEditText edittext;

  private CloudToolbarSearchBinding(@NonNull TextInputEditText rootView,
      @NonNull TextInputEditText edittext) {
    this.rootView = rootView;
    this.edittext = edittext;
  }

  @Override
  @NonNull
  public TextInputEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudToolbarSearchBinding bind(@NonNull View rootView) {
    // This explicit null check is the only guard, because no lookup would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The single cast result fills both constructor parameters; a root of another type throws
    // ClassCastException.
    return new CloudToolbarSearchBinding((TextInputEditText) rootView,
         (TextInputEditText) rootView);
  }
}
