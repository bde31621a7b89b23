/*
 * Binds the smart-ad settings layout to typed public fields: a CoordinatorLayout root holding a
 * LinearLayout container, a scroll view, a SmartInboxSettingsView and a toolbar container. inflate
 * builds the tree from the layout resource and calls bind. bind finds the four children in order
 * and either constructs the binding or throws NullPointerException naming the first missing id.
 * Every field is final and non-null once an instance exists.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsView;

public final class ActivitySmartAdSettingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout smartAdsContainer;

  @NonNull
  public final ScrollView smartAdsScrollView;

  @NonNull
  public final SmartInboxSettingsView smartInboxViewSmartAd;

  @NonNull
  public final View toolbarContainer;

  private ActivitySmartAdSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout smartAdsContainer, @NonNull ScrollView smartAdsScrollView,
      @NonNull SmartInboxSettingsView smartInboxViewSmartAd, @NonNull View toolbarContainer) {
    this.rootView = rootView;
    this.smartAdsContainer = smartAdsContainer;
    this.smartAdsScrollView = smartAdsScrollView;
    this.smartInboxViewSmartAd = smartInboxViewSmartAd;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartAdSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartAdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root itself comes back; parent, if given, only
    // shapes its layout params.
    View view = inflater.inflate(R.layout.activity_smart_ad_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySmartAdSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.smartAdsContainer;
      // A child with this id that is not a LinearLayout fails with ClassCastException at this
      // assignment, before the null check.
      LinearLayout smartAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (smartAdsContainer == null) {
        break missingId;
      }

      id = R.id.smartAdsScrollView;
      ScrollView smartAdsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (smartAdsScrollView == null) {
        break missingId;
      }

      id = R.id.smartInboxViewSmartAd;
      SmartInboxSettingsView smartInboxViewSmartAd = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxViewSmartAd == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; another root type fails here with
      // ClassCastException after all lookups pass.
      return new ActivitySmartAdSettingBinding((CoordinatorLayout) rootView, smartAdsContainer,
          smartAdsScrollView, smartInboxViewSmartAd, toolbarContainer);
    }
    // For example, when only smartInboxViewSmartAd is absent, the first two lookups pass, id is
    // R.id.smartInboxViewSmartAd, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
