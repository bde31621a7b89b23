/*
 * Fills the mail list fragment's view fields from its root view and wires two click handlers: the
 * new-mail button calls createNewMailFabClicked and the filter reset button calls
 * resetFilterClicked. The constructor does all lookups at once, and each fails if its id is
 * missing. unbind sets every field back to null and detaches both listeners. It may run only once
 * per binding.
 */
package com.meltarix.portal.ui.maillist.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.alritor.mobile.android.mail.R;

public class MailListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; becoming null marks the binding as cleared.
   */
  private MailListFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View newMailButtonView;

  private View resetFilterButtonView;

  public MailListFragment_ViewBinding(final MailListFragment target, final View source) {
    this.target = target;

    // Reused as a temporary for the two views that are looked up as plain Views before being cast
    // or given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type; the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mail_list_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", MailSwipeRefreshLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", FrameLayout.class);
    target.adFramelayout = Utils.findRequiredViewAsType(source, R.id.ad_fragment, "field 'adFramelayout'", FrameLayout.class);
    target.emptyLayoutImage = Utils.findRequiredViewAsType(source, R.id.folder_empty_layout_img, "field 'emptyLayoutImage'", ImageView.class);
    target.emptyLayoutTitle = Utils.findRequiredViewAsType(source, R.id.folder_empty_layout_title, "field 'emptyLayoutTitle'", TextView.class);
    target.emptyLayoutText = Utils.findRequiredViewAsType(source, R.id.folder_empty_layout_text, "field 'emptyLayoutText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", MailListEmptyView.class);
    // Looked up once so the same instance serves as the field and as the click target; the
    // description names both uses so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.new_mail_button, "field 'newMailButton' and method 'createNewMailFabClicked'");
    target.newMailButton = Utils.castView(view, R.id.new_mail_button, "field 'newMailButton'", FloatingActionButton.class);
    newMailButtonView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.createNewMailFabClicked();
      }
    });
    target.fabContainer = Utils.findRequiredViewAsType(source, R.id.fab_container, "field 'fabContainer'", LinearLayout.class);
    target.snackBarContainer = Utils.findRequiredViewAsType(source, R.id.mail_list_snackbar_container, "field 'snackBarContainer'", CoordinatorLayout.class);
    target.activeFiltersLayout = Utils.findRequiredViewAsType(source, R.id.unread_filter_constraint_layout, "field 'activeFiltersLayout'", ViewGroup.class);
    target.unreadFilterTextView = Utils.findRequiredViewAsType(source, R.id.unread_filter_textview, "field 'unreadFilterTextView'", TextView.class);
    target.attachmentsFilterImageView = Utils.findRequiredViewAsType(source, R.id.unread_filter_attachments_imageview, "field 'attachmentsFilterImageView'", ImageView.class);
    target.favouritesFilterImageView = Utils.findRequiredViewAsType(source, R.id.unread_filter_favourites_imageview, "field 'favouritesFilterImageView'", ImageView.class);
    // The reset button has no fragment field; it is bound only for its click handler, so
    // resetFilterButtonView is its only reference.
    view = Utils.findRequiredView(source, R.id.unread_filter_reset_button, "method 'resetFilterClicked'");
    resetFilterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.resetFilterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    final MailListFragment target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.coordinatorLayout = null;
    target.adFramelayout = null;
    target.emptyLayoutImage = null;
    target.emptyLayoutTitle = null;
    target.emptyLayoutText = null;
    target.emptyLayout = null;
    target.newMailButton = null;
    target.fabContainer = null;
    target.snackBarContainer = null;
    target.activeFiltersLayout = null;
    target.unreadFilterTextView = null;
    target.attachmentsFilterImageView = null;
    target.favouritesFilterImageView = null;

    // The anonymous listeners capture target, so they are detached to stop the views from still
    // referring to the fragment.
    newMailButtonView.setOnClickListener(null);
    newMailButtonView = null;
    resetFilterButtonView.setOnClickListener(null);
    resetFilterButtonView = null;
  }
}
