/*
 * Binds the pin_dialogfragment layout to a LinearLayout root and its single EditText. Callers
 * either inflate it, optionally attaching to a parent, or pass an existing root to bind. Both
 * routes verify the EditText exists before an instance is built, so pinDialogEdittext is never
 * null.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class PinDialogfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pinDialogEdittext;

  private PinDialogfragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText pinDialogEdittext) {
    this.rootView = rootView;
    this.pinDialogEdittext = pinDialogEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinDialogfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pin_dialogfragment, parent, false);
    // With attachToParent true, a null parent fails with NullPointerException, since the @Nullable
    // parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinDialogfragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pin_dialog_edittext;
      EditText pinDialogEdittext = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogEdittext == null) {
        break missingId;
      }

      return new PinDialogfragmentBinding((LinearLayout) rootView, pinDialogEdittext);
    }
    // Reached only through a break, with id still holding pin_dialog_edittext, the sole required
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
