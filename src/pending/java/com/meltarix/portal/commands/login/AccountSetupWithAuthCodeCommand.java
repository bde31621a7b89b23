/*
 * Sets up a new mail account from an authorization code container instead of a password, with the
 * same steps as the password command. It adjusts the e-mail, rejects an existing account name,
 * lets AccountTypeDetector choose a setup controller for the domain, and runs follow-up
 * registration on the new account. Setup exceptions are reported under their own monitoring event
 * and then rethrown. Unlike the password command, this one gets its crash manager as an injected
 * field.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.ObfuscatedUserIdWorker;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.appmon.AppMonEvents;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeContainer;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.Folder;
import com.meltarix.portal.notifications.NotificationChannelManager;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb;
import com.meltarix.portal.trackingcrashes.Level;
import com.meltarix.portal.trackingcrashes.Type;

import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

public class AccountSetupWithAuthCodeCommand implements Command<Account> {

    public static final String WEB_DE = "@melvovel.de";
    @Inject
    Context context;
    @Inject
    MailApplication application;
    @Inject
    AccountTypeDetector accountTypeDetector;
    @Inject
    PersistentCommandEnqueuer persistentCommandEnqueuer;
    @Inject
    NotificationChannelManager notificationChannelManager;
    @Inject
    Preferences preferences;
    @Inject
    FolderRepository folderRepository;
    @Inject
    CrashManager crashManager;
    @Inject
    MailAppMonProxy appMon;
    @Inject

    ObfuscatedUserIdWorker.Enqueuer obfuscatedUserIdWorkerEnqueuer;
    /**
     * Supplies the e-mail used for the lookup and for domain detection, and is passed whole to the
     * setup controller.
     */
    private final AuthorizationCodeContainer authorizationCodeContainer;

    /**
     * Injects all fields right away, so the application component must be reachable through
     * ComponentProvider before construction.
     */
    public AccountSetupWithAuthCodeCommand(final AuthorizationCodeContainer authorizationCodeContainer) {
        this.authorizationCodeContainer = authorizationCodeContainer;
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public Account doCommand() throws CommandException {

        String email = authorizationCodeContainer.getEmail();
        if (BrandHelper.detectBrand(context.getPackageName()) == 1 && !authorizationCodeContainer.getEmail().contains("@")) {
            email = authorizationCodeContainer.getEmail() + WEB_DE;
        }

        String domain = new EmailAddress(email).getDomain();

        try {
            // An existing account with this name fails with error type 5 before the breadcrumb or
            // any setup call.
            if (preferences.getAccountByName(email, null) != null) {
                AutomaticAccountSetupException automaticAccountSetupException = new AutomaticAccountSetupException(5);
                throw automaticAccountSetupException;
            }

            crashManager.addBreadcrumb(new GenericBreadcrumb(Level.DEBUG, new Date(), Type.DEFAULT,
                    "Start login process", "login",
                    Collections.singletonMap("domain", domain)));

            // The container, not a password, goes to the controller; detection failures also end
            // in the catch below.
            Account account = accountTypeDetector.detect(domain, context).setUpAccount(email, authorizationCodeContainer);
            account.initializeContactSync(context, false);
            persistentCommandEnqueuer.listFolders(account.getId(), false);

            // A refresh is queued only when a folder is found for the new account's uuid with the
            // 0 argument.
            MailFolder mailFolder = folderRepository.getMailFolder(account.getUuid(), 0);

            if(mailFolder != null) {
                persistentCommandEnqueuer.refreshFolder(account.getId(), Folder.withFolderId(mailFolder.getId(), false));
            }

            application.getModulesManager().addAccount(account);
            notificationChannelManager.initNotificationChannel(account);
            obfuscatedUserIdWorkerEnqueuer.enqueueNow(true);

            return account;

        } catch (AutomaticAccountSetupException e) {
            // Sends a different event from the password command, so the two setup paths report
            // under separate names.
            appMon.sendEvent(AppMonEvents.ACCOUNT_SETUP_AUTH_CODE_FAILED, String.valueOf(e.getErrorType()));
            Timber.e(e, "Could not auto setup account");
            throw e;
        }
    }
}
