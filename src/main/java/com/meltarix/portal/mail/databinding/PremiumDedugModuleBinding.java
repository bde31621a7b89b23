/*
 * Binds the premium_dedug_module layout, whose root is an android.widget GridLayout, and exposes
 * one MaterialButton. Instances come only from bind, directly or via the inflate overloads. bind
 * throws when the button is not found, so the public field is always set.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.meltarix.portal.mail.R;

public final class PremiumDedugModuleBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final MaterialButton btnOnSuccessfulPayment;

  private PremiumDedugModuleBinding(@NonNull GridLayout rootView,
      @NonNull MaterialButton btnOnSuccessfulPayment) {
    this.rootView = rootView;
    this.btnOnSuccessfulPayment = btnOnSuccessfulPayment;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumDedugModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root-level layout_ attributes are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumDedugModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.premium_dedug_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumDedugModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this ID can reach the failure branch, so the thrown message always names the
      // btn_on_successful_payment resource.
      id = R.id.btn_on_successful_payment;
      MaterialButton btnOnSuccessfulPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnOnSuccessfulPayment == null) {
        break missingId;
      }

      // The GridLayout cast fails with ClassCastException if the bound root is any other type.
      return new PremiumDedugModuleBinding((GridLayout) rootView, btnOnSuccessfulPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
