/*
 * Binds one shipment list item layout to typed fields. inflate loads the layout and hands its root
 * to bind. bind looks up nine child views by id, takes the root ConstraintLayout itself as a tenth
 * field, and builds the binding through the private constructor. Lookups stop at the first null,
 * and the error path reports that id by name in a NullPointerException. Two of the fields are
 * Barrier helpers, which bind requires just like the visible widgets.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class ShoppingShipmentItemBinding implements ViewBinding {
  /**
   * Private root with its concrete ConstraintLayout type, returned by getRoot;
   * shoppingShipmentItemLayout points at the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ConstraintLayout bubbleBase;

  @NonNull
  public final LinearLayout carrierLayout;

  @NonNull
  public final MaterialTextView carrierLink;

  @NonNull
  public final AppCompatImageView carrierLogo;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final AppCompatImageView packageIcon;

  @NonNull
  public final MaterialTextView shipmentDescription;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout shoppingShipmentItemLayout;

  @NonNull
  public final AppCompatImageView trackingStatusIcon;

  private ShoppingShipmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout bubbleBase,
      @NonNull LinearLayout carrierLayout, @NonNull MaterialTextView carrierLink,
      @NonNull AppCompatImageView carrierLogo, @NonNull Barrier endBarrier,
      @NonNull AppCompatImageView packageIcon, @NonNull MaterialTextView shipmentDescription,
      @NonNull ConstraintLayout shoppingShipmentItemLayout,
      @NonNull AppCompatImageView trackingStatusIcon) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bubbleBase = bubbleBase;
    this.carrierLayout = carrierLayout;
    this.carrierLink = carrierLink;
    this.carrierLogo = carrierLogo;
    this.endBarrier = endBarrier;
    this.packageIcon = packageIcon;
    this.shipmentDescription = shipmentDescription;
    this.shoppingShipmentItemLayout = shoppingShipmentItemLayout;
    this.trackingStatusIcon = trackingStatusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingShipmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller is responsible for adding the
    // returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingShipmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view manually keeps the object passed to
    // bind as the item's own root in both cases.
    View root = inflater.inflate(R.layout.shopping_shipment_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingShipmentItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.bottom_barrier;
      // The found view is cast to Barrier on assignment; a view with this id of another class
      // throws ClassCastException instead of breaking out.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bubble_base;
      ConstraintLayout bubbleBase = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBase == null) {
        break missingId;
      }

      id = R.id.carrier_layout;
      LinearLayout carrierLayout = ViewBindings.findChildViewById(rootView, id);
      if (carrierLayout == null) {
        break missingId;
      }

      id = R.id.carrier_link;
      MaterialTextView carrierLink = ViewBindings.findChildViewById(rootView, id);
      if (carrierLink == null) {
        break missingId;
      }

      id = R.id.carrier_logo;
      AppCompatImageView carrierLogo = ViewBindings.findChildViewById(rootView, id);
      if (carrierLogo == null) {
        break missingId;
      }

      id = R.id.end_barrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.package_icon;
      AppCompatImageView packageIcon = ViewBindings.findChildViewById(rootView, id);
      if (packageIcon == null) {
        break missingId;
      }

      id = R.id.shipment_description;
      MaterialTextView shipmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (shipmentDescription == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused as this field. It sits between lookups, so
      // it does not affect which missing id gets reported.
      ConstraintLayout shoppingShipmentItemLayout = (ConstraintLayout) rootView;

      id = R.id.tracking_status_icon;
      AppCompatImageView trackingStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackingStatusIcon == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException after all lookups have succeeded.
      return new ShoppingShipmentItemBinding((ConstraintLayout) rootView, bottomBarrier, bubbleBase,
          carrierLayout, carrierLink, carrierLogo, endBarrier, packageIcon, shipmentDescription,
          shoppingShipmentItemLayout, trackingStatusIcon);
    }
    // getResourceName converts the last assigned id into its resource name, so the message
    // identifies the first required view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
