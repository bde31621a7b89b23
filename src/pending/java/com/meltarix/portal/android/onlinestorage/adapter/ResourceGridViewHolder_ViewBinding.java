/*
 * Wires a grid item's views into the fields of a ResourceGridViewHolder and clears them again. The
 * constructor looks up each view by id inside source and assigns it to the holder, failing if any
 * id is missing or has the wrong type. unbind drops the target reference and nulls every field the
 * constructor set, so it can run only once.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class ResourceGridViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
   */
  private ResourceGridViewHolder target;

  @UiThread
  public ResourceGridViewHolder_ViewBinding(ResourceGridViewHolder target, View source) {
    this.target = target;

    // The description string names the field, so a missing or mistyped view fails here with a
    // readable message instead of causing a later null dereference.
    target.availableOffline = Utils.findRequiredViewAsType(source, R.id.sync_icon, "field 'availableOffline'", ImageView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.file_entry_preview, "field 'preview'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.file_entry_icon, "field 'icon'", ImageView.class);
    target.iconLayout = Utils.findRequiredView(source, R.id.file_entry_icon_layout, "field 'iconLayout'");
    target.name = Utils.findRequiredViewAsType(source, R.id.file_entry_name, "field 'name'", TextView.class);
    target.nameContainer = Utils.findRequiredView(source, R.id.file_entry_name_layout, "field 'nameContainer'");
    target.selectionOverlay = Utils.findRequiredView(source, R.id.selection_overlay, "field 'selectionOverlay'");
    target.selectionImage = Utils.findRequiredViewAsType(source, R.id.selection_icon, "field 'selectionImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceGridViewHolder target = this.target;
    // A second unbind call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableOffline = null;
    target.preview = null;
    target.icon = null;
    target.iconLayout = null;
    target.name = null;
    target.nameContainer = null;
    target.selectionOverlay = null;
    target.selectionImage = null;
  }
}
