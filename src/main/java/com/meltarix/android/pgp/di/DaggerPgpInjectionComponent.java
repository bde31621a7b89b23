/*
 * Builds the component from a required PgpInjectionModule. Each inject method asks that module for
 * the values it needs and hands them to the matching members injector. Every value from the module
 * is checked for null on each request, so a module method that returns null makes the injection
 * throw. Only the communicator provider is cached; the plugin, context and tracker are requested
 * anew on each injection.
 */
package com.meltarix.android.pgp.di;

import com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment;
import com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment_MembersInjector;
import com.meltarix.android.pgp.publicDirectpory.PublicDirectoryUpdater;
import com.meltarix.android.pgp.publicDirectpory.PublicDirectoryUpdater_MembersInjector;
import com.meltarix.android.pgp.trinity.rest.PgpCommunicatorProvider;
import com.meltarix.android.pgp.view.dialogs.EnterPasswordDialogFragment;
import com.meltarix.android.pgp.view.dialogs.EnterPasswordDialogFragment_MembersInjector;
import com.meltarix.android.pgp.view.dialogs.PublicKeyImportDialogFragment;
import com.meltarix.android.pgp.view.dialogs.PublicKeyImportDialogFragment_MembersInjector;
import com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment;
import com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * The PGP library's component: everything comes from the PgpInjectionModule built by
 * PgpModule.init; the communicator provider is scoped (one per component).
 */
@DaggerGenerated
public final class DaggerPgpInjectionComponent {
  private DaggerPgpInjectionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PgpInjectionModule pgpInjectionModule;

    private Builder() {
    }

    public Builder pgpInjectionModule(PgpInjectionModule pgpInjectionModule) {
      // Null is refused here, at the call, rather than later in build.
      this.pgpInjectionModule = Preconditions.checkNotNull(pgpInjectionModule);
      return this;
    }

    public PgpInjectionComponent build() {
      // Throws if pgpInjectionModule was never called, so no component can exist without its
      // module.
      Preconditions.checkBuilderRequirement(pgpInjectionModule, PgpInjectionModule.class);
      return new PgpInjectionComponentImpl(pgpInjectionModule);
    }
  }

  private static final class PgpInjectionComponentImpl implements PgpInjectionComponent {
    private final PgpInjectionModule pgpInjectionModule;

    /** Scoped binding: built on first use, then shared by every injection of this component. */
    private volatile PgpCommunicatorProvider pgpCommunicatorProvider;

    private PgpInjectionComponentImpl(PgpInjectionModule pgpInjectionModule) {
      this.pgpInjectionModule = pgpInjectionModule;
    }

    @Override
    public PgpCommunicatorProvider providePgpCommunicatorProvider() {
      // Double-checked locking: the volatile field is read once into a local, and the lock is
      // taken only while that value is still null.
      PgpCommunicatorProvider local = pgpCommunicatorProvider;
      if (local == null) {
        synchronized (this) {
          // The field is read again under the lock, because another thread may have filled it
          // between the first check and entering synchronized. Without this second read the module
          // could be asked twice and hand out two providers.
          local = pgpCommunicatorProvider;
          if (local == null) {
            local = Preconditions.checkNotNullFromProvides(pgpInjectionModule.providePgpCommunicatorProvider());
            pgpCommunicatorProvider = local;
          }
        }
      }
      return local;
    }

    @Override
    public void inject(DecryptMailTaskFragment decryptMailTaskFragment) {
      // Unscoped: each decrypt fragment gets whatever the module returns at that moment.
      DecryptMailTaskFragment_MembersInjector.injectPgpModulePlugin(decryptMailTaskFragment,
          Preconditions.checkNotNullFromProvides(pgpInjectionModule.provideModulePlugin()));
    }

    @Override
    public void inject(PublicDirectoryUpdater publicDirectoryUpdater) {
      PublicDirectoryUpdater_MembersInjector.injectContext(publicDirectoryUpdater,
          Preconditions.checkNotNullFromProvides(pgpInjectionModule.provideContext()));
      // Goes through the cached accessor, so every updater injected by this component shares one
      // communicator provider.
      PublicDirectoryUpdater_MembersInjector.injectCommunicatorProvider(publicDirectoryUpdater,
          providePgpCommunicatorProvider());
    }

    @Override
    public void inject(PublicKeyImportDialogFragment publicKeyImportDialogFragment) {
      PublicKeyImportDialogFragment_MembersInjector.injectTrackerHelper(publicKeyImportDialogFragment,
          Preconditions.checkNotNullFromProvides(pgpInjectionModule.provideTracker()));
    }

    @Override
    public void inject(PublicKeysImportDialogFragment publicKeysImportDialogFragment) {
      PublicKeysImportDialogFragment_MembersInjector.injectTrackerHelper(publicKeysImportDialogFragment,
          Preconditions.checkNotNullFromProvides(pgpInjectionModule.provideTracker()));
    }

    @Override
    public void inject(EnterPasswordDialogFragment passwordDialogFragment) {
      EnterPasswordDialogFragment_MembersInjector.injectTrackerHelper(passwordDialogFragment,
          Preconditions.checkNotNullFromProvides(pgpInjectionModule.provideTracker()));
    }
  }
}
