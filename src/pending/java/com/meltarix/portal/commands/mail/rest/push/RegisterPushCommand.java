/*
 * RegisterPushCommand registers the stored push token for one account's mail folders with the
 * server and reports whether the server accepted it. The constructor fills the injected
 * communicator provider and folder repository and creates its own push preferences. doCommand then
 * reads the token, collects the account's sync-enabled folders and sends one registration request.
 */
package com.meltarix.portal.commands.mail.rest.push;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.requests.RegisterPushBody;
import com.meltarix.portal.push.FirebasePushPreferences;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class RegisterPushCommand implements Command<Boolean> {

    @Inject
    MailCommunicatorProvider mailCommunicatorProvider;
 
    @Inject
    FolderRepository folderRepository;

    private final Account account;
    protected FirebasePushPreferences pushPreferences;

    public RegisterPushCommand(Account account) {
        // Injection must run before doCommand, because mailCommunicatorProvider and
        // folderRepository are only set by this call.
        ComponentProvider.getApplicationComponent().inject(this);
        this.account = account;
        pushPreferences = new FirebasePushPreferences();
    }

    @Override
    public Boolean doCommand() throws CommandException {

        boolean pushRegistered = false;

        String pushToken = pushPreferences.getPushToken();
        if (account != null) {

            if (!StringUtils.isEmpty(pushToken)) {

                List<MailFolder> folders = folderRepository.getSyncEnabledFolderList(account.getId());

                StringBuilder folderListBuilder = new StringBuilder();

                // Builds a comma-joined UID list with a trailing comma. For example, UIDs 3 and 7
                // give "3,7,".
                for (MailFolder folder: folders){

                    folderListBuilder.append(folder.getUid());
                    folderListBuilder.append(",");
                }

                // An empty builder means no folders, so nothing is sent. Otherwise the trailing
                // comma is cut, turning "3,7," into "3,7".
                if (!StringUtils.isEmpty(folderListBuilder)){
                    RegisterPushBody body = new RegisterPushBody(
                            account.getUuid(),
                            "MAIL",
                            "urn:fcm:" + pushToken,
                            folderListBuilder.substring(0, folderListBuilder.length() - 1));

                    MailCommunicator mailCommunicator = mailCommunicatorProvider.getMailCommunicator(account.getUuid());
                    try {
                        // Only status 204 counts as success; any other code leaves the result
                        // false.
                        if (mailCommunicator.registerPush(body).code() == 204) {
                            pushRegistered = true;
                        }
                    } catch (RequestException e) {
                        Timber.e(e, "Could not register push: %s", account.getEmail());
                    }
                }
            }
            else{
                Timber.e("There is no Firebase token for Push Notification");
            }
        }

        return pushRegistered;
    }
}
