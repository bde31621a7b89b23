/*
 * Runs decryption of a PGP mail body and reports every outcome as view items on five PublishRelays
 * that the UI subscribes to. startDecrypting picks a key password, runs the decrypt command
 * through moduleAdapter and shows a loading item. The result comes back in handleDecryptionResult,
 * which emits either the body, a loading-off item, a signature item and a one-time key sync, or a
 * loading-off item followed by an error or password prompt. The relays do not replay, so
 * subscribers must attach before startDecrypting. The success flag and the stored disposable
 * together decide needsDecryption.
 */
package com.meltarix.portal.mailview.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.jakewharton.rxrelay2.PublishRelay;
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordDelegate;
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordHandler;
import com.meltarix.android.pgp.model.CryptoResult;
import com.meltarix.android.pgp.model.DecryptionResult;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.mailview.MailViewModuleAdapter;
import com.meltarix.portal.mailview.R;
import com.meltarix.portal.mailview.helper.CancelableCommand;
import com.meltarix.portal.mailview.viewitem.AskForPasswordViewItem;
import com.meltarix.portal.mailview.viewitem.DecryptionErrorViewItem;
import com.meltarix.portal.mailview.viewitem.LoadingViewItem;
import com.meltarix.portal.mailview.viewitem.MailBodyItem;
import com.meltarix.portal.mailview.viewitem.PgpSignatureViewItem;

import io.reactivex.disposables.Disposable;

public class PgpBodyDelegate {

    @NonNull
    private final MailViewModuleAdapter moduleAdapter;

    @NonNull
    private final Context context;

    /**
     * Set to true only on the success path of handleDecryptionResult and never reset, so after one
     * success needsDecryption stays false.
     */
    private boolean successFullDecryption;
    /**
     * Guards syncPgpKeys so startPgpActionSync runs at most once for each instance, even after
     * several successful decryptions.
     */
    private boolean keysSynced;

    /**
     * Filled when startDecrypting executes a command and never cleared afterwards,
     * cancelDecryption included, so from then on needsDecryption returns false.
     */
    @NonNull
    private Optional<Disposable> decryptCommandDisposableOptional = Optional.empty();

    /**
     * Kept beside the disposable so that cancelDecryption can cancel the command itself as well as
     * drop the subscription to its result.
     */
    @NonNull
    private Optional<CancelableCommand<DecryptionResult>> decryptMailCommandOptional = Optional.empty();

    /**
     * Created lazily by the first startDecrypting call with that call's accountId and reused
     * afterwards, even when a later call passes another account.
     */
    private PrivateKeyPasswordHandler privateKeyPasswordHandler;
    /**
     * Written by each startDecrypting call and read later by syncPgpKeys when the asynchronous
     * result arrives.
     */
    private long accountId;

    /**
     * A PublishRelay hands each item only to the subscribers present at that moment and never
     * completes or errors, so items sent before anyone subscribes are lost.
     */
    @NonNull
    private final PublishRelay<LoadingViewItem> loadingViewItemProcessor = PublishRelay.create();

    @NonNull
    private final PublishRelay<AskForPasswordViewItem> askForPasswordViewItemProcessor = PublishRelay.create();

    @NonNull
    private final PublishRelay<MailBodyItem> mailBodyViewItemProcessor = PublishRelay.create();

    @NonNull
    private final PublishRelay<PgpSignatureViewItem> pgpSignatureViewItemProcessor = PublishRelay.create();

    @NonNull
    private final PublishRelay<DecryptionErrorViewItem> decryptionErrorViewItemProcessor = PublishRelay.create();

    public PgpBodyDelegate(
            @NonNull MailViewModuleAdapter moduleAdapter,
            @NonNull Context context) {
        this.moduleAdapter = moduleAdapter;
        this.context = context;
    }

    /**
     * Emits exactly one item for a failure code. Code 8 sends a password prompt with flag true.
     * Codes 9 and 13 and every other code send an error item that carries a message resource and
     * the sanitised body. For example, code 42 falls to default and yields
     * pgp_error_decrypt_generic.
     */
    private void handleDecryptionError(int resultCode, String sanitisedPlainTextBody) {
        switch (resultCode) {
            case 8:
                // wrong private key password
                askForPasswordViewItemProcessor.accept(new AskForPasswordViewItem(true));
                break;
            case 9:
                decryptionErrorViewItemProcessor.accept(new DecryptionErrorViewItem(com.meltarix.android.pgp.R.string.pgp_no_private_key_error, sanitisedPlainTextBody));
                break;
            case 13:
                decryptionErrorViewItemProcessor.accept(new DecryptionErrorViewItem(R.string.pgp_data_integrity_violated, sanitisedPlainTextBody));
                break;
            default:
                decryptionErrorViewItemProcessor.accept(new DecryptionErrorViewItem(R.string.pgp_error_decrypt_generic, sanitisedPlainTextBody));
        }
    }

    /**
     * The password is passed in so the key sync uses the same password that decrypted the mail. A
     * null CryptoResult returns without emitting anything, which leaves the loading item from
     * startDecrypting on screen.
     */
    private void handleDecryptionResult(@NonNull String privateKeyPassword, @NonNull DecryptionResult decryptionResult) {

        CryptoResult cryptoResult = decryptionResult.getCryptoResult();

        if (cryptoResult == null) {
            return;
        }

        // Only result code 1 takes this branch. It emits the body first, then a loading item whose
        // flag copies mailBodyItem.isLoading(), then the signature item, then the key sync, and
        // finally sets the success flag.
        if (cryptoResult.getResultCode() == 1) {
            final String sanitisedPlainTextBody = decryptionResult.getSanitizedBodyString();

            MailBodyItem mailBodyItem;
            // An empty or null sanitised body still produces a body item, holding "" and 0 instead
            // of the text and 2.
            if (StringUtils.isEmpty(sanitisedPlainTextBody)) {
                mailBodyItem = new MailBodyItem(
                        null,
                        "",
                        0);
            } else {
                mailBodyItem = new MailBodyItem(
                        null,
                        sanitisedPlainTextBody,
                        2);
            }

            mailBodyViewItemProcessor.accept(mailBodyItem);
            loadingViewItemProcessor.accept(new LoadingViewItem(mailBodyItem.isLoading(), 0));
            handlePgpSignatureResult(cryptoResult.getSignatureStatus());
            syncPgpKeys(privateKeyPassword);
            successFullDecryption = true;

        } else {
            // Failure path: loading is switched off before handleDecryptionError emits its single
            // error or password item.
            loadingViewItemProcessor.accept(new LoadingViewItem(false, 0));
            handleDecryptionError(cryptoResult.getResultCode(), decryptionResult.getSanitizedBodyString());
        }
    }

    /**
     * Only code 1 changes the title to signature_exist. Codes 3, 5, 6, 7 and 8 keep the
     * no_signature title with a specific description, and any other code gives no_signature with
     * no_signature_desc. For example, code 6 yields no_signature / signature_exist_expired.
     */
    private void handlePgpSignatureResult(int cryptoSignatureCode) {
        @StringRes int signatureTitle = R.string.no_signature;
        @StringRes int signatureDescription;

        switch (cryptoSignatureCode) {
            case 1:
                signatureTitle = R.string.signature_exist;
                signatureDescription = R.string.signature_exist_verified;
                break;
            case 3:
                signatureDescription = R.string.signature_exist_no_public_key;
                break;
            case 5:
                signatureDescription = R.string.signature_exist_revoked;
                break;
            case 6:
                signatureDescription = R.string.signature_exist_expired;
                break;
            case 7:
                signatureDescription = R.string.signature_exist_mismatch;
                break;
            case 8:
                signatureDescription = R.string.signature_exist_not_signature_key;
                break;
            default:
                signatureDescription = R.string.no_signature_desc;
                break;
        }

        pgpSignatureViewItemProcessor.accept(new PgpSignatureViewItem(signatureTitle, signatureDescription));
    }

    /**
     * When nothing has been started, both optionals are empty and ifPresent makes this a no-op.
     * The optionals are not cleared here.
     */
    public void cancelDecryption() {
        decryptMailCommandOptional.ifPresent(CancelableCommand::cancel);
        decryptCommandDisposableOptional.ifPresent(Disposable::dispose);
    }

    @NonNull
    public PublishRelay<AskForPasswordViewItem> getAskForPasswordViewItemProcessor() {
        return askForPasswordViewItemProcessor;
    }

    @NonNull
    public PublishRelay<DecryptionErrorViewItem> getDecryptionErrorViewItemProcessor() {
        return decryptionErrorViewItemProcessor;
    }

    @NonNull
    public PublishRelay<LoadingViewItem> getLoadingViewItemProcessor() {
        return loadingViewItemProcessor;
    }

    @NonNull
    public PublishRelay<MailBodyItem> getMailBodyViewItemProcessor() {
        return mailBodyViewItemProcessor;
    }

    @NonNull
    public PublishRelay<PgpSignatureViewItem> getPgpSignatureViewItemProcessor() {
        return pgpSignatureViewItemProcessor;
    }

    /**
     * True until a command has been executed and until a success. A call that ended in a password
     * prompt starts no command, so the result stays true.
     */
    public boolean needsDecryption() {
        return !decryptCommandDisposableOptional.isPresent() && !successFullDecryption;
    }

    public void startDecrypting(long mailId, long accountId, String privateKeyPassword, boolean savePassword) {

        this.accountId = accountId;
        if (privateKeyPasswordHandler == null) {
            privateKeyPasswordHandler = new PrivateKeyPasswordDelegate(context, accountId);
        }

        // A non-null argument wins over the stored password. Only when both are null does the user
        // get asked.
        String keyPassword = privateKeyPassword == null ? privateKeyPasswordHandler.getPrivateKeyPassword() : privateKeyPassword;

        if (keyPassword == null) {
            loadingViewItemProcessor.accept(new LoadingViewItem(false, 0));
            // Flag false here, unlike the true sent for a rejected password in
            // handleDecryptionError. No command is started on this path.
            askForPasswordViewItemProcessor.accept(new AskForPasswordViewItem(false));
        } else {
            // The chosen password is passed to the handler together with savePassword before the
            // command is created.
            privateKeyPasswordHandler.onPrivateKeyPasswordEntered(keyPassword, savePassword, false, -1, false);
            CancelableCommand<DecryptionResult> decryptCommand = moduleAdapter.createDecryptMailCommand(mailId, keyPassword);
            // Stored before execution so that cancelDecryption can reach the command as soon as it
            // exists.
            decryptMailCommandOptional = Optional.of(decryptCommand);

            decryptCommandDisposableOptional = Optional.of(
                    moduleAdapter.executeCommand(
                            decryptCommand,
                            decryptionResult -> handleDecryptionResult(keyPassword, decryptionResult)
                    )
            );

            // The loading-on item is sent only after executeCommand has returned its Disposable.
            loadingViewItemProcessor.accept(new LoadingViewItem(true, R.string.pgp_mail_decryption_progress));
        }
    }

    /**
     * Uses the accountId saved by the latest startDecrypting call. Because of keysSynced, only the
     * first successful decryption triggers a sync.
     */
    protected void syncPgpKeys(String privateKeyPassword) {
        if (!keysSynced) {
            moduleAdapter.startPgpActionSync(context, privateKeyPassword, accountId, false, false);
            keysSynced = true;
        }
    }
}
