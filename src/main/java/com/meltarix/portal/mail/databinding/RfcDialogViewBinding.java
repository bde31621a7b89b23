/*
 * Wraps the inflated rfc_dialog_view layout, whose root is itself a RecyclerView, so the binding
 * exposes that one view both as its root and as rfcHeaderList. Callers get an instance from either
 * inflate overload or from bind.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.mail.R;

public final class RfcDialogViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rfcHeaderList;

  private RfcDialogViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rfcHeaderList) {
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
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // parameters. The addView below does the attaching, so a non-null parent is needed whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rfc_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfcDialogViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rfcHeaderList = (RecyclerView) rootView;

    return new RfcDialogViewBinding((RecyclerView) rootView, rfcHeaderList);
  }
}
