/*
 * Binds a shipment detail layout to typed fields. inflate loads the layout and passes its root to
 * bind. bind looks up ten required views by id, casts the root to ConstraintLayout and builds the
 * binding. Views from the trackandtrace package are found and checked exactly like platform
 * widgets. Three entries are held only as plain View. The first missing id stops binding with a
 * NullPointerException that names it.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.trackandtrace.views.HistoryView;
import com.meltarix.portal.trackandtrace.views.IconAppCompatTextView;
import com.meltarix.portal.trackandtrace.views.status.SmallStatusIndicatorView;

public final class TrackAndTraceMailDetailMultiViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a MaterialButton here, while ShoppingShipmentItemBinding binds the same carrier_link
   * id as a MaterialTextView; each binding casts to the class its own layout uses.
   */
  @NonNull
  public final MaterialButton carrierLink;

  @NonNull
  public final ImageView carrierLogo;

  @NonNull
  public final IconAppCompatTextView estimatedDeliveryDateTextView;

  @NonNull
  public final HistoryView historyView;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorBottom;

  /**
   * Held only as a View, so callers who need a more specific type must cast it; bind checks that
   * it is present but not what class it is.
   */
  @NonNull
  public final View shipmentDescription;

  @NonNull
  public final SmallStatusIndicatorView statusView;

  /**
   * Also held only as a View; it gets the same presence-only check in bind as separator and
   * shipmentDescription.
   */
  @NonNull
  public final View statusViewStatus;

  private TrackAndTraceMailDetailMultiViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton carrierLink, @NonNull ImageView carrierLogo,
      @NonNull IconAppCompatTextView estimatedDeliveryDateTextView,
      @NonNull HistoryView historyView, @NonNull ImageView infoImageView,
      @NonNull View separator, @NonNull View separatorBottom, @NonNull View shipmentDescription,
      @NonNull SmallStatusIndicatorView statusView, @NonNull View statusViewStatus) {
    this.rootView = rootView;
    this.carrierLink = carrierLink;
    this.carrierLogo = carrierLogo;
    this.estimatedDeliveryDateTextView = estimatedDeliveryDateTextView;
    this.historyView = historyView;
    this.infoImageView = infoImageView;
    this.separator = separator;
    this.separatorBottom = separatorBottom;
    this.shipmentDescription = shipmentDescription;
    this.statusView = statusView;
    this.statusViewStatus = statusViewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackAndTraceMailDetailMultiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackAndTraceMailDetailMultiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params but delays attaching, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.track_and_trace_mail_detail_multi_view, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackAndTraceMailDetailMultiViewBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the first id that was not found.
    int id;
    missingId: {
      // Checks run in this order and stop at the first miss. For example, if carrier_link and
      // history_view are both absent, only carrier_link is reported.
      id = R.id.carrier_link;
      MaterialButton carrierLink = ViewBindings.findChildViewById(rootView, id);
      if (carrierLink == null) {
        break missingId;
      }

      id = R.id.carrier_logo;
      ImageView carrierLogo = ViewBindings.findChildViewById(rootView, id);
      if (carrierLogo == null) {
        break missingId;
      }

      id = R.id.estimated_delivery_date_text_view;
      // The result is cast to the custom view type on assignment; a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      IconAppCompatTextView estimatedDeliveryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (estimatedDeliveryDateTextView == null) {
        break missingId;
      }

      id = R.id.history_view;
      HistoryView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.info_image_view;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.separator;
      // The View-typed lookups can fail only when the id is absent, since any view class fits the
      // variable.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.shipment_description;
      View shipmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (shipmentDescription == null) {
        break missingId;
      }

      id = R.id.status_view;
      SmallStatusIndicatorView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.status_view_status;
      View statusViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (statusViewStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root throws ClassCastException even when
      // all ten children were found.
      return new TrackAndTraceMailDetailMultiViewBinding((ConstraintLayout) rootView, carrierLink,
          carrierLogo, estimatedDeliveryDateTextView, historyView, infoImageView, separator,
          separatorBottom, shipmentDescription, statusView, statusViewStatus);
    }
    // getResourceName converts the last assigned id into its package-qualified name, which the
    // exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
