/*
 * Builds OutboxGetter objects from an OutboxRepo provider and an OutboxItemConverter provider. get
 * fetches both and passes them to newInstance, which calls the constructor. The order here is repo
 * first, then converter, the reverse of the drafts getter factory.
 */
package com.meltarix.portal.ui.maillist.moduleconnector.outbox;

import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OutboxGetter_Factory implements Factory<OutboxGetter> {
  private final Provider<OutboxRepo> outboxRepoProvider;

  private final Provider<OutboxItemConverter> outboxItemConverterProvider;

  public OutboxGetter_Factory(Provider<OutboxRepo> outboxRepoProvider,
      Provider<OutboxItemConverter> outboxItemConverterProvider) {
    this.outboxRepoProvider = outboxRepoProvider;
    this.outboxItemConverterProvider = outboxItemConverterProvider;
  }

  @Override
  public OutboxGetter get() {
    // The repo is fetched before the converter; both are requested again on every call, and this
    // class caches nothing.
    return newInstance(outboxRepoProvider.get(), outboxItemConverterProvider.get());
  }

  /**
   * Takes the providers in the same repo-then-converter order as the constructor.
   */
  public static OutboxGetter_Factory create(Provider<OutboxRepo> outboxRepoProvider,
      Provider<OutboxItemConverter> outboxItemConverterProvider) {
    return new OutboxGetter_Factory(outboxRepoProvider, outboxItemConverterProvider);
  }

  /**
   * Builds from ready objects without providers; arguments go to the constructor unchanged.
   */
  public static OutboxGetter newInstance(OutboxRepo outboxRepo,
      OutboxItemConverter outboxItemConverter) {
    return new OutboxGetter(outboxRepo, outboxItemConverter);
  }
}
