/*
 * Fills the two injected fields of PictureCroppingActivity as a Dagger MembersInjector. The
 * constructor and create only keep the two providers; injectMembers asks each provider for a value
 * and writes it straight into the activity through the static setters, directories first and
 * picassoEncrypted second.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PictureCroppingActivity_MembersInjector implements MembersInjector<PictureCroppingActivity> {
  private final Provider<Directories> directoriesProvider;

  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  public PictureCroppingActivity_MembersInjector(Provider<Directories> directoriesProvider, Provider<PicassoEncrypted> picassoEncryptedProvider) {
    this.directoriesProvider = directoriesProvider;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
  }

  public static MembersInjector<PictureCroppingActivity> create(Provider<Directories> directoriesProvider, Provider<PicassoEncrypted> picassoEncryptedProvider) {
    return new PictureCroppingActivity_MembersInjector(directoriesProvider, picassoEncryptedProvider);
  }

  @Override
  public void injectMembers(PictureCroppingActivity instance) {
    // Each provider is asked once per call, so whether two activities share a value depends on
    // what the provider returns.
    injectDirectories(instance, directoriesProvider.get());
    injectPicassoEncrypted(instance, picassoEncryptedProvider.get());
  }

  /**
   * The static setters also work alone, to put a chosen value on an instance without any provider.
   */
  public static void injectDirectories(PictureCroppingActivity instance, Directories directories) {
    instance.directories = directories;
  }

  public static void injectPicassoEncrypted(PictureCroppingActivity instance, PicassoEncrypted picassoEncrypted) {
    instance.picassoEncrypted = picassoEncrypted;
  }
}
