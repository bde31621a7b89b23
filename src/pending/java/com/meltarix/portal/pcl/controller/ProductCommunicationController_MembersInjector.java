/*
 * Fills ProductCommunicationController's five injected fields from Provider instances held since
 * construction. injectMembers sets all five in one call by asking each provider for a value. The
 * static inject helpers each set a single field from a given provider. The controller's fields are
 * protected, so this class, being in the same package, can assign them directly.
 */
package com.meltarix.portal.pcl.controller;

import android.content.Context;

import com.melletix.k9.MailApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit.client.OkClient;

public final class ProductCommunicationController_MembersInjector implements MembersInjector<ProductCommunicationController> {
  /**
   * There is one provider per injected field, and each is asked again on every injection, so
   * whether a call yields a new or shared object depends on the provider.
   */
  private final Provider<PCLDatabase> databaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OkClient> clientProvider;

  private final Provider<PCLMessageBuilder> messageBuilderProvider;

  private final Provider<MailApplication> mailApplicationProvider;

  public ProductCommunicationController_MembersInjector(Provider<PCLDatabase> databaseProvider, Provider<Context> contextProvider, Provider<OkClient> clientProvider, Provider<PCLMessageBuilder> messageBuilderProvider, Provider<MailApplication> mailApplicationProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later when get is called.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert messageBuilderProvider != null;
    this.messageBuilderProvider = messageBuilderProvider;
    assert mailApplicationProvider != null;
    this.mailApplicationProvider = mailApplicationProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ProductCommunicationController> create(Provider<PCLDatabase> databaseProvider, Provider<Context> contextProvider, Provider<OkClient> clientProvider, Provider<PCLMessageBuilder> messageBuilderProvider, Provider<MailApplication> mailApplicationProvider) {  
      return new ProductCommunicationController_MembersInjector(databaseProvider, contextProvider, clientProvider, messageBuilderProvider, mailApplicationProvider);
  }

  @Override
  public void injectMembers(ProductCommunicationController instance) {  
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.database = databaseProvider.get();
    instance.context = contextProvider.get();
    instance.client = clientProvider.get();
    instance.messageBuilder = messageBuilderProvider.get();
    instance.mailApplication = mailApplicationProvider.get();
  }

  /**
   * The static helpers neither check for null nor touch the other fields.
   */
  public static void injectDatabase(ProductCommunicationController instance, Provider<PCLDatabase> databaseProvider) {  
    instance.database = databaseProvider.get();
  }

  public static void injectContext(ProductCommunicationController instance, Provider<Context> contextProvider) {  
    instance.context = contextProvider.get();
  }

  public static void injectClient(ProductCommunicationController instance, Provider<OkClient> clientProvider) {  
    instance.client = clientProvider.get();
  }

  public static void injectMessageBuilder(ProductCommunicationController instance, Provider<PCLMessageBuilder> messageBuilderProvider) {  
    instance.messageBuilder = messageBuilderProvider.get();
  }

  public static void injectMailApplication(ProductCommunicationController instance, Provider<MailApplication> mailApplicationProvider) {  
    instance.mailApplication = mailApplicationProvider.get();
  }
}
