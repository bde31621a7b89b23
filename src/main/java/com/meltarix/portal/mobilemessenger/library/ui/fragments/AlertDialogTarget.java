package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.os.Bundle;

/**
 * Receiver of AlertDialogFragment events. requestCode is the dialog's target request code.
 */
public interface AlertDialogTarget {

    void dialogPositiveButtonClicked(Bundle extras, int dialogId, int requestCode);
    void dialogNegativeButtonClicked(Bundle extras, int dialogId, int requestCode);
    void dialogCanceled(Bundle extras, int requestCode);
}
