/*
 * Fills RecipientChipView's profilePictureLoader field for Dagger. injectMembers asks the provider
 * for a value on every call and hands it to the static helper, which assigns the field directly;
 * that direct assignment needs the field to be non-private.
 */
package com.meltarix.portal.k9ui.chips;

import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipientChipView_MembersInjector implements MembersInjector<RecipientChipView> {
  private final Provider<ProfilePictureLoader> profilePictureLoaderProvider;

  public RecipientChipView_MembersInjector(
      Provider<ProfilePictureLoader> profilePictureLoaderProvider) {
    this.profilePictureLoaderProvider = profilePictureLoaderProvider;
  }

  public static MembersInjector<RecipientChipView> create(
      Provider<ProfilePictureLoader> profilePictureLoaderProvider) {
    return new RecipientChipView_MembersInjector(profilePictureLoaderProvider);
  }

  @Override
  public void injectMembers(RecipientChipView instance) {
    // One provider lookup per injected chip; whether it returns a shared loader depends on how the
    // provider is bound.
    injectProfilePictureLoader(instance, profilePictureLoaderProvider.get());
  }

  public static void injectProfilePictureLoader(RecipientChipView instance,
      ProfilePictureLoader profilePictureLoader) {
    instance.profilePictureLoader = profilePictureLoader;
  }
}
