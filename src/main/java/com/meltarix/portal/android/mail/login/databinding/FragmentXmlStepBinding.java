/*
 * Binds the wizard step layout, a ScrollView of text views, an animation view and a container, to
 * typed final fields. Both inflate overloads inflate R.layout.fragment_xml_step and delegate to
 * bind, which looks up five child ids in order and constructs the binding only when every one is
 * found. If a view is missing, bind throws a NullPointerException carrying that view's resource
 * name, so every field of a returned instance is non-null.
 */
package com.meltarix.portal.android.mail.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.android.mail.login.R;

public final class FragmentXmlStepBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as FrameLayout, so callers can add child views to it directly.
   */
  @NonNull
  public final FrameLayout loginWizardCustomLayoutContainer;

  @NonNull
  public final MaterialTextView loginWizardFragmentHeadlineTextView;

  /**
   * Typed as LottieAnimationView rather than ImageView, so the Lottie animation calls are
   * available on it without a cast.
   */
  @NonNull
  public final LottieAnimationView loginWizardFragmentImageView;

  @NonNull
  public final MaterialTextView loginWizardFragmentLegalTextTextView;

  @NonNull
  public final MaterialTextView loginWizardFragmentMessageTextView;

  /**
   * Private, so only bind creates instances, after it has checked each argument for null.
   */
  private FragmentXmlStepBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout loginWizardCustomLayoutContainer,
      @NonNull MaterialTextView loginWizardFragmentHeadlineTextView,
      @NonNull LottieAnimationView loginWizardFragmentImageView,
      @NonNull MaterialTextView loginWizardFragmentLegalTextTextView,
      @NonNull MaterialTextView loginWizardFragmentMessageTextView) {
    this.rootView = rootView;
    this.loginWizardCustomLayoutContainer = loginWizardCustomLayoutContainer;
    this.loginWizardFragmentHeadlineTextView = loginWizardFragmentHeadlineTextView;
    this.loginWizardFragmentImageView = loginWizardFragmentImageView;
    this.loginWizardFragmentLegalTextTextView = loginWizardFragmentLegalTextTextView;
    this.loginWizardFragmentMessageTextView = loginWizardFragmentMessageTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXmlStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXmlStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and adding the view is done explicitly below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_xml_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXmlStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out to the throw below, and id still names the view that was not
    // found.
    missingId: {
      id = R.id.loginWizardCustomLayoutContainer;
      FrameLayout loginWizardCustomLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginWizardCustomLayoutContainer == null) {
        break missingId;
      }

      id = R.id.loginWizardFragmentHeadlineTextView;
      MaterialTextView loginWizardFragmentHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginWizardFragmentHeadlineTextView == null) {
        break missingId;
      }

      id = R.id.loginWizardFragmentImageView;
      LottieAnimationView loginWizardFragmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginWizardFragmentImageView == null) {
        break missingId;
      }

      id = R.id.loginWizardFragmentLegalTextTextView;
      MaterialTextView loginWizardFragmentLegalTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginWizardFragmentLegalTextTextView == null) {
        break missingId;
      }

      id = R.id.loginWizardFragmentMessageTextView;
      MaterialTextView loginWizardFragmentMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginWizardFragmentMessageTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a ScrollView.
      return new FragmentXmlStepBinding((ScrollView) rootView, loginWizardCustomLayoutContainer,
          loginWizardFragmentHeadlineTextView, loginWizardFragmentImageView,
          loginWizardFragmentLegalTextTextView, loginWizardFragmentMessageTextView);
    }
    // Example: if the legal text view is missing, the first three lookups pass and id holds
    // R.id.loginWizardFragmentLegalTextTextView. The message then names that view, and the message
    // view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
