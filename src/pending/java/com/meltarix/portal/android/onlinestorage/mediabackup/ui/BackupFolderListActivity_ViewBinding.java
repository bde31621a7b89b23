/*
 * Butter Knife binding that finds four views of BackupFolderListActivity by id, assigns them to
 * the activity's fields and clears them on unbind. The one-argument constructor searches the
 * window's decor view, so it must run after the activity's content view is set.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class BackupFolderListActivity_ViewBinding implements Unbinder {
  private BackupFolderListActivity target;

  @UiThread
  public BackupFolderListActivity_ViewBinding(BackupFolderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupFolderListActivity_ViewBinding(BackupFolderListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the error
    // message names the quoted field.
    target.backupFolderList = Utils.findRequiredViewAsType(source, R.id.backup_folder_list, "field 'backupFolderList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingSpinner = Utils.findRequiredViewAsType(source, R.id.backup_folder_list_loading_spinner, "field 'loadingSpinner'", ProgressBar.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.backup_folder_empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    BackupFolderListActivity target = this.target;
    // A second unbind throws here because the first call set target to null, which also releases
    // the reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backupFolderList = null;
    target.toolbar = null;
    target.loadingSpinner = null;
    target.emptyText = null;
  }
}
