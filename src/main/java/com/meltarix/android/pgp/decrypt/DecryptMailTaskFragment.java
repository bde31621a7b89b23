/*
 * Starts a single decryption in onCreate and keeps it running while the host is recreated: the
 * fragment is retained, and it disposes the request only in onDestroy. Results go through deliver.
 * If a listener is attached, they are passed on at once; otherwise they wait in pendingResult
 * until setListener supplies a new host. The listener is looked up in onAttach, parent fragment
 * first and then the context, and is cleared in onDetach.
 */
package com.meltarix.android.pgp.decrypt;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meltarix.android.pgp.PgpModule;
import com.meltarix.android.pgp.model.CryptoResult;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

/**
 * Retained headless fragment that decrypts one mail through the host's {@link PgpModule.PgpModulePlugin}
 * and reports the outcome to its listener (the host fragment or activity), also after a
 * configuration change.
 */
public class DecryptMailTaskFragment extends Fragment {

    public static final String TAG = "DecryptMailTaskFragment";
    private static final String EXTRA_MAIL_ID = "extra:mailId";
    private static final String EXTRA_PRIVATE_KEY_PASSWORD = "extra:privateKeyPassword";

    @Inject
    PgpModule.PgpModulePlugin pgpModulePlugin;

    private OnDecryptionTaskListener listener;
    private Disposable disposable;

    /** Set once the plugin answered and the listener could not take it yet. */
    private Runnable pendingResult;

    /**
     * The mail id and password travel in the arguments so that onCreate can read them. Because the
     * instance is retained, onCreate, and with it the decryption request, runs once rather than
     * after every configuration change.
     */
    public static DecryptMailTaskFragment newInstance(long mailId, String privateKeyPassword) {
        DecryptMailTaskFragment fragment = new DecryptMailTaskFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_MAIL_ID, mailId);
        args.putString(EXTRA_PRIVATE_KEY_PASSWORD, privateKeyPassword);
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener already set through setListener is kept. onDetach clears it, so after
        // reattaching it is looked up again.
        if (listener == null) {
            if (getParentFragment() instanceof OnDecryptionTaskListener) {
                listener = (OnDecryptionTaskListener) getParentFragment();
            } else if (context instanceof OnDecryptionTaskListener) {
                listener = (OnDecryptionTaskListener) context;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the steps below call pgpModulePlugin.
        PgpModule.getPgpInjectionComponent().inject(this);
        Bundle args = requireArguments();
        long mailId = args.getLong(EXTRA_MAIL_ID);
        String privateKeyPassword = args.getString(EXTRA_PRIVATE_KEY_PASSWORD);
        if (listener != null) {
            listener.onMailDecryptionStarted();
        }
        // A missing password is passed to the plugin as an empty string.
        disposable = pgpModulePlugin.executeDecryptMail(mailId, privateKeyPassword == null ? "" : privateKeyPassword,
                (decryptedMailId, decryptedBody) -> {
                    deliver(() -> listener.onMailDecrypted(decryptedMailId, decryptedBody, CryptoResult.SIGNATURE_NOT_CHECKED));
                    return Unit.INSTANCE;
                },
                errorCode -> {
                    deliver(() -> listener.onDecryptionError(errorCode, null));
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Until a host attaches or calls setListener, deliver parks each result instead of calling
        // a host that is gone.
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelDecryption();
    }

    /**
     * The host re-registers itself after it was recreated; a result that arrived meanwhile is
     * delivered now.
     */
    public void setListener(OnDecryptionTaskListener listener) {
        this.listener = listener;
        if (listener != null && pendingResult != null) {
            // The slot is cleared before the result runs, so the same result cannot be delivered
            // twice.
            Runnable result = pendingResult;
            pendingResult = null;
            result.run();
        }
    }

    public void cancelDecryption() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void deliver(Runnable result) {
        if (listener != null) {
            result.run();
        } else {
            // There is only one slot, so a later result replaces an earlier one that was never
            // delivered.
            pendingResult = result;
        }
    }

    /**
     * Callbacks of the decryption, on the thread the plugin answers on.
     */
    public interface OnDecryptionTaskListener {

        void onMailDecryptionStarted();

        void onMailDecrypted(long decryptedMailId, String decryptedBody, int cryptoSignature);

        void onDecryptionError(int errorId, String messageBodyString);
    }
}
