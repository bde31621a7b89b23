/*
 * Drives decryption of a PGP mail body and turns the outcome into view items pushed through five
 * PublishRelays. startDecrypting picks a password (the caller's, else the stored one) and either
 * asks for one or runs a DecryptMailCommand through the RxCommandExecutor. The callback then
 * routes the CryptoResult to the body, loading, signature, error or password-prompt relays. Shared
 * fields record the running command for cancelDecryption, whether key sync already ran, and
 * whether decryption succeeded, which together decide needsDecryption.
 */
package com.meltarix.portal.ui.maildetails;

import android.content.Context;

import com.jakewharton.rxrelay2.PublishRelay;
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordDelegate;
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordHandler;
import com.meltarix.android.pgp.model.CryptoResult;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.service.pgp.PgpWorker;
import com.meltarix.portal.ui.maildetails.viewitem.AskForPasswordViewItem;
import com.meltarix.portal.ui.maildetails.viewitem.DecryptionErrorViewItem;
import com.meltarix.portal.ui.maildetails.viewitem.LoadingViewItem;
import com.meltarix.portal.ui.maildetails.viewitem.MailBodyItem;
import com.meltarix.portal.ui.maildetails.viewitem.PgpSignatureViewItem;
import com.meltarix.portal.ui.pgp.DecryptMailCommand;

import de.alritor.mobile.android.mail.R;

import io.reactivex.disposables.Disposable;

/**
 * A helper class with the responsibility of:
 * - kicking off the decryption process via the {@link DecryptMailCommand}
 * - handling the results and proxy their consequences to the aspiring subscribers
 */
public class PgpBodyDelegate {
    private final RxCommandExecutor rxCommandExecutor;
    private final CommandFactory commandFactory;
    private final Context context;

    private Optional<Disposable> decryptCommandDisposableOptional = Optional.empty();
    private Optional<DecryptMailCommand> decryptMailCommandOptional = Optional.empty();

    /**
     * Relays push items only to current subscribers and replay nothing, so a view that subscribes
     * after startDecrypting misses the earlier loading, body, signature or error items.
     */
    private final PublishRelay<LoadingViewItem> loadingViewItemProcessor = PublishRelay.create();
    private final PublishRelay<AskForPasswordViewItem> askForPasswordViewItemProcessor = PublishRelay.create();
    private final PublishRelay<MailBodyItem> mailBodyViewItemProcessor = PublishRelay.create();
    private final PublishRelay<PgpSignatureViewItem> pgpSignatureViewItemProcessor = PublishRelay.create();
    private final PublishRelay<DecryptionErrorViewItem> decryptionErrorViewItemProcessor = PublishRelay.create();

    private PrivateKeyPasswordHandler privateKeyPasswordHandler;
    private long accountId;

    /**
     * Guards syncPgpKeys so the key sync worker starts at most once per delegate, however many
     * successful decryptions follow.
     */
    private boolean keysSynced;

    /**
     * Set only after a result with code 1; once true, needsDecryption stays false for the life of
     * this delegate.
     */
    private boolean successFullDecryption;

    public PgpBodyDelegate(RxCommandExecutor rxCommandExecutor, CommandFactory commandFactory, Context context) {
        this.rxCommandExecutor = rxCommandExecutor;
        this.commandFactory = commandFactory;
        this.context = context;
    }

    /**
     * Stores accountId for the later key sync, then either prompts for a password or starts the
     * command. Example: passwordToTryFirst is null and nothing is stored, so a hidden loading item
     * and AskForPasswordViewItem(false) are emitted and no command starts.
     */
    public void startDecrypting(long mailId, long accountId, String passwordToTryFirst, boolean shouldSavePassword) {
        this.accountId = accountId;

        // The handler is built once, with the account id of the first call, and is reused on later
        // calls even if accountId changes.
        if (this.privateKeyPasswordHandler == null) {
            this.privateKeyPasswordHandler = new PrivateKeyPasswordDelegate(context, accountId);
        }

        String passwordToUse = passwordToTryFirst;
        if (passwordToUse == null) {
            passwordToUse = privateKeyPasswordHandler.getPrivateKeyPassword();
        }

        if (passwordToUse == null) {
            loadingViewItemProcessor.accept(new LoadingViewItem(false, 0));
            askForPasswordViewItemProcessor.accept(new AskForPasswordViewItem(false));

        } else {
            privateKeyPasswordHandler.onPrivateKeyPasswordEntered(passwordToUse, shouldSavePassword,
                    false, -1, false);

            DecryptMailCommand decryptMailCommand = commandFactory.createDecryptMailCommand(mailId, passwordToUse);
            decryptMailCommandOptional = Optional.of(decryptMailCommand);

            // The lambda needs an effectively final copy of the reassigned local.
            String finalPasswordToUse = passwordToUse;
            // Keeping the disposable makes needsDecryption false from here on and lets
            // cancelDecryption stop result delivery.
            decryptCommandDisposableOptional = Optional.of(rxCommandExecutor.execute(decryptMailCommand, decryptionResult -> {
                handleDecryptionResult(finalPasswordToUse, decryptionResult);
            }));

            loadingViewItemProcessor.accept(new LoadingViewItem(true, R.string.pgp_mail_decryption_progress));
        }
    }

    /**
     * A null CryptoResult returns without emitting anything, so the loading item last shown stays.
     * Only code 1 is handled as success: it emits the body, then loading, then the signature item,
     * then starts key sync and records success. Every other code hides loading and goes to
     * handleDecryptionError.
     */
    private void handleDecryptionResult(String finalPasswordToUse, DecryptMailCommand.DecryptionResult decryptionResult) {
        CryptoResult cryptoResult = decryptionResult.getCryptoResult();
        if (cryptoResult == null) {
            return;
        }

        if (cryptoResult.getResultCode() == 1) {
            String sanitizedBodyString = decryptionResult.getSanitizedBodyString();

            MailBodyItem mailBodyItem;
            // An empty body string yields an empty item with third argument 0; any other text is
            // passed on unchanged with 2.
            if (StringUtils.isEmpty(sanitizedBodyString)) {
                mailBodyItem = new MailBodyItem(null, "", 0);
            } else {
                mailBodyItem = new MailBodyItem(null, sanitizedBodyString, 2);
            }

            mailBodyViewItemProcessor.accept(mailBodyItem);

            // The loading flag comes from the body item itself rather than a fixed false.
            loadingViewItemProcessor.accept(new LoadingViewItem(mailBodyItem.isLoading(), 0));

            handlePgpSignatureResult(cryptoResult.getSignatureStatus());

            syncPgpKeys(finalPasswordToUse);

            successFullDecryption = true;
        } else {
            loadingViewItemProcessor.accept(new LoadingViewItem(false, 0));
            handleDecryptionError(cryptoResult.getResultCode(), decryptionResult.getSanitizedBodyString());
        }
    }

    /**
     * Code 8 re-prompts with AskForPasswordViewItem(true). Codes 13 and 9 map to the integrity and
     * missing-private-key messages, and any other code falls to the generic message. Each error
     * item carries the body string from the result, passed in as encryptedMessage.
     */
    private void handleDecryptionError(int decryptionErrorCode, String encryptedMessage) {
        int errorMsg;

        switch (decryptionErrorCode) {
            case 8:
                askForPasswordViewItemProcessor.accept(new AskForPasswordViewItem(true));
                break;

            case 13:
                errorMsg = R.string.pgp_data_integrity_violated;
                decryptionErrorViewItemProcessor.accept(new DecryptionErrorViewItem(errorMsg, encryptedMessage));
                break;

            case 9:
                errorMsg = R.string.pgp_no_private_key_error;
                decryptionErrorViewItemProcessor.accept(new DecryptionErrorViewItem(errorMsg, encryptedMessage));
                break;

            default:
                errorMsg = R.string.pgp_error_decrypt_generic;
                decryptionErrorViewItemProcessor.accept(new DecryptionErrorViewItem(errorMsg, encryptedMessage));
                break;
        }
    }

    /**
     * Uses the application context from ComponentProvider rather than the injected one, and passes
     * the password that just succeeded together with the stored accountId.
     */
    protected void syncPgpKeys(String passwordToUse) {
        if (!keysSynced) {
            Context context = ComponentProvider.getApplicationComponent().getApplicationContext();
            PgpWorker.startActionSync(context, passwordToUse, accountId, false, false);
            keysSynced = true;
        }
    }

    /**
     * Starts from the no-signature title and description. Only status 1 replaces the title; 3, 5,
     * 6, 7 and 8 keep it and change only the description. Example: status 6 gives no_signature
     * with signature_exist_expired, and an unlisted status keeps both defaults.
     */
    private void handlePgpSignatureResult(int signatureStatus) {
        int titleId = R.string.no_signature;
        int descriptionId = R.string.no_signature_desc;

        switch (signatureStatus) {
            case 1:
                titleId = R.string.signature_exist;
                descriptionId = R.string.signature_exist_verified;
                break;

            case 3:
                descriptionId = R.string.signature_exist_no_public_key;
                break;

            case 5:
                descriptionId = R.string.signature_exist_revoked;
                break;

            case 6:
                descriptionId = R.string.signature_exist_expired;
                break;

            case 7:
                descriptionId = R.string.signature_exist_mismatch;
                break;

            case 8:
                descriptionId = R.string.signature_exist_not_signature_key;
                break;
        }

        pgpSignatureViewItemProcessor.accept(new PgpSignatureViewItem(titleId, descriptionId));
    }

    /**
     * Cancels the command first, then disposes the executor subscription; each step does nothing
     * if no command was started.
     */
    public void cancelDecryption() {
        decryptMailCommandOptional.ifPresent(DecryptMailCommand::cancel);
        decryptCommandDisposableOptional.ifPresent(Disposable::dispose);
    }

    /**
     * checks if the decryption process can be kick-off immediately.
     * Can be false by a successful decryption or a running process.
     *
     * @return boolean
     */
    public boolean needsDecryption() {
        // True only while no command has been started by this delegate and no success has been
        // recorded.
        return !decryptCommandDisposableOptional.isPresent() && !successFullDecryption;
    }

    public PublishRelay<LoadingViewItem> getLoadingViewItemProcessor() {
        return loadingViewItemProcessor;
    }

    public PublishRelay<AskForPasswordViewItem> getAskForPasswordViewItemProcessor() {
        return askForPasswordViewItemProcessor;
    }

    public PublishRelay<MailBodyItem> getMailBodyViewItemProcessor() {
        return mailBodyViewItemProcessor;
    }

    public PublishRelay<PgpSignatureViewItem> getPgpSignatureViewItemProcessor() {
        return pgpSignatureViewItemProcessor;
    }

    public PublishRelay<DecryptionErrorViewItem> getDecryptionErrorViewItemProcessor() {
        return decryptionErrorViewItemProcessor;
    }
}
