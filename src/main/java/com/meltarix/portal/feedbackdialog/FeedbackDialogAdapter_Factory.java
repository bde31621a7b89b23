/*
 * Creates FeedbackDialogAdapter objects through the no-argument constructor. create always returns
 * one shared factory, while each get or newInstance call constructs a fresh adapter.
 */
package com.meltarix.portal.feedbackdialog;

import dagger.internal.Factory;

@SuppressWarnings("nullness")
public final class FeedbackDialogAdapter_Factory implements Factory<FeedbackDialogAdapter> {
  private static final FeedbackDialogAdapter_Factory INSTANCE = new FeedbackDialogAdapter_Factory();

  @Override
  public FeedbackDialogAdapter get() {
    return newInstance();
  }

  public static FeedbackDialogAdapter_Factory create() {
    return INSTANCE;
  }

  public static FeedbackDialogAdapter newInstance() {
    return new FeedbackDialogAdapter();
  }
}
