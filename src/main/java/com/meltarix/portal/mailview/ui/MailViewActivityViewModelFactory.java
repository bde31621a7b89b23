/*
 * Builds the view model for the mail view activity. The constructor has the mail view component
 * fill the three injected fields. Then create passes them, together with a mail list repository
 * taken from the module adapter and the IO coroutine dispatcher, into a new
 * MailViewActivityViewModel.
 */
package com.meltarix.portal.mailview.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.mailview.MailViewModule;
import com.meltarix.portal.mailview.MailViewModuleAdapter;

import javax.inject.Inject;

import kotlinx.coroutines.Dispatchers;

public class MailViewActivityViewModelFactory implements ViewModelProvider.Factory {
    public MailViewActivityViewModelFactory() {
        // Injection happens inside the constructor, so the fields are set before create can be
        // called. The fields have no initializers that could overwrite them afterwards.
        MailViewModule.INSTANCE.getMailViewComponent().inject(this);
    }

    @Inject
    VirtualFolderRepository virtualFolderRepository;

    @Inject
    PreferencesInterface preferences;

    @Inject
    MailViewModuleAdapter moduleAdapter;

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes. A request for ViewModel.class passes this
        // check and receives a MailViewActivityViewModel.
        if (modelClass.isAssignableFrom(MailViewActivityViewModel.class)) {
            // Each call builds a new view model and asks the adapter for the mail list repository
            // again.
            return (T) new MailViewActivityViewModel(
                    moduleAdapter.provideMailListRepository(),
                    virtualFolderRepository,
                    preferences,
                    moduleAdapter,
                    Dispatchers.getIO()
            );
        } else {
            // Any class that MailViewActivityViewModel cannot be assigned to, such as an unrelated
            // view model, ends here.
            throw new IllegalArgumentException("Only MailViewFragmentViewModelFactory can be created by this factory");
        }
    }
}
