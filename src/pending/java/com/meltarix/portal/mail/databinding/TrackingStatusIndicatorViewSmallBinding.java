/*
 * Binds a compact status indicator laid out in a RelativeLayout: four SmallStatusIndicatorItem
 * views and three plain connector views. inflate creates the root and hands it to bind. bind finds
 * all seven children by id in a fixed order and stores them in final public fields. Any missing
 * child stops binding with an exception that names the first id not found.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;
import com.meltarix.portal.trackandtrace.views.status.SmallStatusIndicatorItem;

@SuppressWarnings("javadocreference")
public final class TrackingStatusIndicatorViewSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four status items share the type SmallStatusIndicatorItem; each one must have that class
   * in the layout, or assigning it in bind throws ClassCastException.
   */
  @NonNull
  public final SmallStatusIndicatorItem statusDeliver;

  /**
   * The connector fields are typed as plain View, so any view class with the matching id satisfies
   * the lookup.
   */
  @NonNull
  public final View statusDeliverLine;

  @NonNull
  public final SmallStatusIndicatorItem statusOnRoad;

  @NonNull
  public final View statusOnRoadLine;

  @NonNull
  public final SmallStatusIndicatorItem statusOrdered;

  @NonNull
  public final SmallStatusIndicatorItem statusSubmitted;

  @NonNull
  public final View statusSubmittedLine;

  private TrackingStatusIndicatorViewSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull SmallStatusIndicatorItem statusDeliver, @NonNull View statusDeliverLine,
      @NonNull SmallStatusIndicatorItem statusOnRoad, @NonNull View statusOnRoadLine,
      @NonNull SmallStatusIndicatorItem statusOrdered,
      @NonNull SmallStatusIndicatorItem statusSubmitted, @NonNull View statusSubmittedLine) {
    this.rootView = rootView;
    this.statusDeliver = statusDeliver;
    this.statusDeliverLine = statusDeliverLine;
    this.statusOnRoad = statusOnRoad;
    this.statusOnRoadLine = statusOnRoadLine;
    this.statusOrdered = statusOrdered;
    this.statusSubmitted = statusSubmitted;
    this.statusSubmittedLine = statusSubmittedLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingStatusIndicatorViewSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingStatusIndicatorViewSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the inflated RelativeLayout, and it is added
    // manually below only when requested; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.tracking_status_indicator_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingStatusIndicatorViewSmallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, not the visual order. For example, with status_on_road and
    // status_ordered both missing, id stops at R.id.status_on_road, because it is checked first.
    missingId: {
      id = R.id.status_deliver;
      SmallStatusIndicatorItem statusDeliver = ViewBindings.findChildViewById(rootView, id);
      if (statusDeliver == null) {
        break missingId;
      }

      id = R.id.status_deliver_line;
      // A null result breaks here just as it does for the typed items; the connectors are required
      // too.
      View statusDeliverLine = ViewBindings.findChildViewById(rootView, id);
      if (statusDeliverLine == null) {
        break missingId;
      }

      id = R.id.status_on_road;
      SmallStatusIndicatorItem statusOnRoad = ViewBindings.findChildViewById(rootView, id);
      if (statusOnRoad == null) {
        break missingId;
      }

      id = R.id.status_on_road_line;
      View statusOnRoadLine = ViewBindings.findChildViewById(rootView, id);
      if (statusOnRoadLine == null) {
        break missingId;
      }

      id = R.id.status_ordered;
      // statusOrdered has no connector field; only deliver, on-road and submitted have a matching
      // line lookup.
      SmallStatusIndicatorItem statusOrdered = ViewBindings.findChildViewById(rootView, id);
      if (statusOrdered == null) {
        break missingId;
      }

      id = R.id.status_submitted;
      SmallStatusIndicatorItem statusSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (statusSubmitted == null) {
        break missingId;
      }

      id = R.id.status_submitted_line;
      View statusSubmittedLine = ViewBindings.findChildViewById(rootView, id);
      if (statusSubmittedLine == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new TrackingStatusIndicatorViewSmallBinding((RelativeLayout) rootView, statusDeliver,
          statusDeliverLine, statusOnRoad, statusOnRoadLine, statusOrdered, statusSubmitted,
          statusSubmittedLine);
    }
    // Reached only through a break, so id always names one of the seven ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
