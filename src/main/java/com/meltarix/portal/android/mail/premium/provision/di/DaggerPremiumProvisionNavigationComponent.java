/*
 * Creates the premium provision navigation component from one remote configs repository. It uses a
 * factory rather than a builder, so the dependency is given in a single create() call. The
 * component stores the repository and wraps it in a new PremiumProvisionNavigationFactoryImpl each
 * time navigationFactory() is called.
 */
package com.meltarix.portal.android.mail.premium.provision.di;

import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactoryImpl;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Preconditions;

public final class DaggerPremiumProvisionNavigationComponent {
  private DaggerPremiumProvisionNavigationComponent() {
  }

  public static PremiumProvisionNavigationComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements PremiumProvisionNavigationComponent.Factory {
    private Factory() {
    }

    @Override
    public PremiumProvisionNavigationComponent create(RemoteConfigsRepository remoteConfigsRepository) {
      // The return value is not used; the call is there to throw NullPointerException on a null
      // repository before the component is built.
      Preconditions.checkNotNull(remoteConfigsRepository);
      return new PremiumProvisionNavigationComponentImpl(remoteConfigsRepository);
    }
  }

  public static final class PremiumProvisionNavigationComponentImpl implements PremiumProvisionNavigationComponent {
    private final RemoteConfigsRepository remoteConfigsRepository;

    private final PremiumProvisionNavigationComponentImpl premiumProvisionNavigationComponentImpl = this;

    public PremiumProvisionNavigationComponentImpl(
        RemoteConfigsRepository remoteConfigsRepositoryParam) {

      this.remoteConfigsRepository = remoteConfigsRepositoryParam;
    }

    @Override
    public PremiumProvisionNavigationFactory navigationFactory() {
      return premiumProvisionNavigationFactoryImpl();
    }

    public PremiumProvisionNavigationFactoryImpl premiumProvisionNavigationFactoryImpl() {
      return new PremiumProvisionNavigationFactoryImpl(remoteConfigsRepository);
    }
  }
}
