package com.meltarix.portal.manager;

import com.meltarix.portal.mailview.newsletter.data.NewsletterJumpConfigDataStore;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsletterJumpConfigBlock_Factory implements Factory<NewsletterJumpConfigBlock> {
  private final Provider<NewsletterJumpConfigDataStore> dataStoreManagerProvider;

  private NewsletterJumpConfigBlock_Factory(
      Provider<NewsletterJumpConfigDataStore> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public NewsletterJumpConfigBlock get() {
    return newInstance(DoubleCheck.lazy(dataStoreManagerProvider));
  }

  public static NewsletterJumpConfigBlock_Factory create(
      Provider<NewsletterJumpConfigDataStore> dataStoreManagerProvider) {
    return new NewsletterJumpConfigBlock_Factory(dataStoreManagerProvider);
  }

  public static NewsletterJumpConfigBlock newInstance(
      Lazy<NewsletterJumpConfigDataStore> dataStoreManager) {
    return new NewsletterJumpConfigBlock(dataStoreManager);
  }
}
