/*
 * Looks up the views of a MyOrdersActivity layout by id, stores them in the activity's fields and
 * later clears them again. The constructor fills every field at once. unbind releases the activity
 * reference and nulls the same fields, so the views are not kept alive through this object.
 */
package com.meltarix.portal.trackandtrace.ui.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.ui.maillist.view.MailSwipeRefreshLayout;

import de.alritor.mobile.android.mail.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
    this.target = target;

    // rootView is the platform content container, not a view from the app layout. Every lookup
    // here fails at once if the id is absent or, for the typed lookups, if the view has a
    // different class.
    target.rootView = Utils.findRequiredView(source, android.R.id.content, "field 'rootView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ordersRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_orders_list, "field 'ordersRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_orders_swipe_refresh, "field 'swipeRefreshLayout'", MailSwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.my_orders_empty_layout_root, "field 'emptyView'");
    target.emptyViewImageView = Utils.findRequiredViewAsType(source, R.id.orders_empty_layout_img, "field 'emptyViewImageView'", ImageView.class);
    target.emptyViewTitleTextView = Utils.findRequiredViewAsType(source, R.id.orders_empty_layout_title, "field 'emptyViewTitleTextView'", TextView.class);
    target.emptyViewTextTextView = Utils.findRequiredViewAsType(source, R.id.orders_empty_layout_text, "field 'emptyViewTextTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbar = null;
    target.ordersRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
    target.emptyViewImageView = null;
    target.emptyViewTitleTextView = null;
    target.emptyViewTextTextView = null;
  }
}
