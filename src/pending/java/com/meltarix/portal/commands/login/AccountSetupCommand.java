/*
 * Sets up a new mail account from a login and password and registers it with the app. doCommand
 * adjusts the login, rejects a name that Preferences already holds, and lets AccountTypeDetector
 * pick a setup controller for the domain. It then runs follow-up steps on the new account: contact
 * sync, folder listing, an optional folder refresh, module and notification registration, and a
 * worker enqueue. Setup exceptions are reported to monitoring and rethrown. Dependencies are
 * field-injected in the constructor, so they exist before doCommand runs.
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
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.Folder;
import com.meltarix.portal.notifications.NotificationChannelManager;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb;
import com.meltarix.portal.trackingcrashes.Level;
import com.meltarix.portal.trackingcrashes.Type;

import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The {@link AccountSetupCommand} class is responsible for setting up the account.
 */
public class AccountSetupCommand implements Command<Account> {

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
    MailAppMonProxy appMon;
    @Inject

    ObfuscatedUserIdWorker.Enqueuer obfuscatedUserIdWorkerEnqueuer;

    private final String login;
    private final String password;

    /**
     * Injection happens here, not in the caller, so every field above is set once the object is
     * built; ComponentProvider must already hold the application component.
     */
    public AccountSetupCommand(String login, String password) {
        this.login = login;
        this.password = password;
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public Account doCommand() throws CommandException {

        // A local copy keeps the stored login unchanged; every later step uses this value, which
        // may carry the suffix.
        String login = this.login;

        if (BrandHelper.detectBrand(context.getPackageName()) == 1 && !this.login.contains("@")) {
            login = this.login + WEB_DE;
        }

        String domain = new EmailAddress(login).getDomain();

        try {
            // A duplicate name fails with error type 5 before any detection or setup work, and
            // goes through the same catch as the setup failures.
            if (preferences.getAccountByName(login, null) != null) {
                AutomaticAccountSetupException automaticAccountSetupException = new AutomaticAccountSetupException(5);
                throw automaticAccountSetupException;
            }

            ComponentProvider.getApplicationComponent().getCrashManager().addBreadcrumb(new GenericBreadcrumb(Level.DEBUG,
                    new Date(), Type.DEFAULT, "Start login process", "login",
                    Collections.singletonMap("domain", domain)));

            // Detection can throw on its own, when no provider is found or on an IOException, and
            // that also lands in the catch below.
            Account account = accountTypeDetector.detect(domain, context).setUpAccount(login, password);
            account.initializeContactSync(context, false);
            persistentCommandEnqueuer.listFolders(account.getId(), false);

            // Looks up one folder of the new account by uuid with the 0 argument. When none is
            // stored yet, no refresh is queued and only the folder listing above is pending.
            MailFolder mailFolder = folderRepository.getMailFolder(account.getUuid(), 0);

            if(mailFolder != null) {
                persistentCommandEnqueuer.refreshFolder(account.getId(), Folder.withFolderId(mailFolder.getId(), false));
            }

            application.getModulesManager().addAccount(account);
            notificationChannelManager.initNotificationChannel(account);
            obfuscatedUserIdWorkerEnqueuer.enqueueNow(true);

            return account;

        } catch (AutomaticAccountSetupException e) {
            // Only setup exceptions are reported, with their error type, and they are rethrown so
            // the caller still sees the failure. Other exceptions pass through without this event.
            appMon.sendEvent(AppMonEvents.ACCOUNT_SETUP_FAILED, String.valueOf(e.getErrorType()));
            Timber.e(e, "Could not auto setup account");
            throw e;
        }
    }

}
