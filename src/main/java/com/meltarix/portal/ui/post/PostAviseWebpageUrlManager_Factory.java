/*
 * Supplies PostAviseWebpageUrlManager instances whose only dependency is a TANUrlParser, which get
 * fetches from its provider and passes to the manager's constructor; newInstance does the same
 * with a parser passed in directly.
 */
package com.meltarix.portal.ui.post;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class PostAviseWebpageUrlManager_Factory implements Factory<PostAviseWebpageUrlManager> {
  private final Provider<TANUrlParser> tanUrlParserProvider;

  private PostAviseWebpageUrlManager_Factory(Provider<TANUrlParser> tanUrlParserProvider) {
    this.tanUrlParserProvider = tanUrlParserProvider;
  }

  @Override
  public PostAviseWebpageUrlManager get() {
    // The provider is asked here on each call rather than once in the constructor, so the parser
    // binding decides whether each manager gets a fresh parser or a shared one.
    return newInstance(tanUrlParserProvider.get());
  }

  public static PostAviseWebpageUrlManager_Factory create(
      Provider<TANUrlParser> tanUrlParserProvider) {
    return new PostAviseWebpageUrlManager_Factory(tanUrlParserProvider);
  }

  public static PostAviseWebpageUrlManager newInstance(TANUrlParser tanUrlParser) {
    return new PostAviseWebpageUrlManager(tanUrlParser);
  }
}
