package com.meltarix.portal.android.optin

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import timber.log.Timber

/**
 * Bundle key under which createBundle() stores the OptInData for the built fragment.
 */
internal const val KEY_OPT_IN_DATA_PARCELABLE = "KEY_OPT_IN_DATA_PARCELABLE"

/**
 * Builder to build the chosen OptInView (Dialog or Bottom Sheet) to use in your application.
 * Can be instantiated using its constructor each time you need to build a new OptInView.
 */
open class OptInBuilder {

    /**
     * -1 marks an unset resource. Each text can be given either as a resource or as a String. The
     * setters throw if the other form was already set, so at most one form of each is supplied.
     */
    @StringRes
    open var titleStringRes = -1
    open var titleString: String? = null

    @StringRes
    open var messageStringRes = -1
    open var messageString: String? = null

    @StringRes
    open var linkStringRes = -1
    open var linkString: String? = null

    @StringRes
    open var linkAddressRes = -1
    open var linkAddress: String? = null

    @DrawableRes
    open var iconDrawableRes = -1

    @StringRes
    private var checkBoxStringRes = -1
    private var checkBoxString: String? = null
    private var checkBoxCheck: Boolean = false

    @StringRes
    private var positiveButtonStringRes = -1
    private var positiveButtonString: String? = null
    @StringRes
    private var negativeButtonStringRes = -1
    private var negativeButtonString: String? = null

    private var cancelable = true

    /**
     * Set the title Text resource for the OptInView.
     * Mandatory if you do not set the title String.
     */
    fun setTitle(@StringRes titleStringRes: Int): OptInBuilder {
        if (titleString != null) {
            throw IllegalArgumentException("Setting Title as resource when it was already set as string")
        }
        this.titleStringRes = titleStringRes
        return this
    }

    /**
     * Set the Title String resource for the OptInView.
     * Mandatory if you do not set the title StringRes.
     */
    open fun setTitle(titleString: String): OptInBuilder {
        if (titleStringRes >= 1) {
            throw IllegalArgumentException("Setting Title as string when it was already set as resource")
        }
        this.titleString = titleString
        return this
    }

    /**
     * Set the Main Text resource for the OptInView.
     * Mandatory if you do not set the message String.
     */
    fun setMessage(@StringRes messageRes: Int): OptInBuilder {
        if (messageString != null) {
            throw IllegalArgumentException("Setting Message as resource when it was already set as string")
        }
        this.messageStringRes = messageRes
        return this
    }

    /**
     * Set the Main Text String for the OptInView.
     * Mandatory if you do not set the message StringRes.
     */
    fun setMessage(messageString: String): OptInBuilder {
        if (messageStringRes != -1) {
            throw IllegalArgumentException("Setting Message as string when it was already set as resource")
        }
        this.messageString = messageString
        return this
    }

    /**
     * Set the link text resources (Readable text) for the OptInView.
     * Mandatory if you do not set the link text String.
     * You also need to set the address resources or its String
     */
    fun setLinkText(@StringRes linkTextRes: Int): OptInBuilder {
        if (linkString != null) {
            throw IllegalArgumentException("Setting Link Text as resource when it was already set as string")
        }
        this.linkStringRes = linkTextRes
        return this
    }

    /**
     * Set the link text String (Readable text) for the OptInView.
     * Mandatory if you do not set the link text StringRes.
     * You also need to set the address resources or its String
     */
    fun setLinkText(linkString: String): OptInBuilder {
        if (linkStringRes != -1) {
            throw IllegalArgumentException("Setting Link Text as string when it was already set as resource")
        }
        this.linkString = linkString
        return this
    }

    /**
     * Set the link resources (Address of the link) for the OptInView.
     * Mandatory if you do not set the link address String.
     * You also need to set the link text resources or its String
     */
    fun setLinkAddress(@StringRes linkRes: Int): OptInBuilder {
        if (linkAddress != null) {
            throw IllegalArgumentException("Setting Link as resource when it was already set as string")
        }
        this.linkAddressRes = linkRes
        return this
    }

    /**
     * Set the link String (Address of the link) for the OptInView.
     * Mandatory if you do not set the link address StringRes.
     * You also need to set the link text resources or its String
     */
    fun setLinkAddress(link: String): OptInBuilder {
        if (linkAddressRes != -1) {
            throw IllegalArgumentException("Setting Link as string when it was already set as resource")
        }
        this.linkAddress = link
        return this
    }

    /**
     * Set the Icon resource for the OptInView.
     * Mandatory.
     */
    fun setIconRes(@DrawableRes iconRes: Int): OptInBuilder {
        this.iconDrawableRes = iconRes
        return this
    }

    /**
     * Set the text resource to show next to the checkbox.
     * Optional.
     */
    fun setCheckBoxText(@StringRes checkBoxTextRes: Int): OptInBuilder {
        if (checkBoxString != null) {
            throw IllegalArgumentException("Setting CheckBox text as resource when it was already set as string")
        }
        this.checkBoxStringRes = checkBoxTextRes
        return this
    }

    /**
     * Set the text to show next to the checkbox in String format.
     * Optional
     */
    fun setCheckBoxText(checkBoxText: String): OptInBuilder {
        if (checkBoxStringRes != -1) {
            throw IllegalArgumentException("Setting CheckBox text as string when it was already set as resource")
        }
        this.checkBoxString = checkBoxText
        return this
    }

    /**
     * Set the initial state of the Check Box.
     * Optional, not used for the Bottom Sheet.
     */
    fun setCheckBoxCheck(checkBoxSelection: Boolean): OptInBuilder {
        this.checkBoxCheck = checkBoxSelection
        return this
    }

    /**
     * Set the text resource for the positive button option.
     * Optional
     */
    fun setPositiveButtonText(@StringRes positiveButtonTextRes: Int): OptInBuilder {
        if (positiveButtonString != null) {
            throw IllegalArgumentException("Setting Positive Button text as resource when it was already set as string")
        }
        this.positiveButtonStringRes = positiveButtonTextRes
        return this
    }

    /**
     * Set the text String for the positive button option.
     * Optional
     */
    fun setPositiveButtonText(positiveButtonText: String): OptInBuilder {
        if (positiveButtonStringRes != -1) {
            throw IllegalArgumentException("Setting Positive Button text as string when it was already set as resource")
        }
        this.positiveButtonString = positiveButtonText
        return this
    }

    /**
     * Set the text resource for the negative button option.
     * Optional
     */
    fun setNegativeButtonText(@StringRes negativeButtonTextRes: Int): OptInBuilder {
        if (negativeButtonString != null) {
            throw IllegalArgumentException("Setting Negative Button text as resource when it was already set as string")
        }
        this.negativeButtonStringRes = negativeButtonTextRes
        return this
    }

    /**
     * Set the text String for the negative button option.
     * Optional
     */
    fun setNegativeButtonText(negativeButtonText: String): OptInBuilder {
        if (negativeButtonStringRes != -1) {
            throw IllegalArgumentException("Setting Negative Button text as string when it was already set as resource")
        }
        this.negativeButtonString = negativeButtonText
        return this
    }

    /**
     * Set if the OptInView is cancelable or not. As default it is.
     */
    fun setCancelable(cancelable: Boolean): OptInBuilder {
        this.cancelable = cancelable
        return this
    }

    /**
     * Builds an OptInView in the form of a BottomSheet. The mandatory values are verified and if
     * not set, an exception is thrown. The button texts, if not set, are set to the default ones.
     * @return An Instance of the BottomSheet
     */
    fun buildBottomSheet(): OptInBottomSheetFragment {
        // The fragment is created first but gets its arguments only after validation and defaults.
        // If validation throws, the fragment is discarded without arguments.
        val optInBottomSheet = OptInBottomSheetFragment()

        checkRequiredParameters()
        // The bottom sheet only logs a warning here. The checkbox values are still copied into the
        // bundle unchanged, and building does not fail.
        if (checkBoxString != null || checkBoxStringRes >= 0 || checkBoxCheck) {
            Timber.w("By definition, bottomsheet does not have a checkbox. This value will be ignored")
        }
        // Defaults are written into the builder's own fields. After one build, a later
        // setPositiveButtonText(String) or setNegativeButtonText(String) throws, because the res
        // field is no longer -1.
        setDefaultButtonText()

        optInBottomSheet.arguments = createBundle()
        return optInBottomSheet
    }

    /**
     * Builds an OptInView in the form of a Dialog. The mandatory values are verified and if
     * not set, an exception is thrown. The checkbox and button texts, if not set, are set to the default ones.
     * @return An Instance of the Dialog
     */
    fun buildDialog(): OptInDialogFragment {
        val optInDialog = OptInDialogFragment()

        checkRequiredParameters()
        if (checkBoxStringRes < 0 && checkBoxString == null) {
            // The dialog falls back to the library's default checkbox text when none was given.
            // OptInData.isCheckBoxSet() recognises this default res and does not count it as
            // caller-configured, so the order here matters: the default is written into the
            // builder before createBundle() copies the fields.
            checkBoxStringRes = R.string.default_opt_in_dialog_checkbox
        }
        // Defaults are written into the builder's own fields. After one build, the String
        // overloads of the button setters throw, because the res fields now hold the default
        // resources.
        setDefaultButtonText()

        optInDialog.arguments = createBundle()
        return optInDialog
    }

    /**
     * Throws IllegalArgumentException on the first required value that is missing: title, message,
     * link text, link address, then icon. Button and checkbox texts are optional because defaults
     * fill them afterwards.
     */
    private fun checkRequiredParameters() {
        // Only negative values count as missing, so a resource id of 0 passes this check.
        if (titleStringRes <= -1 && titleString == null) {
            throw IllegalArgumentException("A title for the OptIn Dialog is compulsory")
        }

        if (messageStringRes <= -1 && messageString == null) {
            throw IllegalArgumentException("A text for the OptIn Dialog is compulsory")
        }

        if (linkStringRes <= -1 && linkString == null) {
            throw IllegalArgumentException("A link text for the OptIn Dialog is compulsory")
        }

        if (linkAddressRes <= -1 && linkAddress == null) {
            throw IllegalArgumentException("A link Address for the OptIn Dialog is compulsory")
        }

        // The icon has no String alternative, so only the drawable res is checked.
        if (iconDrawableRes <= -1) {
            throw IllegalArgumentException("A DrawableRes for the OptIn Dialog is compulsory")
        }
    }

    private fun setDefaultButtonText() {
        if (positiveButtonStringRes < 0 && positiveButtonString == null) {
            positiveButtonStringRes = R.string.default_opt_in_button_pos
        }

        if (negativeButtonStringRes < 0 && negativeButtonString == null) {
            negativeButtonStringRes = R.string.default_opt_in_button_neg
        }
    }

    /**
     * The capacity is 1 because the bundle only ever holds the single OptInData entry.
     */
    private fun createBundle() = Bundle(1).apply {
        val optInData = OptInData(
            titleStringRes, titleString, messageStringRes, messageString,
            iconDrawableRes, linkStringRes, linkString, linkAddressRes, linkAddress,
            checkBoxStringRes, checkBoxString, checkBoxCheck, positiveButtonStringRes,
            positiveButtonString, negativeButtonStringRes, negativeButtonString, cancelable
        )

        putParcelable(KEY_OPT_IN_DATA_PARCELABLE, optInData)
    }

}
