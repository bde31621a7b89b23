package com.meltarix.portal.ui.maillist

/**
 * keeps global information, if the account snack bar is displayed or not
 */
object AccountSnackbarFlag {
    /**
     * JvmStatic lets Java callers read and set the flag as a static member of the object.
     */
    @JvmStatic
    var isSnackbarDisplayed = false
}
