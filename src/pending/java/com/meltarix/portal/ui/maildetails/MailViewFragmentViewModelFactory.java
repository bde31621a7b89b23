/*
 * Builds MailViewFragmentViewModel instances for the Android ViewModelProvider from the mail id
 * and folder given at construction, plus dependencies that Dagger injects into this factory's
 * fields. The constructor first asks the application component to fill every @Inject field, then
 * stores the two per-screen values. create checks the requested class and passes those stored
 * values to the view model constructor. It also passes a DAO taken from the inbox-ad Room database
 * and the IO coroutine dispatcher.
 */
package com.meltarix.portal.ui.maildetails;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.core.SmartActionsService;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.FolderHelperWrapper;
import com.meltarix.portal.helper.InlineAttachmentDownloader;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.Folder;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.attachment.preview.SaveAttachmentToFile;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import javax.inject.Inject;

import kotlinx.coroutines.Dispatchers;

public class MailViewFragmentViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Both values are fixed for each factory, so every view model it creates is bound to the same
     * mail and folder.
     */
    private final Long mailId;

    private final Folder folder;

    @Inject
    ExternalContentManager externalContentManager;

    @Inject
    Preferences preferences;

    @Inject
    MailProviderClient mailProviderClient;

    @Inject
    PersistentCommandEnqueuer persistentCommandEnqueuer;

    @Inject
    ConnectivityManagerWrapper connectivityManagerWrapper;

    @Inject
    Context context;

    @Inject
    InlineResourceConverter inlineResourceConverter;

    @Inject
    PgpInviteDelegate pgpInviteDelegate;

    @Inject
    PgpBodyDelegate pgpBodyDelegate;

    @Inject
    MailBodyDownloader messageBodyDownloader;

    @Inject
    InlineAttachmentDownloader inlineAttachmentDownloader;

    @Inject
    MailRefresherProvider mailRefreshProvider;

    @Inject
    MailPrinter mailPrinter;

    @Inject
    NewsletterUnsubscribeCommandProvider newsletterUnsubscribeCommandProvider;

    @Inject
    SmartInboxPermissionStore smartInboxPermissionStore;

    @Inject
    FolderHelperWrapper folderHelperWrapper;

    @Inject
    MailViewItemConverter mailViewItemConverter;

    @Inject
    AttachmentRepository attachmentRepository;

    @Inject
    FolderRepository folderRepository;

    @Inject
    MailRepository mailRepository;

    @Inject
    CommandFactory commandFactory;

    @Inject
    MailModuleTracker trackerHelper;

    @Inject
    TrackingModulePlugin trackingModulePlugin;

    @Inject
    CrashManager crashManager;

    @Inject
    FeatureManager featureManager;

    @Inject
    InboxAdRoomDatabase inboxAdRoomDatabase;

    @Inject
    SmartActionsService smartActionsService;

    @Inject
    SaveAttachmentToFile saveAttachmentToFile;

    MailViewFragmentViewModelFactory(Long mailId, Folder folder) {
        // Filling the fields here, before create can be called, is what makes the dependencies
        // non-null when they are passed on. It requires the application component to be available
        // at the moment the factory is built.
        ComponentProvider.getApplicationComponent().inject(this);
        this.mailId = mailId;
        this.folder = folder;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true for MailViewFragmentViewModel and for any of its supertypes.
        // For example, a request for ViewModel.class passes and gets a MailViewFragmentViewModel,
        // while a subclass of that view model fails the check.
        if (modelClass.isAssignableFrom(MailViewFragmentViewModel.class)) {
            // The unchecked cast holds for every class that passes the check, because the new
            // object is an instance of each such type. The arguments must follow the order of the
            // view model constructor's parameters, and the DAO is fetched from the database on
            // every call.
            return (T) new MailViewFragmentViewModel(
                    mailId,
                    trackerHelper,
                    persistentCommandEnqueuer,
                    mailProviderClient,
                    inboxAdRoomDatabase.inboxAdDao(),
                    mailViewItemConverter,
                    preferences,
                    messageBodyDownloader,
                    externalContentManager, connectivityManagerWrapper,
                    inlineResourceConverter,
                    pgpInviteDelegate,
                    pgpBodyDelegate,
                    inlineAttachmentDownloader,
                    folderHelperWrapper,
                    mailPrinter,
                    newsletterUnsubscribeCommandProvider,
                    attachmentRepository,
                    smartInboxPermissionStore,
                    folder,
                    mailRepository,
                    trackingModulePlugin,
                    saveAttachmentToFile,
                    crashManager,
                    smartActionsService,
                    folderRepository,
                    Dispatchers.getIO()
            );
        }
        // Every other class, a subclass of the view model included, ends here with an exception
        // instead of a null return.
        throw new IllegalArgumentException("Only MailViewFragmentViewModelFactory can be created by this factory");
    }
}
