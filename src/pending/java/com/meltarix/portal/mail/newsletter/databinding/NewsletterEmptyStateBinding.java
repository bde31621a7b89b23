/*
 * Inflates the newsletter_empty_state layout and gives typed access to its Lottie animation, title
 * and container. bind requires both child ids and reports the first one missing through a
 * NullPointerException. The root must be a FrameLayout, and it also serves as emptyStateContainer.
 */
package com.meltarix.portal.mail.newsletter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meltarix.portal.mail.newsletter.R;

public final class NewsletterEmptyStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView emptyStateAnimation;

  /**
   * Refers to the root FrameLayout, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout emptyStateContainer;

  @NonNull
  public final TextView emptyStateTitle;

  private NewsletterEmptyStateBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView emptyStateAnimation,
      @NonNull FrameLayout emptyStateContainer, @NonNull TextView emptyStateTitle) {
    this.rootView = rootView;
    this.emptyStateAnimation = emptyStateAnimation;
    this.emptyStateContainer = emptyStateContainer;
    this.emptyStateTitle = emptyStateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsletterEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsletterEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params. attachToParent then adds
    // the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.newsletter_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsletterEmptyStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The animation is checked before the title. If the animation is missing, the title is never
    // looked up and the exception names empty_state_animation.
    missingId: {
      id = R.id.empty_state_animation;
      LottieAnimationView emptyStateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateAnimation == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by id. A root that is not a FrameLayout throws a
      // ClassCastException here, before the title lookup.
      FrameLayout emptyStateContainer = (FrameLayout) rootView;

      id = R.id.empty_state_title;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      return new NewsletterEmptyStateBinding((FrameLayout) rootView, emptyStateAnimation,
          emptyStateContainer, emptyStateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
