/*
 * Binds the navigation drawer fragment's views and click handlers from a source view, and undoes
 * the binding in unbind. The constructor looks up each required view by id and stores it in a
 * field of the target. For clickable views it also attaches a debouncing listener that calls back
 * into the target. Those clickable views are kept in this class so unbind can detach their
 * listeners. unbind clears the target's fields and listeners; it can run only once, and a second
 * call throws IllegalStateException.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.widget.DrawerMenuItem;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private NavigationDrawerFragment target;

  private View updownloadView;

  private View rootView;

  private View offlineView;

  private View trashView;

  private View lockAppView;

  /**
   * The storage-left container has no field on the target, so this is the only reference through
   * which unbind can remove its listener.
   */
  private View storageLeftView;

  /**
   * Each required lookup fails with an exception if the id is missing from source. The string
   * argument names the field or method for that error message.
   */
  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while the field is set, the view is
    // saved and the listener is attached.
    View view;
    target.drawerToolbar = Utils.findRequiredViewAsType(source, R.id.drawer_toolbar, "field 'drawerToolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.drawer_progressbar_spaceused, "field 'progressBar'", ProgressBar.class);
    target.textSpaceUsed = Utils.findRequiredViewAsType(source, R.id.drawer_text_storage_used, "field 'textSpaceUsed'", TextView.class);
    // Found once as a plain View and then cast to DrawerMenuItem for the field, while the listener
    // goes on the same uncast view.
    view = Utils.findRequiredView(source, R.id.drawer_item_up_download, "field 'updownloadMenuItem' and method 'onDrawerItemClicked'");
    target.updownloadMenuItem = Utils.castView(view, R.id.drawer_item_up_download, "field 'updownloadMenuItem'", DrawerMenuItem.class);
    updownloadView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to DrawerMenuItem, so one onDrawerItemClicked handler serves
        // all four menu items and can tell them apart by the argument.
        target.onDrawerItemClicked( Utils.castParam(p0, "doClick", 0, "onDrawerItemClicked", 0, DrawerMenuItem.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_item_root, "field 'rootMenuItem' and method 'onDrawerItemClicked'");
    target.rootMenuItem = Utils.castView(view, R.id.drawer_item_root, "field 'rootMenuItem'", DrawerMenuItem.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerItemClicked( Utils.castParam(p0, "doClick", 0, "onDrawerItemClicked", 0, DrawerMenuItem.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_item_offline, "field 'offlineMenuItem' and method 'onDrawerItemClicked'");
    target.offlineMenuItem = Utils.castView(view, R.id.drawer_item_offline, "field 'offlineMenuItem'", DrawerMenuItem.class);
    offlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerItemClicked( Utils.castParam(p0, "doClick", 0, "onDrawerItemClicked", 0, DrawerMenuItem.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_item_trash, "field 'trashMenuItem' and method 'onDrawerItemClicked'");
    target.trashMenuItem = Utils.castView(view, R.id.drawer_item_trash, "field 'trashMenuItem'", DrawerMenuItem.class);
    trashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerItemClicked( Utils.castParam(p0, "doClick", 0, "onDrawerItemClicked", 0, DrawerMenuItem.class));
      }
    });
    // The lock button is bound as a RelativeLayout, and its handler takes no argument, unlike the
    // four menu items.
    view = Utils.findRequiredView(source, R.id.drawer_lock_app, "field 'lockAppButton' and method 'onLockAppClicked'");
    target.lockAppButton = Utils.castView(view, R.id.drawer_lock_app, "field 'lockAppButton'", RelativeLayout.class);
    lockAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockAppClicked();
      }
    });
    target.navigationDrawerScrollview = Utils.findRequiredViewAsType(source, R.id.drawer_scrollview_container, "field 'navigationDrawerScrollview'", RelativeLayout.class);
    // Found without a type cast, so any view with this id is accepted.
    target.notSupportedView = Utils.findRequiredView(source, R.id.not_supported_view_drawer, "field 'notSupportedView'");
    target.drawerItemContainer = Utils.findRequiredViewAsType(source, R.id.drawer_item_container, "field 'drawerItemContainer'", LinearLayout.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", AppBarLayout.class);
    // This container gets a click handler but no target field, so the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.drawer_storageleft_container, "method 'onStorageLeftContainerClick'");
    storageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStorageLeftContainerClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled. The rest of unbind still reaches
    // the fragment, while a repeated call sees null and throws.
    NavigationDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference the fragment holds to a bound view.
    target.drawerToolbar = null;
    target.progressBar = null;
    target.textSpaceUsed = null;
    target.updownloadMenuItem = null;
    target.rootMenuItem = null;
    target.offlineMenuItem = null;
    target.trashMenuItem = null;
    target.lockAppButton = null;
    target.navigationDrawerScrollview = null;
    target.notSupportedView = null;
    target.drawerItemContainer = null;
    target.toolbarContainer = null;

    // Listeners are removed before the saved views are dropped. Each listener captures the
    // fragment, so leaving it set would keep the fragment reachable from the view.
    updownloadView.setOnClickListener(null);
    updownloadView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    offlineView.setOnClickListener(null);
    offlineView = null;
    trashView.setOnClickListener(null);
    trashView = null;
    lockAppView.setOnClickListener(null);
    lockAppView = null;
    storageLeftView.setOnClickListener(null);
    storageLeftView = null;
  }
}
