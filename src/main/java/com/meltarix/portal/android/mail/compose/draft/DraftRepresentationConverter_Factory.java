/*
 * Assembles DraftRepresentationConverter objects from six collaborators: an AddressParser, a
 * TimeRetriever, a MailBodyPersister, an AttachmentHelper, a FileWrapper and a UriParser. create
 * captures the six providers without resolving them. get resolves each in turn and forwards the
 * results to newInstance, which calls the constructor. The private constructor, create, get and
 * newInstance all list the dependencies in one order, so adding or moving one means changing all
 * four together.
 */
package com.meltarix.portal.android.mail.compose.draft;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.compose.helper.FileWrapper;
import com.meltarix.portal.android.mail.compose.helper.UriParser;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.entity.AttachmentHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DraftRepresentationConverter_Factory implements Factory<DraftRepresentationConverter> {
  private final Provider<AddressParser> addressParserProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  // The field is named bodyPersister while its type is MailBodyPersister; it stays third in every
  // parameter list.
  private final Provider<MailBodyPersister> bodyPersisterProvider;

  private final Provider<AttachmentHelper> attachmentHelperProvider;

  private final Provider<FileWrapper> fileWrapperProvider;

  private final Provider<UriParser> uriParserProvider;

  private DraftRepresentationConverter_Factory(Provider<AddressParser> addressParserProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<MailBodyPersister> bodyPersisterProvider,
      Provider<AttachmentHelper> attachmentHelperProvider, Provider<FileWrapper> fileWrapperProvider,
      Provider<UriParser> uriParserProvider) {
    this.addressParserProvider = addressParserProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.bodyPersisterProvider = bodyPersisterProvider;
    this.attachmentHelperProvider = attachmentHelperProvider;
    this.fileWrapperProvider = fileWrapperProvider;
    this.uriParserProvider = uriParserProvider;
  }

  @Override
  public DraftRepresentationConverter get() {
    // The six provider calls run left to right before the constructor; if any throws, no converter
    // is created and the remaining providers are not asked.
    return newInstance(addressParserProvider.get(), timeRetrieverProvider.get(), bodyPersisterProvider.get(), attachmentHelperProvider.get(), fileWrapperProvider.get(), uriParserProvider.get());
  }

  public static DraftRepresentationConverter_Factory create(
      Provider<AddressParser> addressParserProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<MailBodyPersister> bodyPersisterProvider,
      Provider<AttachmentHelper> attachmentHelperProvider,
      Provider<FileWrapper> fileWrapperProvider, Provider<UriParser> uriParserProvider) {
    return new DraftRepresentationConverter_Factory(addressParserProvider, timeRetrieverProvider, bodyPersisterProvider, attachmentHelperProvider, fileWrapperProvider, uriParserProvider);
  }

  // Calling newInstance directly bypasses the providers, so a caller can pass collaborators it has
  // already built, in the constructor's order.
  public static DraftRepresentationConverter newInstance(AddressParser addressParser,
      TimeRetriever timeRetriever, MailBodyPersister bodyPersister,
      AttachmentHelper attachmentHelper, FileWrapper fileWrapper, UriParser uriParser) {
    return new DraftRepresentationConverter(addressParser, timeRetriever, bodyPersister, attachmentHelper, fileWrapper, uriParser);
  }
}
