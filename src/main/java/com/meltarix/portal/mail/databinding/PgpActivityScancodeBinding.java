/*
 * Binds pgp_activity_scancode: a ConstraintLayout root containing a CameraX PreviewView with id
 * cameraView. Either inflate overload builds the layout unattached, adds it to parent if
 * attachToParent is true, and passes the root to bind. bind looks up the preview view and builds
 * the holder when it exists; otherwise it throws a NullPointerException carrying the resource name
 * of cameraView.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class PgpActivityScancodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CameraX PreviewView, the view that displays a camera preview stream; found by id under the
   * root.
   */
  @NonNull
  public final PreviewView cameraView;

  private PgpActivityScancodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgpActivityScancodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgpActivityScancodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params suited to parent without
    // adding it, and the returned view is the layout root itself; the explicit addView below does
    // the adding.
    View root = inflater.inflate(R.layout.pgp_activity_scancode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgpActivityScancodeBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource id that is reported.
    int id;
    missingId: {
      id = R.id.cameraView;
      PreviewView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new PgpActivityScancodeBinding((ConstraintLayout) rootView, cameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
