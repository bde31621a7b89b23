/*
 * Wraps the inflated activity_withfragmentcontainer layout in an object that exposes its
 * LinearLayout root and two descendant containers as typed final fields. Both inflate overloads
 * end in bind. bind looks up each child by id and either returns a fully populated binding or
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class ActivityWithfragmentcontainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final CoordinatorLayout withfragmentcontainerCoordinator;

  private ActivityWithfragmentcontainerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout fragmentContainer,
      @NonNull CoordinatorLayout withfragmentcontainerCoordinator) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.withfragmentcontainerCoordinator = withfragmentcontainerCoordinator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithfragmentcontainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithfragmentcontainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView call below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_withfragmentcontainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithfragmentcontainerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.withfragmentcontainer_coordinator;
      CoordinatorLayout withfragmentcontainerCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (withfragmentcontainerCoordinator == null) {
        break missingId;
      }

      // The root is cast, not looked up. bind expects the layout's own top-level LinearLayout, and
      // any other root type throws ClassCastException here.
      return new ActivityWithfragmentcontainerBinding((LinearLayout) rootView, fragmentContainer,
          withfragmentcontainerCoordinator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
