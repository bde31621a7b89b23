/*
 * Binds the cloud_empty_state layout, whose FrameLayout root holds an action button, a Lottie
 * animation, a ComposeView, a description and a title. Either inflate overload inflates the layout
 * and passes it to bind, which can also take an existing view of that layout. bind fetches the
 * five children in a fixed order and stops at the first one that is missing, so the root cast runs
 * only after the first three lookups have succeeded. A returned binding therefore has all six
 * fields non-null, with emptyStateContainer being the root itself.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudEmptyStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Der Button für die empfohlene Haupt-Aktion.
   */
  @NonNull
  public final Button emptyStateAction;

  /**
   * Lottie animation view found under the id empty_state_animation.
   */
  @NonNull
  public final LottieAnimationView emptyStateAnimation;

  /**
   * Host for Compose content, looked up like the other children and required to be present.
   */
  @NonNull
  public final ComposeView emptyStateComposeView;

  /**
   * Refers to the same FrameLayout as rootView; bind casts the root instead of searching for an
   * id.
   */
  @NonNull
  public final FrameLayout emptyStateContainer;

  @NonNull
  public final TextView emptyStateDescription;

  /**
   * Die Hauptüberschrift für den leeren Zustand.
   */
  @NonNull
  public final TextView emptyStateTitle;

  private CloudEmptyStateBinding(@NonNull FrameLayout rootView, @NonNull Button emptyStateAction,
      @NonNull LottieAnimationView emptyStateAnimation,
      @NonNull ComposeView emptyStateComposeView, @NonNull FrameLayout emptyStateContainer,
      @NonNull TextView emptyStateDescription, @NonNull TextView emptyStateTitle) {
    this.rootView = rootView;
    this.emptyStateAction = emptyStateAction;
    this.emptyStateAnimation = emptyStateAnimation;
    this.emptyStateComposeView = emptyStateComposeView;
    this.emptyStateContainer = emptyStateContainer;
    this.emptyStateDescription = emptyStateDescription;
    this.emptyStateTitle = emptyStateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached below, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.cloud_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudEmptyStateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.empty_state_action;
      Button emptyStateAction = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateAction == null) {
        break missingId;
      }

      id = R.id.empty_state_animation;
      LottieAnimationView emptyStateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateAnimation == null) {
        break missingId;
      }

      id = R.id.empty_state_compose_view;
      ComposeView emptyStateComposeView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateComposeView == null) {
        break missingId;
      }

      // This cast happens after the action, animation and compose lookups, so a missing one of
      // those is reported before a wrong root type could throw ClassCastException.
      FrameLayout emptyStateContainer = (FrameLayout) rootView;

      id = R.id.empty_state_description;
      TextView emptyStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateDescription == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, which upholds the @NonNull contract on
      // every field.
      return new CloudEmptyStateBinding((FrameLayout) rootView, emptyStateAction,
          emptyStateAnimation, emptyStateComposeView, emptyStateContainer, emptyStateDescription,
          emptyStateTitle);
    }
    // Resolves the id of the first failed lookup to its full resource name, such as one ending in
    // id/empty_state_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
