/*
 * Contract for running a URI action and reporting success, plus click, close and shown
 * notifications.
 */
package com.meltarix.android.pcl.ui;

import android.net.Uri;

import com.meltarix.android.pcl.model.PCLMessage;

public interface PCLActionExecutor {

  boolean executeAction(Uri uri);

  void actionClicked(PCLMessage pclMessage);

  void pclClosed(PCLMessage pclMessage);

  void pclShown(PCLMessage pclMessage);
}
