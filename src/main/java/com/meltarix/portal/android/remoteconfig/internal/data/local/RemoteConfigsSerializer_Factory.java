/*
 * Builds RemoteConfigsSerializer objects for Dagger. Each get resolves the Json instance from its
 * provider and passes it to newInstance, which constructs a new serializer every time, so nothing
 * is shared between calls by this factory.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local;

import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.serialization.json.Json;

public final class RemoteConfigsSerializer_Factory implements Factory<RemoteConfigsSerializer> {
  private final Provider<Json> jsonProvider;

  private RemoteConfigsSerializer_Factory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public RemoteConfigsSerializer get() {
    return newInstance(jsonProvider.get());
  }

  public static RemoteConfigsSerializer_Factory create(Provider<Json> jsonProvider) {
    return new RemoteConfigsSerializer_Factory(jsonProvider);
  }

  public static RemoteConfigsSerializer newInstance(Json json) {
    return new RemoteConfigsSerializer(json);
  }
}
