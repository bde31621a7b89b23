/*
 * Creates MailViewActivityViewModel for a ViewModelProvider. The constructor has the application
 * component fill the five injected fields, so they are set before create can run. create passes
 * them, together with the IO dispatcher, to the view model constructor.
 */
package com.meltarix.portal.ui.maildetails;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.repository.MailListRepository;
import com.meltarix.portal.ui.search.SearchRepo;

import javax.inject.Inject;

import kotlinx.coroutines.Dispatchers;

public class MailViewActivityViewModelFactory implements ViewModelProvider.Factory {

    @Inject
    MailListRepository mailListRepository;

    @Inject
    SearchRepo searchRepo;

    @Inject
    MailModuleTracker tracker;

    @Inject
    VirtualFolderRepository virtualFolderRepository;

    @Inject
    Preferences preferences;

    public MailViewActivityViewModelFactory() {
        super();
        // The application component must already exist when this factory is constructed.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // This holds for MailViewActivityViewModel and for any of its supertypes, ViewModel
        // included. Any other class leads to IllegalArgumentException.
        if (modelClass.isAssignableFrom(MailViewActivityViewModel.class)) {
            //noinspection unchecked
            return (T) new MailViewActivityViewModel(mailListRepository,
                    searchRepo,
                    virtualFolderRepository,
                    tracker,
                    Dispatchers.getIO(), preferences);
        }
        throw new IllegalArgumentException("Only MailViewFragmentViewModelFactory can be created by this factory");
    }
}
