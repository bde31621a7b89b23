package com.meltarix.portal.android.optin

/**
 * Interface to get the event callbacks from the OptIn UI. A class using it must implement this interface
 */
interface OptInCallback {

    /**
     * Called when the OptIn UI is displayed
     * @param optInType is the type of OptIn UI: Bottom Sheet or Dialog
     */
    fun onOptInDisplayed(optInType: OptInType)

    /**
     * Called when the OptIn UI is dismissed
     * @param optInType is the type of OptIn UI: Bottom Sheet or Dialog
     */
    fun onOptInDismissed(optInType: OptInType)

    /**
     * Called when the OptIn Dialog checkbox is clicked.
     * @param checkBoxValue is the new value of the checkbox
     */
    fun onOptInCheckBoxClicked(checkBoxValue: Boolean)

    /**
     * Called when the user opens the privacy policy link of the OptIn UI.
     * @param optInType is the type of OptIn UI: Bottom Sheet or Dialog
     */
    fun onOptInPrivacyLinkClicked(optInType: OptInType)

    /**
     * Called when the user interacts with the positive button.
     * @param optInType is the type of OptIn UI: Bottom Sheet or Dialog
     */
    fun onOptInPositiveButtonClicked(optInType: OptInType)

    /**
     * Called when the user interacts with the negative button. It provides with the selection
     * of the checkbox.
     * @param checkBoxValue is the value of the checkbox when the negative button is pressed
     * @param optInType is the type of OptIn UI: Bottom Sheet or Dialog
     */
    fun onOptInNegativeButtonClicked(checkBoxValue: Boolean, optInType: OptInType)

}
