/*
 * Wraps the cloud_empty_content_layout view tree, whose LinearLayout root doubles as the empty
 * field and contains one required child, layHeader. The inflate overloads inflate the layout and
 * delegate to bind, which checks for that child and throws if it is absent.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudEmptyContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root by a cast in bind.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final View layHeader;

  private CloudEmptyContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout empty, @NonNull View layHeader) {
    this.rootView = rootView;
    this.empty = empty;
    this.layHeader = layHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudEmptyContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudEmptyContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls parent.addView, so it needs a non-null parent; parent is passed
    // here only for layout params.
    View root = inflater.inflate(R.layout.cloud_empty_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudEmptyContentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      // Casting the root fails with ClassCastException before any lookup if the layout root is not
      // a LinearLayout.
      LinearLayout empty = (LinearLayout) rootView;

      id = R.id.layHeader;
      View layHeader = ViewBindings.findChildViewById(rootView, id);
      if (layHeader == null) {
        break missingId;
      }

      return new CloudEmptyContentLayoutBinding((LinearLayout) rootView, empty, layHeader);
    }
    // The only id that can reach this point is layHeader, because it is the single lookup made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
