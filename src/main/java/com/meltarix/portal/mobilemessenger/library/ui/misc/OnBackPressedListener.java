package com.meltarix.portal.mobilemessenger.library.ui.misc;

/**
 * A fragment that handles the back key itself; true when it consumed the press.
 */
public interface OnBackPressedListener {

    boolean onBackPressed();
}
