/*
 * Binds the settings screen layout to typed fields. inflate loads the layout resource and passes
 * the resulting tree to bind. bind looks up nine required child views by id and checks each for
 * null. It then passes them, with the root cast to CoordinatorLayout, to the private constructor.
 * Every field is final and set once there, so callers reach the views only through the public
 * fields and getRoot. If any required view is absent, binding stops with a NullPointerException
 * that names the first missing id.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.settings.customview.SettingsItemWithIndicator;

public final class SettingsLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot with its concrete
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView developerSettings;

  @NonNull
  public final View developerSettingsDivider;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView settingsAccountList;

  @NonNull
  public final MaterialTextView settingsAddAccount;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final MaterialTextView settingsGeneralSettings;

  @NonNull
  public final SettingsItemWithIndicator settingsInAppUpdateRow;

  /**
   * Held only as a plain View, so callers must cast it to use anything beyond the View API; bind
   * checks that it is present but not what class it is.
   */
  @NonNull
  public final View toolbarInclude;

  private SettingsLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView developerSettings, @NonNull View developerSettingsDivider,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView settingsAccountList,
      @NonNull MaterialTextView settingsAddAccount, @NonNull LinearLayout settingsContainer,
      @NonNull MaterialTextView settingsGeneralSettings,
      @NonNull SettingsItemWithIndicator settingsInAppUpdateRow, @NonNull View toolbarInclude) {
    this.rootView = rootView;
    this.developerSettings = developerSettings;
    this.developerSettingsDivider = developerSettingsDivider;
    this.nestedScroll = nestedScroll;
    this.settingsAccountList = settingsAccountList;
    this.settingsAddAccount = settingsAddAccount;
    this.settingsContainer = settingsContainer;
    this.settingsGeneralSettings = settingsGeneralSettings;
    this.settingsInAppUpdateRow = settingsInAppUpdateRow;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent but delays
    // attaching. bind therefore always receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null, which the error path turns into a name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if
      // developer_settings and nestedScroll are both absent, the break happens at this first check
      // and only developer_settings is reported.
      id = R.id.developer_settings;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to the
      // variable's type, so a view with this id but of another class throws ClassCastException
      // instead of yielding null.
      MaterialTextView developerSettings = ViewBindings.findChildViewById(rootView, id);
      if (developerSettings == null) {
        break missingId;
      }

      id = R.id.developer_settings_divider;
      View developerSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (developerSettingsDivider == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.settings_account_list;
      RecyclerView settingsAccountList = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountList == null) {
        break missingId;
      }

      id = R.id.settings_add_account;
      MaterialTextView settingsAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingsAddAccount == null) {
        break missingId;
      }

      id = R.id.settings_container;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.settings_general_settings;
      MaterialTextView settingsGeneralSettings = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralSettings == null) {
        break missingId;
      }

      id = R.id.settings_in_app_update_row;
      SettingsItemWithIndicator settingsInAppUpdateRow = ViewBindings.findChildViewById(rootView, id);
      if (settingsInAppUpdateRow == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }

      // The layout's root must be a CoordinatorLayout; any other root throws ClassCastException
      // here, even when every child id was found.
      return new SettingsLayoutBinding((CoordinatorLayout) rootView, developerSettings,
          developerSettingsDivider, nestedScroll, settingsAccountList, settingsAddAccount,
          settingsContainer, settingsGeneralSettings, settingsInAppUpdateRow, toolbarInclude);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified resource name, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
