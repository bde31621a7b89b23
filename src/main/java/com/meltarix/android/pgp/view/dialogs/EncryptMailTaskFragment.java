/*
 * Encrypts a mail in the background while a progress dialog that cannot be cancelled is shown,
 * then reports the outcome to the hosting activity through OnEncryptionTaskListener. newInstance
 * stores the task data as a serializable argument and retains the instance. As a result, onCreate
 * starts encrypting once, and the running Single outlives activity recreation until onDestroy
 * disposes it. Results reach onEncryptionResult on the main thread. It maps each one to success or
 * an error code and dismisses the dialog. If the fragment is not added at that moment, it sets the
 * dismiss flag instead, and onAttach carries out the dismiss later.
 */
package com.meltarix.android.pgp.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.android.pgp.R;
import com.meltarix.android.pgp.model.EncryptUriResult;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class EncryptMailTaskFragment extends DialogFragment {

    public static final String TAG = "EncryptMailTaskFragment";
    private static final String EXTRA_DATA = "extra:data";
    private OnEncryptionTaskListener mListener;
    private MailEncrypter mailEncrypter;
    /**
     * Set when a result arrives while the fragment is not added; the next onAttach clears it and
     * performs the pending dismiss.
     */
    private boolean dismiss;
    private Disposable disposable;

    public static EncryptMailTaskFragment newInstance(EncryptMailTaskData data) {
        EncryptMailTaskFragment fragment = new EncryptMailTaskFragment();

        Bundle args = new Bundle();
        args.putSerializable(EXTRA_DATA, data);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        fragment.setRetainInstance(true);

        return fragment;
    }

    /**
     * Maps the outcome as follows: no result gives error 2; a result code other than 1 is passed
     * on as the error code, so code 3 gives onEncryptionError(3); code 1 with a null Uri gives
     * error 2; code 1 with a Uri gives onMailEncrypted.
     */
    private void onEncryptionResult(EncryptUriResult encryptionResult) {
        // With no host attached, such as between onDetach and the next onAttach, the outcome is
        // not reported; only the dismiss is kept.
        if (mListener != null) {
            if (encryptionResult == null) {
                mListener.onEncryptionError(2);
            } else if (encryptionResult.getResultCode() != 1) {
                mListener.onEncryptionError(encryptionResult.getResultCode());
            } else {
                if (encryptionResult.getResult() == null) {
                    mListener.onEncryptionError(2);
                } else {
                    mListener.onMailEncrypted(encryptionResult.getResult());
                }
            }
        }

        // dismissAllowingStateLoss is used because the result can arrive after the activity has
        // saved its state.
        if (isAdded()) {
            dismiss = false;
            dismissAllowingStateLoss();
        } else {
            dismiss = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast uses getActivity rather than the passed context. A failure is logged and
            // rethrown as ClassCastException naming the context.
            mListener = (OnEncryptionTaskListener) getActivity();
        } catch (ClassCastException e) {
            Timber.e(e, "listener must implement OnEncryptionTaskListener");
            throw new ClassCastException(context.toString()
                    + " must implement OnEncryptionTaskListener");
        }
        // Completes a dismiss that was recorded while the fragment was detached.
        if (dismiss) {
            dismiss = false;
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before startEncrypting runs, because the worker callable uses it.
        mailEncrypter = new MailEncrypter(requireContext());

        // Without arguments the fragment dismisses itself and no encryption starts.
        if (getArguments() != null) {
            EncryptMailTaskData encryptMailTaskData = (EncryptMailTaskData) getArguments().getSerializable(EXTRA_DATA);
            if (encryptMailTaskData != null) {
                startEncrypting(encryptMailTaskData);
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity());

        View dialogView = inflater.inflate(R.layout.progressbar_with_text_right, null, false);
        TextView txtMessage = dialogView.findViewById(R.id.txtMessage);
        txtMessage.setText(R.string.pgp_encrypt_progress_text);

        alertDialogBuilder.setTitle(R.string.pgp_encrypt_progress_title);
        alertDialogBuilder.setView(dialogView);
        Dialog dialog = alertDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, the dialog's dismiss listener is cleared before the view is
        // torn down. This stops the dialog's dismissal during recreation from also dismissing the
        // retained fragment.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference keeps a destroyed activity from being called when a result
        // arrives later.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        // The retained instance is destroyed only when it is removed for good, not on rotation, so
        // the running encryption is disposed only then.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    public void startEncrypting(EncryptMailTaskData data) {

        // Without a password, nothing is encrypted: the host is asked for one with retry set to
        // false, and the fragment dismisses itself. mListener is already set here because onAttach
        // runs before onCreate.
        if (data.getPrivateKeyPassword() == null) {
            Timber.w("Private key password is missing. Dismissing decrypting task fragment.");
            mListener.requestPrivateKeyPasswordForEncryption(false);
            dismissAllowingStateLoss();
            return;
        }

        // The callable reads all inputs from data and runs mailEncrypter.encrypt when subscribed,
        // not when it is built.
        Callable<EncryptUriResult> worker = () -> mailEncrypter.encrypt(data.getAccountId(),
                data.getAddresses(), data.getSenderEmail(), data.getMimeMessagePath(), data.getPrivateKeyPassword());

        // Encryption runs on the io scheduler and the result is handled on the main thread; an
        // error, such as the null result fromCallable refuses, is logged and reported as no result.
        disposable = Single.fromCallable(worker)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEncryptionResult, throwable -> {
                    Timber.e(throwable);
                    onEncryptionResult(null);
                });
    }
}
