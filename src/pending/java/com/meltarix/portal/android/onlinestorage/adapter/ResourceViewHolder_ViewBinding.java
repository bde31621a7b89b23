/*
 * Binds the list-row views of a ResourceViewHolder and routes checkbox clicks to the holder's
 * onCheckBoxClicked. The checkbox view is both cast into the holder's field and kept in this
 * object. That way unbind can still detach its click listener after nulling the holder's fields,
 * and a second unbind call throws.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class ResourceViewHolder_ViewBinding implements Unbinder {
  private ResourceViewHolder target;

  /**
   * Kept separately because the holder's checkbox field is set to null in unbind before the
   * listener is removed.
   */
  private View checkboxView;

  @UiThread
  public ResourceViewHolder_ViewBinding(final ResourceViewHolder target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View so the same reference can take the listener and also be cast to
    // CheckBox.
    view = Utils.findRequiredView(source, R.id.file_entry_checkbox, "field 'checkbox' and method 'onCheckBoxClicked'");
    target.checkbox = Utils.castView(view, R.id.file_entry_checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap calls
    // onCheckBoxClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckBoxClicked();
      }
    });
    target.availableOffline = Utils.findRequiredViewAsType(source, R.id.sync_icon, "field 'availableOffline'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.file_entry_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.file_entry_name, "field 'name'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.file_entry_info, "field 'info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.availableOffline = null;
    target.icon = null;
    target.name = null;
    target.info = null;

    // Clearing the listener releases the anonymous class, which holds a reference to the target
    // holder.
    checkboxView.setOnClickListener(null);
    checkboxView = null;
  }
}
