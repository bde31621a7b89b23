/*
 * Dagger members injector that writes a VideoCacheProvider and an OkHttpClient straight into
 * VideoPlayerFragment's non-private fields. create() stores one provider per field, and
 * injectMembers() asks each provider for a value on every call before handing it to the matching
 * static inject method. Those static methods can also be called alone to set a single field.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.video;

import com.meltarix.portal.android.lib.network.StandardHttpClient;

import dagger.MembersInjector;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class VideoPlayerFragment_MembersInjector implements MembersInjector<VideoPlayerFragment> {
  private final Provider<VideoCacheProvider> videoCacheProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private VideoPlayerFragment_MembersInjector(Provider<VideoCacheProvider> videoCacheProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.videoCacheProvider = videoCacheProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<VideoPlayerFragment> create(
      Provider<VideoCacheProvider> videoCacheProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new VideoPlayerFragment_MembersInjector(videoCacheProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(VideoPlayerFragment instance) {
    injectVideoCacheProvider(instance, videoCacheProvider.get());
    // Each call pulls fresh values from the providers, so the binding's scoping decides whether
    // fragments share a client or cache provider.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectVideoCacheProvider(VideoPlayerFragment instance,
      VideoCacheProvider videoCacheProvider) {
    instance.videoCacheProvider = videoCacheProvider;
  }

  @StandardHttpClient
  public static void injectOkHttpClient(VideoPlayerFragment instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
