/*
 * Wires a component that hands out a MailDatabase and a DatabaseModuleAdapter, both obtained from
 * one MailDatabaseInjectionModule. Callers go builder, then mailDatabaseInjectionModule, then
 * build. The implementation sets up its providers once in its constructor, and the two getters
 * only read from them afterwards.
 */
package com.meltarix.portal.android.database.room;

import android.content.Context;

import com.meltarix.portal.android.database.DatabaseModuleAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

public final class DaggerRoomDatabaseInjectionComponent {
  private DaggerRoomDatabaseInjectionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MailDatabaseInjectionModule mailDatabaseInjectionModule;

    private Builder() {
    }

    public Builder mailDatabaseInjectionModule(
        MailDatabaseInjectionModule mailDatabaseInjectionModule) {
      // A null module is rejected here at once with NullPointerException.
      this.mailDatabaseInjectionModule = Preconditions.checkNotNull(mailDatabaseInjectionModule);
      return this;
    }

    public RoomDatabaseInjectionComponent build() {
      // Throws IllegalStateException if the module setter was never called, since every provider
      // below needs the module.
      Preconditions.checkBuilderRequirement(mailDatabaseInjectionModule, MailDatabaseInjectionModule.class);
      return new RoomDatabaseInjectionComponentImpl(mailDatabaseInjectionModule);
    }
  }

  public static final class RoomDatabaseInjectionComponentImpl implements RoomDatabaseInjectionComponent {
    private final RoomDatabaseInjectionComponentImpl roomDatabaseInjectionComponentImpl = this;

    Provider<Context> provideContextProvider;

    Provider<MailDatabase> provideMailDatabaseProvider;

    Provider<DatabaseModuleAdapter> provideDatabaseModuleAdapterProvider;

    public RoomDatabaseInjectionComponentImpl(
        MailDatabaseInjectionModule mailDatabaseInjectionModuleParam) {

      initialize(mailDatabaseInjectionModuleParam);

    }

    private void initialize(final MailDatabaseInjectionModule mailDatabaseInjectionModuleParam) {
      // The context provider is assigned inside the argument list, so it exists before the
      // database factory captures it. SingleCheck keeps the first context without locking, while
      // DoubleCheck makes the database a once-only instance shared by every getMailDatabase call.
      this.provideMailDatabaseProvider = DoubleCheck.provider(MailDatabaseInjectionModule_ProvideMailDatabaseFactory.create(mailDatabaseInjectionModuleParam, provideContextProvider = SingleCheck.provider(MailDatabaseInjectionModule_ProvideContextFactory.create(mailDatabaseInjectionModuleParam))));


      // DoubleCheck makes every getDatabaseModuleAdapter call return the same adapter; unlike the
      // database, it needs no context.
      this.provideDatabaseModuleAdapterProvider = DoubleCheck.provider(MailDatabaseInjectionModule_ProvideDatabaseModuleAdapterFactory.create(mailDatabaseInjectionModuleParam));
    }


    @Override
    public MailDatabase getMailDatabase() {
      return provideMailDatabaseProvider.get();
    }

    @Override
    public DatabaseModuleAdapter getDatabaseModuleAdapter() {
      return provideDatabaseModuleAdapterProvider.get();
    }
  }
}
