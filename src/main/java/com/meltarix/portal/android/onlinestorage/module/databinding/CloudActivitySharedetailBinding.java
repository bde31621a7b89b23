/*
 * Gives typed access to the views of the cloud_activity_sharedetail layout, whose root is a
 * CoordinatorLayout. inflate creates the tree and always ends in bind, and bind can also be called
 * on a tree inflated elsewhere. bind looks up each required view in a fixed sequence, stops at the
 * first one that is absent and throws with its resource name, so a returned binding never has a
 * null field. Two included sections are kept not as plain views but each wrapped in its own
 * CloudItemDropDownBinding. The root appears both through getRoot and as the root field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudActivitySharedetailBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the public root field below points to the same
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final Button btnPassword;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout ctrContent;

  @NonNull
  public final FrameLayout cvExpiration;

  @NonNull
  public final CardView cvExpirationList;

  @NonNull
  public final ConstraintLayout cvNotifications;

  @NonNull
  public final FrameLayout cvPermissions;

  /**
   * Also serves in bind as the container searched for listDropdown1, so it must be found before
   * that lookup runs.
   */
  @NonNull
  public final CardView cvPermissionsList;

  /**
   * Typed as plain View, so any view class that carries the divider id satisfies the lookup; the
   * same holds for vSpace.
   */
  @NonNull
  public final View divider;

  /**
   * Typed as a nested binding rather than a View. bind finds the included view by id and passes it
   * to CloudItemDropDownBinding.bind, and its inner views are reached through this object.
   */
  @NonNull
  public final CloudItemDropDownBinding dropdownExpiration;

  /**
   * Built the same way as dropdownExpiration, from the view with id dropdown_permissions.
   */
  @NonNull
  public final CloudItemDropDownBinding dropdownPermissions;

  @NonNull
  public final FloatingActionButton fabState;

  @NonNull
  public final ImageView header;

  @NonNull
  public final ImageView icCopy;

  @NonNull
  public final ImageView ivNotificationIcon;

  @NonNull
  public final TextView labelShareUri;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  /**
   * Not scoped to a card, unlike listDropdown1, so which list it refers to depends on the
   * depth-first search order of the tree under the root.
   */
  @NonNull
  public final RecyclerView listDropdown;

  /**
   * Found by searching only inside cvPermissionsList, so it is set even though another view in the
   * layout shares its id.
   */
  @NonNull
  public final RecyclerView listDropdown1;

  @NonNull
  public final ConstraintLayout malwareAlert;

  @NonNull
  public final TextView malwareAlertDescription;

  @NonNull
  public final AppCompatImageView malwareAlertIcon;

  @NonNull
  public final TextView malwareAlertLabel;

  /**
   * Same object as rootView, obtained in bind by a cast rather than by id.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final SwitchMaterial sNotificationSwitch;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final Button stopSharing;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvHasPassword;

  @NonNull
  public final TextView tvNotificationDescription;

  @NonNull
  public final TextView tvNotificationLabel;

  @NonNull
  public final TextView tvNotificationSettings;

  @NonNull
  public final TextView tvPermissionsExplanation;

  @NonNull
  public final TextView tvSharingDurationTitle;

  @NonNull
  public final TextView tvSharingPermissionsTitle;

  @NonNull
  public final View vSpace;

  /**
   * Stores the references without checking them. bind is the only caller and reaches it only after
   * every lookup has succeeded.
   */
  private CloudActivitySharedetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull Button btnPassword,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ConstraintLayout ctrContent,
      @NonNull FrameLayout cvExpiration, @NonNull CardView cvExpirationList,
      @NonNull ConstraintLayout cvNotifications, @NonNull FrameLayout cvPermissions,
      @NonNull CardView cvPermissionsList, @NonNull View divider,
      @NonNull CloudItemDropDownBinding dropdownExpiration,
      @NonNull CloudItemDropDownBinding dropdownPermissions,
      @NonNull FloatingActionButton fabState, @NonNull ImageView header, @NonNull ImageView icCopy,
      @NonNull ImageView ivNotificationIcon, @NonNull TextView labelShareUri,
      @NonNull TextView labelSubTitle, @NonNull TextView labelTitle,
      @NonNull RecyclerView listDropdown, @NonNull RecyclerView listDropdown1,
      @NonNull ConstraintLayout malwareAlert, @NonNull TextView malwareAlertDescription,
      @NonNull AppCompatImageView malwareAlertIcon, @NonNull TextView malwareAlertLabel,
      @NonNull CoordinatorLayout root, @NonNull SwitchMaterial sNotificationSwitch,
      @NonNull NestedScrollView scrollview, @NonNull Button stopSharing,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvHasPassword,
      @NonNull TextView tvNotificationDescription, @NonNull TextView tvNotificationLabel,
      @NonNull TextView tvNotificationSettings, @NonNull TextView tvPermissionsExplanation,
      @NonNull TextView tvSharingDurationTitle, @NonNull TextView tvSharingPermissionsTitle,
      @NonNull View vSpace) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.btnPassword = btnPassword;
    this.collapsingToolbar = collapsingToolbar;
    this.ctrContent = ctrContent;
    this.cvExpiration = cvExpiration;
    this.cvExpirationList = cvExpirationList;
    this.cvNotifications = cvNotifications;
    this.cvPermissions = cvPermissions;
    this.cvPermissionsList = cvPermissionsList;
    this.divider = divider;
    this.dropdownExpiration = dropdownExpiration;
    this.dropdownPermissions = dropdownPermissions;
    this.fabState = fabState;
    this.header = header;
    this.icCopy = icCopy;
    this.ivNotificationIcon = ivNotificationIcon;
    this.labelShareUri = labelShareUri;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.listDropdown = listDropdown;
    this.listDropdown1 = listDropdown1;
    this.malwareAlert = malwareAlert;
    this.malwareAlertDescription = malwareAlertDescription;
    this.malwareAlertIcon = malwareAlertIcon;
    this.malwareAlertLabel = malwareAlertLabel;
    this.root = root;
    this.sNotificationSwitch = sNotificationSwitch;
    this.scrollview = scrollview;
    this.stopSharing = stopSharing;
    this.toolbar = toolbar;
    this.tvHasPassword = tvHasPassword;
    this.tvNotificationDescription = tvNotificationDescription;
    this.tvNotificationLabel = tvNotificationLabel;
    this.tvNotificationSettings = tvNotificationSettings;
    this.tvPermissionsExplanation = tvPermissionsExplanation;
    this.tvSharingDurationTitle = tvSharingDurationTitle;
    this.tvSharingPermissionsTitle = tvSharingPermissionsTitle;
    this.vSpace = vSpace;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudActivitySharedetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent: no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudActivitySharedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params for the root. Attaching
    // happens separately so that bind always gets the new view rather than the parent. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.cloud_activity_sharedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudActivitySharedetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The order decides which view is reported when several are absent, because only the first
      // one missing is named.
      id = R.id.appbarlayout;
      // findChildViewById returns whatever type the variable asks for. A view of another class
      // under this id therefore throws ClassCastException at this assignment, not the missing-view
      // exception below.
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.btn_password;
      Button btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.ctr_content;
      ConstraintLayout ctrContent = ViewBindings.findChildViewById(rootView, id);
      if (ctrContent == null) {
        break missingId;
      }

      id = R.id.cv_expiration;
      FrameLayout cvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (cvExpiration == null) {
        break missingId;
      }

      id = R.id.cv_expiration_list;
      CardView cvExpirationList = ViewBindings.findChildViewById(rootView, id);
      if (cvExpirationList == null) {
        break missingId;
      }

      id = R.id.cv_notifications;
      ConstraintLayout cvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cvNotifications == null) {
        break missingId;
      }

      id = R.id.cv_permissions;
      FrameLayout cvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (cvPermissions == null) {
        break missingId;
      }

      id = R.id.cv_permissions_list;
      CardView cvPermissionsList = ViewBindings.findChildViewById(rootView, id);
      if (cvPermissionsList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dropdown_expiration;
      // Kept as a plain View because only the included layout's root is needed here to build the
      // nested binding.
      View dropdownExpiration = ViewBindings.findChildViewById(rootView, id);
      if (dropdownExpiration == null) {
        break missingId;
      }
      // The found view is wrapped before the next lookup starts. This block checks only that the
      // included view itself exists.
      CloudItemDropDownBinding binddropdownExpiration = CloudItemDropDownBinding.bind(dropdownExpiration);

      id = R.id.dropdown_permissions;
      View dropdownPermissions = ViewBindings.findChildViewById(rootView, id);
      if (dropdownPermissions == null) {
        break missingId;
      }
      CloudItemDropDownBinding binddropdownPermissions = CloudItemDropDownBinding.bind(dropdownPermissions);

      id = R.id.fab_state;
      FloatingActionButton fabState = ViewBindings.findChildViewById(rootView, id);
      if (fabState == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic_copy;
      ImageView icCopy = ViewBindings.findChildViewById(rootView, id);
      if (icCopy == null) {
        break missingId;
      }

      id = R.id.iv_notification_icon;
      ImageView ivNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationIcon == null) {
        break missingId;
      }

      id = R.id.label_share_uri;
      TextView labelShareUri = ViewBindings.findChildViewById(rootView, id);
      if (labelShareUri == null) {
        break missingId;
      }

      id = R.id.label_sub_title;
      TextView labelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Both lists share this id: listDropdown is the first found (the expiration list), and
      // listDropdown1 is looked up inside the permissions card.
      id = R.id.list_dropdown;
      RecyclerView listDropdown = ViewBindings.findChildViewById(rootView, id);
      if (listDropdown == null) {
        break missingId;
      }

      // cvPermissionsList was found earlier and is the search root here. id still holds
      // list_dropdown, so if this lookup fails the error names list_dropdown, just as a failure of
      // the lookup before would.
      RecyclerView listDropdown1 = ViewBindings.findChildViewById(cvPermissionsList, id);
      if (listDropdown1 == null) {
        break missingId;
      }

      id = R.id.malware_alert;
      ConstraintLayout malwareAlert = ViewBindings.findChildViewById(rootView, id);
      if (malwareAlert == null) {
        break missingId;
      }

      id = R.id.malware_alert_description;
      TextView malwareAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (malwareAlertDescription == null) {
        break missingId;
      }

      id = R.id.malware_alert_icon;
      AppCompatImageView malwareAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (malwareAlertIcon == null) {
        break missingId;
      }

      id = R.id.malware_alert_label;
      TextView malwareAlertLabel = ViewBindings.findChildViewById(rootView, id);
      if (malwareAlertLabel == null) {
        break missingId;
      }

      // Cast instead of looked up, and id is left unchanged. If rootView is not a
      // CoordinatorLayout this throws ClassCastException even though every earlier lookup passed,
      // and the later lookups never run.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.s_notification_switch;
      SwitchMaterial sNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.stop_sharing;
      Button stopSharing = ViewBindings.findChildViewById(rootView, id);
      if (stopSharing == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hasPassword;
      TextView tvHasPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvHasPassword == null) {
        break missingId;
      }

      id = R.id.tv_notification_description;
      TextView tvNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDescription == null) {
        break missingId;
      }

      id = R.id.tv_notification_label;
      TextView tvNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationLabel == null) {
        break missingId;
      }

      id = R.id.tv_notification_settings;
      TextView tvNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSettings == null) {
        break missingId;
      }

      id = R.id.tv_permissions_explanation;
      TextView tvPermissionsExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionsExplanation == null) {
        break missingId;
      }

      id = R.id.tv_sharing_duration_title;
      TextView tvSharingDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSharingDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_sharing_permissions_title;
      TextView tvSharingPermissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSharingPermissionsTitle == null) {
        break missingId;
      }

      // Last lookup; passing it means every required view was found and the constructor can run.
      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // rootView is cast a second time here; it and root are the same object.
      return new CloudActivitySharedetailBinding((CoordinatorLayout) rootView, appbarlayout,
          btnPassword, collapsingToolbar, ctrContent, cvExpiration, cvExpirationList,
          cvNotifications, cvPermissions, cvPermissionsList, divider, binddropdownExpiration,
          binddropdownPermissions, fabState, header, icCopy, ivNotificationIcon, labelShareUri,
          labelSubTitle, labelTitle, listDropdown, listDropdown1, malwareAlert,
          malwareAlertDescription, malwareAlertIcon, malwareAlertLabel, root, sNotificationSwitch,
          scrollview, stopSharing, toolbar, tvHasPassword, tvNotificationDescription,
          tvNotificationLabel, tvNotificationSettings, tvPermissionsExplanation,
          tvSharingDurationTitle, tvSharingPermissionsTitle, vSpace);
    }
    // Reached only through a break, when id holds the resource id of the first missing view.
    // getResourceName turns that id into a readable name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException rather than a layout-specific exception,
    // so the message is the only hint of which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
