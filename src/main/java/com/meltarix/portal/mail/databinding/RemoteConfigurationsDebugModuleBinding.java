/*
 * Links the remote configurations debug layout to typed fields for one switch and two buttons.
 * Either inflate method builds the view tree and passes its root to bind, which finds the three
 * views by id and throws if any is missing. The constructor is private and is reached only from
 * bind, so every instance holds three non-null views under a LinearLayout root.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class RemoteConfigurationsDebugModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat debugConfixPreliveEnabled;

  @NonNull
  public final Button syncAllConfigurations;

  @NonNull
  public final Button syncMobileContext;

  private RemoteConfigurationsDebugModuleBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat debugConfixPreliveEnabled, @NonNull Button syncAllConfigurations,
      @NonNull Button syncMobileContext) {
    this.rootView = rootView;
    this.debugConfixPreliveEnabled = debugConfixPreliveEnabled;
    this.syncAllConfigurations = syncAllConfigurations;
    this.syncMobileContext = syncMobileContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigurationsDebugModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigurationsDebugModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps attachment in one place, the addView call below;
    // with attachToParent true, parent must be non-null or that call fails.
    View root = inflater.inflate(R.layout.remote_configurations_debug_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigurationsDebugModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: the switch, then the sync-all button, then the mobile
      // context button. The search stops at the first null, so only one missing view is ever
      // reported even when several are absent.
      id = R.id.debug_confix_prelive_enabled;
      SwitchCompat debugConfixPreliveEnabled = ViewBindings.findChildViewById(rootView, id);
      if (debugConfixPreliveEnabled == null) {
        break missingId;
      }

      id = R.id.sync_all_configurations;
      Button syncAllConfigurations = ViewBindings.findChildViewById(rootView, id);
      if (syncAllConfigurations == null) {
        break missingId;
      }

      id = R.id.sync_mobile_context;
      Button syncMobileContext = ViewBindings.findChildViewById(rootView, id);
      if (syncMobileContext == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException after all three lookups succeed.
      return new RemoteConfigurationsDebugModuleBinding((LinearLayout) rootView,
          debugConfixPreliveEnabled, syncAllConfigurations, syncMobileContext);
    }
    // The id still holds the failed lookup's value, and getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
