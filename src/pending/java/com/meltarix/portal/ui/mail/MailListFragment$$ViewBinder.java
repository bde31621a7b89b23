/*
 * Connects MailListFragment to the views in its layout and to its click handlers. bind looks up
 * each required view by id in the source, casts it to the field's type where one is declared, and
 * stores it on the target. Three of the views also get click listeners that call back into the
 * fragment. unbind clears only the stored fields, so the target stops holding the views.
 */
package com.meltarix.portal.ui.mail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melletix.k9.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class MailListFragment$$ViewBinder<T extends MailListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call has a quoted description that names the field or method for the
   * error raised when a view with that id is missing. Because every lookup is required, a layout
   * without one of these ids fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mail_list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.mail_list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayoutTxtNoMoreMessages, "field 'emptyTextButton'");
    target.emptyTextButton = finder.castView(view, R.id.emptyLayoutTxtNoMoreMessages, "field 'emptyTextButton'");
    view = finder.findRequiredView(source, R.id.coordinator, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinator, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.actionmode_toolbar, "field 'actionModeToolbar'");
    target.actionModeToolbar = finder.castView(view, R.id.actionmode_toolbar, "field 'actionModeToolbar'");
    view = finder.findRequiredView(source, R.id.fab_actions, "field 'floatingActionsMenu'");
    target.floatingActionsMenu = finder.castView(view, R.id.fab_actions, "field 'floatingActionsMenu'");
    // The action mode container and the empty-folder button are stored as plain View, so they need
    // no cast.
    view = finder.findRequiredView(source, R.id.actionmode_toolbar_container, "field 'actionmodeContainer'");
    target.actionmodeContainer = view;
    view = finder.findRequiredView(source, R.id.container_title, "field 'containerTitle'");
    target.containerTitle = finder.castView(view, R.id.container_title, "field 'containerTitle'");
    view = finder.findRequiredView(source, R.id.ad_fragment, "field 'adFramelayout'");
    target.adFramelayout = finder.castView(view, R.id.ad_fragment, "field 'adFramelayout'");
    view = finder.findRequiredView(source, R.id.button_empty_folder, "field 'buttonEmptyFolder' and method 'onEmptyFolderClicked'");
    target.buttonEmptyFolder = view;
    // The debouncing listener drops rapid repeat clicks, so one tap runs onEmptyFolderClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEmptyFolderClicked();
      }
    });
    // The compose and search views are not stored on the target, so only their listeners keep a
    // link to it.
    view = finder.findRequiredView(source, R.id.action_compose, "method 'onComposeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onComposeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.action_search, "method 'onSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  /**
   * This clears the ten fields set in bind; the click listeners attached in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeLayout = null;
    target.emptyTextButton = null;
    target.coordinatorLayout = null;
    target.actionModeToolbar = null;
    target.floatingActionsMenu = null;
    target.actionmodeContainer = null;
    target.containerTitle = null;
    target.adFramelayout = null;
    target.buttonEmptyFolder = null;
  }
}
