package com.meltarix.portal.ui.mailview;

import android.support.design.widget.Snackbar;

/**
 * Keeps track of the currently shown snackbar so it can be dismissed.
 */
public interface ISnackbarKeeper {
    /**
     * Meant to keep the shown snackbar so dismissSnackBarIfThere can dismiss it later.
     */
    void showSnackbarAndKeepIt(Snackbar snackbar);
    void dismissSnackBarIfThere();
}
