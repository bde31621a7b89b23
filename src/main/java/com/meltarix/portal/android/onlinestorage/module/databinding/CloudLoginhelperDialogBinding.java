/*
 * Binds cloud_loginhelper_dialog: a LinearLayout root holding a Button and a Spinner. inflate
 * inflates the layout detached from parent, adds it when attachToParent is true, and passes it to
 * bind. bind locates loginHelperButton and then testUserSpinner under the root, and constructs the
 * binding only when both lookups succeed. Otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudLoginhelperDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginHelperButton;

  @NonNull
  public final Spinner testUserSpinner;

  private CloudLoginhelperDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button loginHelperButton, @NonNull Spinner testUserSpinner) {
    this.rootView = rootView;
    this.loginHelperButton = loginHelperButton;
    this.testUserSpinner = testUserSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudLoginhelperDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudLoginhelperDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_loginhelper_dialog, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudLoginhelperDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on failure, id holds the first missing one.
    int id;
    missingId: {
      id = R.id.loginHelperButton;
      // A view under this id that is not a Button fails with ClassCastException at this
      // assignment.
      Button loginHelperButton = ViewBindings.findChildViewById(rootView, id);
      if (loginHelperButton == null) {
        break missingId;
      }

      // Checked only after the button was found, so with both views absent the error names
      // loginHelperButton.
      id = R.id.testUserSpinner;
      Spinner testUserSpinner = ViewBindings.findChildViewById(rootView, id);
      if (testUserSpinner == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root type; a different root throws
      // ClassCastException.
      return new CloudLoginhelperDialogBinding((LinearLayout) rootView, loginHelperButton,
          testUserSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
