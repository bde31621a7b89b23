/*
 * Binds the secondary-button help and feedback row: a LinearLayout root holding a single
 * MaterialButton, exposed as title. inflate creates the view tree and calls bind. bind finds the
 * button by id and throws an exception naming that id when it is absent, so every returned binding
 * carries a non-null button.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudHelpandfeedbackTextWithSecondaryButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton title;

  private CloudHelpandfeedbackTextWithSecondaryButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudHelpandfeedbackTextWithSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudHelpandfeedbackTextWithSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is done by hand afterwards. attachToParent
    // true therefore assumes a non-null parent.
    View root = inflater.inflate(R.layout.cloud_helpandfeedback_text_with_secondary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudHelpandfeedbackTextWithSecondaryButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is the framework's title id rather than one from the module's R, so the button in
      // the layout must use that platform id.
      id = android.R.id.title;
      // A view with this id but of another class fails here with ClassCastException, not with the
      // missing-view message.
      MaterialButton title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new CloudHelpandfeedbackTextWithSecondaryButtonBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
