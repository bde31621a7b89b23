/*
 * Builds DraftSizeCalculator objects from three providers. get() reads the file wrapper, the
 * module adapter and the attachment helper, in that order, and passes them to newInstance, which
 * calls the constructor. create() only stores the providers, and none is asked for a value until
 * get() runs. Each get() asks all three again and returns a new calculator.
 */
package com.meltarix.portal.android.mail.draftsync.helper;

import com.meltarix.portal.android.mail.draftsync.DraftSyncModuleAdapter;
import com.meltarix.portal.android.mail.draftsync.file.FileWrapper;
import com.meltarix.portal.entity.AttachmentHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DraftSizeCalculator_Factory implements Factory<DraftSizeCalculator> {
  private final Provider<FileWrapper> fileWrapperProvider;

  private final Provider<DraftSyncModuleAdapter> moduleAdapterProvider;

  private final Provider<AttachmentHelper> attachmentHelperProvider;

  private DraftSizeCalculator_Factory(Provider<FileWrapper> fileWrapperProvider,
      Provider<DraftSyncModuleAdapter> moduleAdapterProvider,
      Provider<AttachmentHelper> attachmentHelperProvider) {
    this.fileWrapperProvider = fileWrapperProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.attachmentHelperProvider = attachmentHelperProvider;
  }

  @Override
  public DraftSizeCalculator get() {
    // The argument order must match newInstance's parameters; the three types differ, so a swapped
    // pair would fail to compile rather than mix up dependencies.
    return newInstance(fileWrapperProvider.get(), moduleAdapterProvider.get(), attachmentHelperProvider.get());
  }

  public static DraftSizeCalculator_Factory create(Provider<FileWrapper> fileWrapperProvider,
      Provider<DraftSyncModuleAdapter> moduleAdapterProvider,
      Provider<AttachmentHelper> attachmentHelperProvider) {
    return new DraftSizeCalculator_Factory(fileWrapperProvider, moduleAdapterProvider, attachmentHelperProvider);
  }

  public static DraftSizeCalculator newInstance(FileWrapper fileWrapper,
      DraftSyncModuleAdapter moduleAdapter, AttachmentHelper attachmentHelper) {
    return new DraftSizeCalculator(fileWrapper, moduleAdapter, attachmentHelper);
  }
}
