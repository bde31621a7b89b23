/*
 * Butter Knife view binder for SearchMailActivity. bind looks up five required views by id in the
 * given source and assigns them to the activity's fields. All are cast to their field types except
 * the action mode container, which is stored as a plain View. unbind sets the same five fields
 * back to null.
 */
package com.meltarix.portal.k9ui.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.melletix.k9.R;
import com.meltarix.portal.ui.ObservableEnhancedListView;
import com.meltarix.portal.ui.mail.MailSwipeRefreshLayout;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("checkstyle:all")
public class SearchMailActivity$$ViewBinder<T extends SearchMailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the "field ..." text names the
    // target field in that error.
    view = finder.findRequiredView(source, R.id.coordinator, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinator, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.search_mail_list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.search_mail_list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.actionmode_toolbar, "field 'actionModeToolbar'");
    target.actionModeToolbar = finder.castView(view, R.id.actionmode_toolbar, "field 'actionModeToolbar'");
    view = finder.findRequiredView(source, R.id.actionmode_toolbar_container, "field 'actionmodeContainer'");
    target.actionmodeContainer = view;
    view = finder.findRequiredView(source, R.id.search_swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.search_swipe_refresh, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(final T target) {
    // Clearing these references stops the activity from keeping its views alive after unbinding.
    target.coordinatorLayout = null;
    target.listView = null;
    target.actionModeToolbar = null;
    target.actionmodeContainer = null;
    target.swipeRefreshLayout = null;
  }
}
