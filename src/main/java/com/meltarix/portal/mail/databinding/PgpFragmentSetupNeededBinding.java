/*
 * Inflates or wraps the pgp_fragment_setup_needed layout and holds typed references to its
 * RelativeLayout root, its close button and its separator view. Both inflate overloads end in
 * bind, which looks up each required child by ID. It builds the instance only when every lookup
 * succeeds, so a constructed binding never holds a null view.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.meltarix.portal.mail.R;

public final class PgpFragmentSetupNeededBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnPgpCloseInfo;

  @NonNull
  public final View buttonsSeparator;

  private PgpFragmentSetupNeededBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnPgpCloseInfo, @NonNull View buttonsSeparator) {
    this.rootView = rootView;
    this.btnPgpCloseInfo = btnPgpCloseInfo;
    this.buttonsSeparator = buttonsSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgpFragmentSetupNeededBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgpFragmentSetupNeededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root instead of the parent.
    // The parent only supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.pgp_fragment_setup_needed, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgpFragmentSetupNeededBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the first view that was not
      // found.
      id = R.id.btn_pgp_close_info;
      MaterialButton btnPgpCloseInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPgpCloseInfo == null) {
        break missingId;
      }

      id = R.id.buttons_separator;
      View buttonsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSeparator == null) {
        break missingId;
      }

      return new PgpFragmentSetupNeededBinding((RelativeLayout) rootView, btnPgpCloseInfo,
          buttonsSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
