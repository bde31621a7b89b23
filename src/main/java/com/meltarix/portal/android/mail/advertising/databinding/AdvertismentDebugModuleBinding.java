/*
 * Binds the inflated advertising debug layout, whose root is a GridLayout, to typed fields for its
 * buttons, check boxes, switches, text inputs and spinners. The inflate overloads inflate the
 * layout, optionally attach it to a parent, and then pass the root to bind. bind looks up each
 * child by id and builds the binding only if all 19 are present. Otherwise it throws an exception
 * that names the first missing id.
 */
package com.meltarix.portal.android.mail.advertising.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.meltarix.portal.android.mail.advertising.R;

public final class AdvertismentDebugModuleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is GridLayout because bind casts the
   * root view it receives to that class.
   */
  @NonNull
  private final GridLayout rootView;

  /**
   * Each public field holds the child view with the matching id, set once at construction. Callers
   * read these fields directly instead of calling findViewById.
   */
  @NonNull
  public final MaterialButton adInspection;

  @NonNull
  public final MaterialButton btnAdIbaExpireAllAds;

  @NonNull
  public final MaterialButton btnSaveNewExpireAt;

  @NonNull
  public final MaterialButton btnSaveTestSmartHeaderAd;

  @NonNull
  public final MaterialCheckBox bypassPppTimeout;

  @NonNull
  public final MaterialCheckBox chkEnableSetIbaExpiryDate;

  @NonNull
  public final SwitchCompat debugEnableEndlessIbaSwitch;

  @NonNull
  public final TextInputEditText debugExcludedAdPlacementFolder;

  @NonNull
  public final TextInputEditText debugIbaTimeout;

  @NonNull
  public final SwitchCompat debugId5SdkEnabledSwitch;

  @NonNull
  public final MaterialCheckBox debugInterstitialAd;

  @NonNull
  public final SwitchCompat debugMetaBannerAdEnabledSwitch;

  @NonNull
  public final SwitchCompat debugMetaNativeAdEnabledSwitch;

  @NonNull
  public final Spinner debugPppMode;

  @NonNull
  public final SwitchCompat debugSmartHeaderAdEnabledSwitch;

  @NonNull
  public final TextInputEditText edDebugIbaExpireAt;

  @NonNull
  public final TextInputEditText edDebugSmartHeaderAdSenderId;

  @NonNull
  public final Spinner pppBackButtonAllowed;

  @NonNull
  public final TextInputEditText pppForcedLayer;

  private AdvertismentDebugModuleBinding(@NonNull GridLayout rootView,
      @NonNull MaterialButton adInspection, @NonNull MaterialButton btnAdIbaExpireAllAds,
      @NonNull MaterialButton btnSaveNewExpireAt, @NonNull MaterialButton btnSaveTestSmartHeaderAd,
      @NonNull MaterialCheckBox bypassPppTimeout, @NonNull MaterialCheckBox chkEnableSetIbaExpiryDate,
      @NonNull SwitchCompat debugEnableEndlessIbaSwitch,
      @NonNull TextInputEditText debugExcludedAdPlacementFolder,
      @NonNull TextInputEditText debugIbaTimeout, @NonNull SwitchCompat debugId5SdkEnabledSwitch,
      @NonNull MaterialCheckBox debugInterstitialAd,
      @NonNull SwitchCompat debugMetaBannerAdEnabledSwitch,
      @NonNull SwitchCompat debugMetaNativeAdEnabledSwitch, @NonNull Spinner debugPppMode,
      @NonNull SwitchCompat debugSmartHeaderAdEnabledSwitch,
      @NonNull TextInputEditText edDebugIbaExpireAt,
      @NonNull TextInputEditText edDebugSmartHeaderAdSenderId,
      @NonNull Spinner pppBackButtonAllowed, @NonNull TextInputEditText pppForcedLayer) {
    // Only bind calls this constructor, and only after every lookup has returned a view, so none
    // of these fields is ever null.
    this.rootView = rootView;
    this.adInspection = adInspection;
    this.btnAdIbaExpireAllAds = btnAdIbaExpireAllAds;
    this.btnSaveNewExpireAt = btnSaveNewExpireAt;
    this.btnSaveTestSmartHeaderAd = btnSaveTestSmartHeaderAd;
    this.bypassPppTimeout = bypassPppTimeout;
    this.chkEnableSetIbaExpiryDate = chkEnableSetIbaExpiryDate;
    this.debugEnableEndlessIbaSwitch = debugEnableEndlessIbaSwitch;
    this.debugExcludedAdPlacementFolder = debugExcludedAdPlacementFolder;
    this.debugIbaTimeout = debugIbaTimeout;
    this.debugId5SdkEnabledSwitch = debugId5SdkEnabledSwitch;
    this.debugInterstitialAd = debugInterstitialAd;
    this.debugMetaBannerAdEnabledSwitch = debugMetaBannerAdEnabledSwitch;
    this.debugMetaNativeAdEnabledSwitch = debugMetaNativeAdEnabledSwitch;
    this.debugPppMode = debugPppMode;
    this.debugSmartHeaderAdEnabledSwitch = debugSmartHeaderAdEnabledSwitch;
    this.edDebugIbaExpireAt = edDebugIbaExpireAt;
    this.edDebugSmartHeaderAdSenderId = edDebugSmartHeaderAdSenderId;
    this.pppBackButtonAllowed = pppBackButtonAllowed;
    this.pppForcedLayer = pppForcedLayer;
  }

  /**
   * Returns the same view object that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout is inflated without any parent's layout params and is left
   * detached.
   */
  @NonNull
  public static AdvertismentDebugModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertismentDebugModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so that LayoutInflater returns the layout's own
    // root rather than the parent; the root is needed for bind. The parent, if given, still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.advertisment_debug_module, parent, false);
    // Attaching is done by hand here instead of inside inflate. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether or not it was attached.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first absent view ends the search. For example, if only
   * debug_iba_timeout is missing, the eight lookups before it succeed and the error names that id,
   * even if a later view would also be missing.
   */
  @NonNull
  public static AdvertismentDebugModuleBinding bind(@NonNull View rootView) {
    // Any view that is not found leaves the block with its id still set for the error below.
    int id;
    // The labeled block acts as a forward jump. Each break skips to the error path after the
    // block, and the return at the end of the block is reached only when every lookup has
    // succeeded.
    missingId: {
      id = R.id.ad_inspection;
      // The result type is inferred from the variable's declared type. If a view of a different
      // class sits under this id, the assignment fails with a ClassCastException rather than
      // yielding null.
      MaterialButton adInspection = ViewBindings.findChildViewById(rootView, id);
      if (adInspection == null) {
        break missingId;
      }

      id = R.id.btn_ad_iba_expire_all_ads;
      MaterialButton btnAdIbaExpireAllAds = ViewBindings.findChildViewById(rootView, id);
      if (btnAdIbaExpireAllAds == null) {
        break missingId;
      }

      id = R.id.btn_save_new_expire_at;
      MaterialButton btnSaveNewExpireAt = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNewExpireAt == null) {
        break missingId;
      }

      id = R.id.btn_save_test_smart_header_ad;
      MaterialButton btnSaveTestSmartHeaderAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTestSmartHeaderAd == null) {
        break missingId;
      }

      // Check boxes, switches, text inputs and spinners go through the same pattern as the buttons
      // above. Changing the order of these steps only changes which id gets reported when several
      // views are missing.
      id = R.id.bypass_ppp_timeout;
      MaterialCheckBox bypassPppTimeout = ViewBindings.findChildViewById(rootView, id);
      if (bypassPppTimeout == null) {
        break missingId;
      }

      id = R.id.chk_enable_set_iba_expiry_date;
      MaterialCheckBox chkEnableSetIbaExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (chkEnableSetIbaExpiryDate == null) {
        break missingId;
      }

      id = R.id.debug_enable_endless_iba_switch;
      SwitchCompat debugEnableEndlessIbaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugEnableEndlessIbaSwitch == null) {
        break missingId;
      }

      id = R.id.debug_excluded_ad_placement_folder;
      TextInputEditText debugExcludedAdPlacementFolder = ViewBindings.findChildViewById(rootView, id);
      if (debugExcludedAdPlacementFolder == null) {
        break missingId;
      }

      id = R.id.debug_iba_timeout;
      TextInputEditText debugIbaTimeout = ViewBindings.findChildViewById(rootView, id);
      if (debugIbaTimeout == null) {
        break missingId;
      }

      id = R.id.debug_id5_sdk_enabled_switch;
      SwitchCompat debugId5SdkEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugId5SdkEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.debug_interstitial_ad;
      MaterialCheckBox debugInterstitialAd = ViewBindings.findChildViewById(rootView, id);
      if (debugInterstitialAd == null) {
        break missingId;
      }

      id = R.id.debug_meta_banner_ad_enabled_switch;
      SwitchCompat debugMetaBannerAdEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugMetaBannerAdEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.debug_meta_native_ad_enabled_switch;
      SwitchCompat debugMetaNativeAdEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugMetaNativeAdEnabledSwitch == null) {
        break missingId;
      }

      // The spinners are looked up here too, but they are returned without an adapter or entries;
      // the binding does not populate them.
      id = R.id.debug_ppp_mode;
      Spinner debugPppMode = ViewBindings.findChildViewById(rootView, id);
      if (debugPppMode == null) {
        break missingId;
      }

      id = R.id.debug_smart_header_ad_enabled_switch;
      SwitchCompat debugSmartHeaderAdEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugSmartHeaderAdEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.ed_debug_iba_expire_at;
      TextInputEditText edDebugIbaExpireAt = ViewBindings.findChildViewById(rootView, id);
      if (edDebugIbaExpireAt == null) {
        break missingId;
      }

      id = R.id.ed_debug_smart_header_ad_sender_id;
      TextInputEditText edDebugSmartHeaderAdSenderId = ViewBindings.findChildViewById(rootView, id);
      if (edDebugSmartHeaderAdSenderId == null) {
        break missingId;
      }

      id = R.id.ppp_back_button_allowed;
      Spinner pppBackButtonAllowed = ViewBindings.findChildViewById(rootView, id);
      if (pppBackButtonAllowed == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, all 19 views have been found.
      id = R.id.ppp_forced_layer;
      TextInputEditText pppForcedLayer = ViewBindings.findChildViewById(rootView, id);
      if (pppForcedLayer == null) {
        break missingId;
      }

      // The root is cast without a check. A root of another class therefore throws
      // ClassCastException, but only after all children have been found.
      return new AdvertismentDebugModuleBinding((GridLayout) rootView, adInspection,
          btnAdIbaExpireAllAds, btnSaveNewExpireAt, btnSaveTestSmartHeaderAd, bypassPppTimeout,
          chkEnableSetIbaExpiryDate, debugEnableEndlessIbaSwitch, debugExcludedAdPlacementFolder,
          debugIbaTimeout, debugId5SdkEnabledSwitch, debugInterstitialAd,
          debugMetaBannerAdEnabledSwitch, debugMetaNativeAdEnabledSwitch, debugPppMode,
          debugSmartHeaderAdEnabledSwitch, edDebugIbaExpireAt, edDebugSmartHeaderAdSenderId,
          pppBackButtonAllowed, pppForcedLayer);
    }
    // Converts the numeric id into its full resource name so the message is readable. If the id is
    // not known to these resources, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here rather than returning null, so a caller never receives a binding with some
    // fields left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
