/*
 * Callback interface with a single no-argument close notification method.
 */
package com.meltarix.android.pcl.ui;

public interface PCLActionCallback {

  void onPCLClosed();
}
