/*
 * Binds the onboarding attention-message layout, a FrameLayout root holding an OK button, a logo
 * image and its text, to typed fields. inflate loads the layout and delegates to bind, which finds
 * the three child views by ID and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first absent ID.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudFragmentAttentionMessageOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView drawerLogo;

  @NonNull
  public final TextView drawerLogoText;

  private CloudFragmentAttentionMessageOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView drawerLogo, @NonNull TextView drawerLogoText) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.drawerLogo = drawerLogo;
    this.drawerLogoText = drawerLogoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFragmentAttentionMessageOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentAttentionMessageOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachment is requested it happens through addView,
    // so bind always receives the inflated root itself. A true attachToParent with a null parent
    // throws.
    View root = inflater.inflate(R.layout.cloud_fragment_attention_message_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentAttentionMessageOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run btn_ok, drawer_logo, drawer_logo_text, and id is set before each. A break
    // therefore leaves the failing ID for the message: a layout lacking drawer_logo reports that
    // name even if drawer_logo_text is also missing.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.drawer_logo;
      ImageView drawerLogo = ViewBindings.findChildViewById(rootView, id);
      if (drawerLogo == null) {
        break missingId;
      }

      id = R.id.drawer_logo_text;
      TextView drawerLogoText = ViewBindings.findChildViewById(rootView, id);
      if (drawerLogoText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed, so a wrong root type
      // surfaces here as a ClassCastException rather than a missing-view error.
      return new CloudFragmentAttentionMessageOnboardingBinding((FrameLayout) rootView, btnOk,
          drawerLogo, drawerLogoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
