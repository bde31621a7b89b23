/*
 * Inflates or wraps the debug_module_tracking2 layout and exposes its twelve child views as typed,
 * non-null fields under a LinearLayout root: five EditText inputs, three SwitchCompat toggles,
 * three Buttons and one TextView. Both inflate overloads funnel into bind, which looks up each
 * view by id in a fixed order and passes all of them to the private constructor. An instance
 * therefore exists only when every view was found. Otherwise bind stops at the first absent view
 * and throws a NullPointerException naming that resource. The class holds nothing but these final
 * references and attaches no listeners itself.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleTracking2Binding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; typed as LinearLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, set once by the constructor from a successful lookup in
   * bind, so it is never null on a built instance.
   */
  @NonNull
  public final EditText debugTracking2BatchSize;

  @NonNull
  public final SwitchCompat debugTracking2EnabledSwitch;

  @NonNull
  public final EditText debugTracking2ExpireThreshold;

  @NonNull
  public final SwitchCompat debugTracking2LogcatCompactFormat;

  @NonNull
  public final EditText debugTracking2MaxEventsToStore;

  @NonNull
  public final EditText debugTracking2SendInterval;

  @NonNull
  public final SwitchCompat debugTracking2ValidationEnabledSwitch;

  @NonNull
  public final EditText debugTracking2VisitInterval;

  @NonNull
  public final Button tracking2FlushEventStorage;

  @NonNull
  public final Button tracking2ShareStoredEvents;

  @NonNull
  public final Button tracking2StoreDummyEvent;

  @NonNull
  public final TextView tracking2StoredEventsValue;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private DebugModuleTracking2Binding(@NonNull LinearLayout rootView,
      @NonNull EditText debugTracking2BatchSize, @NonNull SwitchCompat debugTracking2EnabledSwitch,
      @NonNull EditText debugTracking2ExpireThreshold,
      @NonNull SwitchCompat debugTracking2LogcatCompactFormat,
      @NonNull EditText debugTracking2MaxEventsToStore, @NonNull EditText debugTracking2SendInterval,
      @NonNull SwitchCompat debugTracking2ValidationEnabledSwitch,
      @NonNull EditText debugTracking2VisitInterval, @NonNull Button tracking2FlushEventStorage,
      @NonNull Button tracking2ShareStoredEvents, @NonNull Button tracking2StoreDummyEvent,
      @NonNull TextView tracking2StoredEventsValue) {
    this.rootView = rootView;
    this.debugTracking2BatchSize = debugTracking2BatchSize;
    this.debugTracking2EnabledSwitch = debugTracking2EnabledSwitch;
    this.debugTracking2ExpireThreshold = debugTracking2ExpireThreshold;
    this.debugTracking2LogcatCompactFormat = debugTracking2LogcatCompactFormat;
    this.debugTracking2MaxEventsToStore = debugTracking2MaxEventsToStore;
    this.debugTracking2SendInterval = debugTracking2SendInterval;
    this.debugTracking2ValidationEnabledSwitch = debugTracking2ValidationEnabledSwitch;
    this.debugTracking2VisitInterval = debugTracking2VisitInterval;
    this.tracking2FlushEventStorage = tracking2FlushEventStorage;
    this.tracking2ShareStoredEvents = tracking2ShareStoredEvents;
    this.tracking2StoreDummyEvent = tracking2StoreDummyEvent;
    this.tracking2StoredEventsValue = tracking2StoredEventsValue;
  }

  /**
   * Returns the root that bind received; after inflate with attachToParent true it is already a
   * child of that parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params declared on the root in XML are ignored and nothing is attached,
   * so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static DebugModuleTracking2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleTracking2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.debug_module_tracking2, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose descendants carry these ids; the root must be a
   * LinearLayout, or the cast below throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static DebugModuleTracking2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that on a break it still names the view that
      // failed; lookups run in field order, so only the first missing view is reported.
      id = R.id.debug_tracking_2_batch_size;
      // findChildViewById returns null when no view with this id is found under rootView; the
      // result is cast to EditText on assignment, so a view of another class under this id fails
      // with ClassCastException instead.
      EditText debugTracking2BatchSize = ViewBindings.findChildViewById(rootView, id);
      if (debugTracking2BatchSize == null) {
        break missingId;
      }

      id = R.id.debug_tracking_2_enabled_switch;
      SwitchCompat debugTracking2EnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugTracking2EnabledSwitch == null) {
        break missingId;
      }

      id = R.id.debug_tracking_2_expire_threshold;
      EditText debugTracking2ExpireThreshold = ViewBindings.findChildViewById(rootView, id);
      if (debugTracking2ExpireThreshold == null) {
        break missingId;
      }

      id = R.id.debug_tracking_2_logcat_compact_format;
      SwitchCompat debugTracking2LogcatCompactFormat = ViewBindings.findChildViewById(rootView, id);
      if (debugTracking2LogcatCompactFormat == null) {
        break missingId;
      }

      id = R.id.debug_tracking_2_max_events_to_store;
      EditText debugTracking2MaxEventsToStore = ViewBindings.findChildViewById(rootView, id);
      if (debugTracking2MaxEventsToStore == null) {
        break missingId;
      }

      id = R.id.debug_tracking_2_send_interval;
      EditText debugTracking2SendInterval = ViewBindings.findChildViewById(rootView, id);
      if (debugTracking2SendInterval == null) {
        break missingId;
      }

      id = R.id.debug_tracking_2_validation_enabled_switch;
      SwitchCompat debugTracking2ValidationEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugTracking2ValidationEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.debug_tracking_2_visit_interval;
      EditText debugTracking2VisitInterval = ViewBindings.findChildViewById(rootView, id);
      if (debugTracking2VisitInterval == null) {
        break missingId;
      }

      id = R.id.tracking2_flush_event_storage;
      Button tracking2FlushEventStorage = ViewBindings.findChildViewById(rootView, id);
      if (tracking2FlushEventStorage == null) {
        break missingId;
      }

      id = R.id.tracking2_share_stored_events;
      Button tracking2ShareStoredEvents = ViewBindings.findChildViewById(rootView, id);
      if (tracking2ShareStoredEvents == null) {
        break missingId;
      }

      id = R.id.tracking2_store_dummy_event;
      Button tracking2StoreDummyEvent = ViewBindings.findChildViewById(rootView, id);
      if (tracking2StoreDummyEvent == null) {
        break missingId;
      }

      // Example: if only this text view is missing, the eleven earlier lookups succeed, id holds
      // R.id.tracking2_stored_events_value, the break skips the constructor, and the message ends
      // with that resource's name.
      id = R.id.tracking2_stored_events_value;
      TextView tracking2StoredEventsValue = ViewBindings.findChildViewById(rootView, id);
      if (tracking2StoredEventsValue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new DebugModuleTracking2Binding((LinearLayout) rootView, debugTracking2BatchSize,
          debugTracking2EnabledSwitch, debugTracking2ExpireThreshold,
          debugTracking2LogcatCompactFormat, debugTracking2MaxEventsToStore,
          debugTracking2SendInterval, debugTracking2ValidationEnabledSwitch,
          debugTracking2VisitInterval, tracking2FlushEventStorage, tracking2ShareStoredEvents,
          tracking2StoreDummyEvent, tracking2StoredEventsValue);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
