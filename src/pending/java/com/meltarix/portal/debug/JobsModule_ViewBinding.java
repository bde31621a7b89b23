/*
 * Binds four buttons in JobsModule's layout to its job-starting methods, one click method per view
 * id, without assigning any field in the module. Each view is kept here only so unbind can detach
 * its listener. unbind may run once and throws on the next call.
 */
package com.meltarix.portal.debug;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class JobsModule_ViewBinding implements Unbinder {
  private JobsModule target;

  private View startPclJobView;

  private View startRatingDialogJobView;

  private View startConfigDlJobView;

  private View startLocalPclJobView;

  public JobsModule_ViewBinding(final JobsModule target, View source) {
    this.target = target;

    View view;
    // Lookups fail with the method description if an id is missing, so all four ids must exist in
    // the layout the module inflates.
    view = Utils.findRequiredView(source, R.id.start_pcl_job, "method 'startPCLJob'");
    startPclJobView = view;
    // Clicks are debounced: a second tap before the main thread re-enables clicks is ignored, so
    // one double tap does not start a job twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPCLJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_rating_dialog_job, "method 'startRatingDialogJob'");
    startRatingDialogJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRatingDialogJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_config_dl_job, "method 'startConfigDownload'");
    startConfigDlJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startConfigDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_local_pcl_job, "method 'startLocalPclJob'");
    startLocalPclJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLocalPclJob();
      }
    });
  }

  @Override
  public void unbind() {
    // target is checked and cleared directly, since the module has no bound fields to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startPclJobView.setOnClickListener(null);
    startPclJobView = null;
    startRatingDialogJobView.setOnClickListener(null);
    startRatingDialogJobView = null;
    startConfigDlJobView.setOnClickListener(null);
    startConfigDlJobView = null;
    startLocalPclJobView.setOnClickListener(null);
    startLocalPclJobView = null;
  }
}
