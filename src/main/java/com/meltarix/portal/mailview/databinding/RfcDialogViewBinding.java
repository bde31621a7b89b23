/*
 * Binds the rfc_dialog_view layout, whose root is itself a RecyclerView, so getRoot and
 * rfcHeaderList return the same list and bind does no child lookups.
 */
package com.meltarix.portal.mailview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.mailview.R;

public final class RfcDialogViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rfcHeaderList;

  private RfcDialogViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rfcHeaderList) {
    this.rootView = rootView;
    this.rfcHeaderList = rfcHeaderList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RfcDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfcDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other bindings, parent only supplies layout params unless attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.rfc_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfcDialogViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would pass both casts and leave the
    // binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException.
    RecyclerView rfcHeaderList = (RecyclerView) rootView;

    return new RfcDialogViewBinding((RecyclerView) rootView, rfcHeaderList);
  }
}
