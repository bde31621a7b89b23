/*
 * Dagger members injector for MessageBox. It holds one provider per injected field, and
 * injectMembers takes a value from each provider and writes it straight into the instance's
 * fields. The static inject methods also allow a single field to be set on its own.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.view.inputmethod.InputMethodManager;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageBox_MembersInjector implements MembersInjector<MessageBox> {
  private final Provider<Directories> directoriesProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  public MessageBox_MembersInjector(Provider<Directories> directoriesProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider) {
    this.directoriesProvider = directoriesProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
  }

  /**
   * Factory that is equivalent to the constructor.
   */
  public static MembersInjector<MessageBox> create(
      Provider<Directories> directoriesProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider) {
    return new MessageBox_MembersInjector(directoriesProvider, inputMethodManagerProvider, mimeTypeHandlerProvider);
  }

  /**
   * Fields are filled in the order directories, input method manager, MIME type handler. Whether
   * each get returns a new or a shared object depends on the provider's binding.
   */
  @Override
  public void injectMembers(MessageBox instance) {
    injectDirectories(instance, directoriesProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectMimeTypeHandler(instance, mimeTypeHandlerProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null value from a provider is stored as is.
   */
  public static void injectDirectories(MessageBox instance, Directories directories) {
    instance.directories = directories;
  }

  public static void injectInputMethodManager(MessageBox instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectMimeTypeHandler(MessageBox instance, MimeTypeHandler mimeTypeHandler) {
    instance.mimeTypeHandler = mimeTypeHandler;
  }
}
