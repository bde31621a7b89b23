/*
 * No-argument callback fired after a non-close action has run.
 */
package com.meltarix.android.pcl.ui;

public interface PCLActionExectutedCallback {

  void onPclActionExecuted();
}
