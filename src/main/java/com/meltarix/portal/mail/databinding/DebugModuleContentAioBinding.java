/*
 * Holds typed references to every input of the debug_module_content_aio layout, a GridLayout of
 * text fields, switches, checkboxes, a spinner and an export button. The inflate overloads create
 * the view tree and hand it to bind, which can also be called on a view inflated elsewhere. bind
 * looks up twenty children in a fixed order and passes them to the private constructor. Since the
 * constructor is reached only after every lookup succeeded, code holding an instance can use any
 * public field without a null check. The binding keeps no other state.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleContentAioBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is typed as GridLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final EditText debugCocosBucketSetting;

  @NonNull
  public final EditText debugCocosNotificationDelay;

  /**
   * Declared as a CheckBox, not a SwitchCompat, so the layout's view with this id must be a
   * CheckBox or a subclass. The same holds for the tracking toast field.
   */
  @NonNull
  public final CheckBox debugDisableStrictModeSwitch;

  @NonNull
  public final SwitchCompat debugEnableChucker;

  @NonNull
  public final SwitchCompat debugEnableScanToCloud;

  @NonNull
  public final EditText debugFoldersWithTrustedDialogDiscountOffers;

  @NonNull
  public final EditText debugFoldersWithTrustedDialogImages;

  @NonNull
  public final SwitchCompat debugFullTextSearchEnabledSwitch;

  @NonNull
  public final SwitchCompat debugGoogleAdsSwitch;

  @NonNull
  public final EditText debugInboxAdsSmartCategories;

  @NonNull
  public final SwitchCompat debugLoginVerificationEnabledSwitch;

  @NonNull
  public final SwitchCompat debugLoginVerificationPromptEnabledSwitch;

  @NonNull
  public final EditText debugMaxAgeInDaysTrustedDialogWithImage;

  @NonNull
  public final EditText debugMinDistanceTrustedDialogWithImage;

  @NonNull
  public final SwitchCompat debugTrackfreeOverrideSwitch;

  @NonNull
  public final CheckBox debugTrackingToastSwitch;

  /**
   * This class sets no adapter or listener on the spinner; it only exposes it.
   */
  @NonNull
  public final Spinner debugTrafficControlMode;

  @NonNull
  public final SwitchCompat debugWebLoginEnabledSwitch;

  @NonNull
  public final EditText debugXUiAppHeader;

  @NonNull
  public final Button exportAllDbPrefs;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check. It
   * stores the references as given and does no lookups itself.
   */
  private DebugModuleContentAioBinding(@NonNull GridLayout rootView,
      @NonNull EditText debugCocosBucketSetting, @NonNull EditText debugCocosNotificationDelay,
      @NonNull CheckBox debugDisableStrictModeSwitch, @NonNull SwitchCompat debugEnableChucker,
      @NonNull SwitchCompat debugEnableScanToCloud,
      @NonNull EditText debugFoldersWithTrustedDialogDiscountOffers,
      @NonNull EditText debugFoldersWithTrustedDialogImages,
      @NonNull SwitchCompat debugFullTextSearchEnabledSwitch,
      @NonNull SwitchCompat debugGoogleAdsSwitch, @NonNull EditText debugInboxAdsSmartCategories,
      @NonNull SwitchCompat debugLoginVerificationEnabledSwitch,
      @NonNull SwitchCompat debugLoginVerificationPromptEnabledSwitch,
      @NonNull EditText debugMaxAgeInDaysTrustedDialogWithImage,
      @NonNull EditText debugMinDistanceTrustedDialogWithImage,
      @NonNull SwitchCompat debugTrackfreeOverrideSwitch,
      @NonNull CheckBox debugTrackingToastSwitch,
      @NonNull Spinner debugTrafficControlMode, @NonNull SwitchCompat debugWebLoginEnabledSwitch,
      @NonNull EditText debugXUiAppHeader, @NonNull Button exportAllDbPrefs) {
    this.rootView = rootView;
    this.debugCocosBucketSetting = debugCocosBucketSetting;
    this.debugCocosNotificationDelay = debugCocosNotificationDelay;
    this.debugDisableStrictModeSwitch = debugDisableStrictModeSwitch;
    this.debugEnableChucker = debugEnableChucker;
    this.debugEnableScanToCloud = debugEnableScanToCloud;
    this.debugFoldersWithTrustedDialogDiscountOffers = debugFoldersWithTrustedDialogDiscountOffers;
    this.debugFoldersWithTrustedDialogImages = debugFoldersWithTrustedDialogImages;
    this.debugFullTextSearchEnabledSwitch = debugFullTextSearchEnabledSwitch;
    this.debugGoogleAdsSwitch = debugGoogleAdsSwitch;
    this.debugInboxAdsSmartCategories = debugInboxAdsSmartCategories;
    this.debugLoginVerificationEnabledSwitch = debugLoginVerificationEnabledSwitch;
    this.debugLoginVerificationPromptEnabledSwitch = debugLoginVerificationPromptEnabledSwitch;
    this.debugMaxAgeInDaysTrustedDialogWithImage = debugMaxAgeInDaysTrustedDialogWithImage;
    this.debugMinDistanceTrustedDialogWithImage = debugMinDistanceTrustedDialogWithImage;
    this.debugTrackfreeOverrideSwitch = debugTrackfreeOverrideSwitch;
    this.debugTrackingToastSwitch = debugTrackingToastSwitch;
    this.debugTrafficControlMode = debugTrafficControlMode;
    this.debugWebLoginEnabledSwitch = debugWebLoginEnabledSwitch;
    this.debugXUiAppHeader = debugXUiAppHeader;
    this.exportAllDbPrefs = exportAllDbPrefs;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleContentAioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleContentAioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs. Passing the parent still lets the root's layout attributes be resolved
    // against it.
    View root = inflater.inflate(R.layout.debug_module_content_aio, parent, false);
    // Attaching here instead of through inflate keeps root pointing at the GridLayout. With
    // attachToParent true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleContentAioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before checking the result, so a break leaves id set to the
    // first id that was not found and skips all later lookups. For example, if both the chucker
    // switch and the export button were absent, the message would carry only the resource name of
    // debug_enable_chucker.
    missingId: {
      id = R.id.debug_cocos_bucket_setting;
      // The lookup is generic and takes its type from the local variable. A view with this id of
      // an unrelated class therefore fails with a ClassCastException here, not with the
      // missing-view exception.
      EditText debugCocosBucketSetting = ViewBindings.findChildViewById(rootView, id);
      if (debugCocosBucketSetting == null) {
        break missingId;
      }

      id = R.id.debug_cocos_notification_delay;
      EditText debugCocosNotificationDelay = ViewBindings.findChildViewById(rootView, id);
      if (debugCocosNotificationDelay == null) {
        break missingId;
      }

      id = R.id.debug_disable_strict_mode_switch;
      CheckBox debugDisableStrictModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugDisableStrictModeSwitch == null) {
        break missingId;
      }

      id = R.id.debug_enable_chucker;
      SwitchCompat debugEnableChucker = ViewBindings.findChildViewById(rootView, id);
      if (debugEnableChucker == null) {
        break missingId;
      }

      id = R.id.debug_enable_scan_to_cloud;
      SwitchCompat debugEnableScanToCloud = ViewBindings.findChildViewById(rootView, id);
      if (debugEnableScanToCloud == null) {
        break missingId;
      }

      id = R.id.debug_folders_with_trusted_dialog_discount_offers;
      EditText debugFoldersWithTrustedDialogDiscountOffers = ViewBindings.findChildViewById(rootView, id);
      if (debugFoldersWithTrustedDialogDiscountOffers == null) {
        break missingId;
      }

      id = R.id.debug_folders_with_trusted_dialog_images;
      EditText debugFoldersWithTrustedDialogImages = ViewBindings.findChildViewById(rootView, id);
      if (debugFoldersWithTrustedDialogImages == null) {
        break missingId;
      }

      id = R.id.debug_full_text_search_enabled_switch;
      SwitchCompat debugFullTextSearchEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugFullTextSearchEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.debug_google_ads_switch;
      SwitchCompat debugGoogleAdsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugGoogleAdsSwitch == null) {
        break missingId;
      }

      id = R.id.debug_inbox_ads_smart_categories;
      EditText debugInboxAdsSmartCategories = ViewBindings.findChildViewById(rootView, id);
      if (debugInboxAdsSmartCategories == null) {
        break missingId;
      }

      id = R.id.debug_login_verification_enabled_switch;
      SwitchCompat debugLoginVerificationEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugLoginVerificationEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.debug_login_verification_prompt_enabled_switch;
      SwitchCompat debugLoginVerificationPromptEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugLoginVerificationPromptEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.debug_max_age_in_days_trusted_dialog_with_image;
      EditText debugMaxAgeInDaysTrustedDialogWithImage = ViewBindings.findChildViewById(rootView, id);
      if (debugMaxAgeInDaysTrustedDialogWithImage == null) {
        break missingId;
      }

      id = R.id.debug_min_distance_trusted_dialog_with_image;
      EditText debugMinDistanceTrustedDialogWithImage = ViewBindings.findChildViewById(rootView, id);
      if (debugMinDistanceTrustedDialogWithImage == null) {
        break missingId;
      }

      id = R.id.debug_trackfree_override_switch;
      SwitchCompat debugTrackfreeOverrideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugTrackfreeOverrideSwitch == null) {
        break missingId;
      }

      id = R.id.debug_tracking_toast_switch;
      CheckBox debugTrackingToastSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugTrackingToastSwitch == null) {
        break missingId;
      }

      id = R.id.debug_traffic_control_mode;
      Spinner debugTrafficControlMode = ViewBindings.findChildViewById(rootView, id);
      if (debugTrafficControlMode == null) {
        break missingId;
      }

      id = R.id.debug_web_login_enabled_switch;
      SwitchCompat debugWebLoginEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugWebLoginEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.debug_x_ui_app_header;
      EditText debugXUiAppHeader = ViewBindings.findChildViewById(rootView, id);
      if (debugXUiAppHeader == null) {
        break missingId;
      }

      // This is the last lookup; the binding is built only after it succeeds.
      id = R.id.export_all_db_prefs;
      Button exportAllDbPrefs = ViewBindings.findChildViewById(rootView, id);
      if (exportAllDbPrefs == null) {
        break missingId;
      }

      // The root is never looked up by id, only cast. A layout whose root is not a GridLayout
      // throws ClassCastException at this point even though all children were found.
      return new DebugModuleContentAioBinding((GridLayout) rootView, debugCocosBucketSetting,
          debugCocosNotificationDelay, debugDisableStrictModeSwitch, debugEnableChucker,
          debugEnableScanToCloud, debugFoldersWithTrustedDialogDiscountOffers,
          debugFoldersWithTrustedDialogImages, debugFullTextSearchEnabledSwitch,
          debugGoogleAdsSwitch, debugInboxAdsSmartCategories, debugLoginVerificationEnabledSwitch,
          debugLoginVerificationPromptEnabledSwitch, debugMaxAgeInDaysTrustedDialogWithImage,
          debugMinDistanceTrustedDialogWithImage, debugTrackfreeOverrideSwitch,
          debugTrackingToastSwitch, debugTrafficControlMode, debugWebLoginEnabledSwitch,
          debugXUiAppHeader, exportAllDbPrefs);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and throws Resources.NotFoundException instead if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
