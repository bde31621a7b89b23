/*
 * Gives typed access to the ten buttons of the debug_module_jobs layout, whose root is a
 * LinearLayout. A layout comes in through the inflate overloads or as an existing view passed to
 * bind. bind looks up the buttons in a fixed order, stops at the first absent one and throws with
 * its resource name, and otherwise hands all ten to the private constructor. The binding only
 * holds the references and sets no listeners on the buttons.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleJobsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button showLocalPcl;

  @NonNull
  public final Button showLocalPclBulletpoints;

  @NonNull
  public final Button showLocalPclBulletpointsFiltered;

  @NonNull
  public final Button showLocalPclMix;

  @NonNull
  public final Button startConfigDlJob;

  @NonNull
  public final Button startFaqConfig;

  @NonNull
  public final Button startLocalPclJob;

  @NonNull
  public final Button startOnboardingWizardConfigDlJob;

  @NonNull
  public final Button startPclJob;

  @NonNull
  public final Button startSmartWizardConfig;

  /**
   * Reached only from bind, so every argument has already passed its null check.
   */
  private DebugModuleJobsBinding(@NonNull LinearLayout rootView, @NonNull Button showLocalPcl,
      @NonNull Button showLocalPclBulletpoints,
      @NonNull Button showLocalPclBulletpointsFiltered, @NonNull Button showLocalPclMix,
      @NonNull Button startConfigDlJob, @NonNull Button startFaqConfig,
      @NonNull Button startLocalPclJob, @NonNull Button startOnboardingWizardConfigDlJob,
      @NonNull Button startPclJob, @NonNull Button startSmartWizardConfig) {
    this.rootView = rootView;
    this.showLocalPcl = showLocalPcl;
    this.showLocalPclBulletpoints = showLocalPclBulletpoints;
    this.showLocalPclBulletpointsFiltered = showLocalPclBulletpointsFiltered;
    this.showLocalPclMix = showLocalPclMix;
    this.startConfigDlJob = startConfigDlJob;
    this.startFaqConfig = startFaqConfig;
    this.startLocalPclJob = startLocalPclJob;
    this.startOnboardingWizardConfigDlJob = startOnboardingWizardConfigDlJob;
    this.startPclJob = startPclJob;
    this.startSmartWizardConfig = startSmartWizardConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleJobsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, comes back for bind. The
    // parent is used here only for layout params.
    View root = inflater.inflate(R.layout.debug_module_jobs, parent, false);
    // Adds the root to the parent afterwards. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleJobsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and each sets id first, so a break leaves id naming the
    // first missing button. If show_local_pcl_mix and start_pcl_job were both missing, only
    // show_local_pcl_mix would appear in the message, because the later lookups never run.
    missingId: {
      id = R.id.show_local_pcl;
      // The button type comes from the local variable. A view with this id that is not a Button
      // fails with ClassCastException, not with the missing-view exception.
      Button showLocalPcl = ViewBindings.findChildViewById(rootView, id);
      if (showLocalPcl == null) {
        break missingId;
      }

      id = R.id.show_local_pcl_bulletpoints;
      Button showLocalPclBulletpoints = ViewBindings.findChildViewById(rootView, id);
      if (showLocalPclBulletpoints == null) {
        break missingId;
      }

      id = R.id.show_local_pcl_bulletpoints_filtered;
      Button showLocalPclBulletpointsFiltered = ViewBindings.findChildViewById(rootView, id);
      if (showLocalPclBulletpointsFiltered == null) {
        break missingId;
      }

      id = R.id.show_local_pcl_mix;
      Button showLocalPclMix = ViewBindings.findChildViewById(rootView, id);
      if (showLocalPclMix == null) {
        break missingId;
      }

      id = R.id.start_config_dl_job;
      Button startConfigDlJob = ViewBindings.findChildViewById(rootView, id);
      if (startConfigDlJob == null) {
        break missingId;
      }

      id = R.id.start_faq_config;
      Button startFaqConfig = ViewBindings.findChildViewById(rootView, id);
      if (startFaqConfig == null) {
        break missingId;
      }

      id = R.id.start_local_pcl_job;
      Button startLocalPclJob = ViewBindings.findChildViewById(rootView, id);
      if (startLocalPclJob == null) {
        break missingId;
      }

      id = R.id.start_onboarding_wizard_config_dl_job;
      Button startOnboardingWizardConfigDlJob = ViewBindings.findChildViewById(rootView, id);
      if (startOnboardingWizardConfigDlJob == null) {
        break missingId;
      }

      id = R.id.start_pcl_job;
      Button startPclJob = ViewBindings.findChildViewById(rootView, id);
      if (startPclJob == null) {
        break missingId;
      }

      id = R.id.start_smart_wizard_config;
      Button startSmartWizardConfig = ViewBindings.findChildViewById(rootView, id);
      if (startSmartWizardConfig == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here after all buttons were found.
      return new DebugModuleJobsBinding((LinearLayout) rootView, showLocalPcl,
          showLocalPclBulletpoints, showLocalPclBulletpointsFiltered, showLocalPclMix,
          startConfigDlJob, startFaqConfig, startLocalPclJob, startOnboardingWizardConfigDlJob,
          startPclJob, startSmartWizardConfig);
    }
    // Runs only after a break. getResourceName gives the package:type/name string, or throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
