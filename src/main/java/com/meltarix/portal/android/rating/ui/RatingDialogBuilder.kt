package com.meltarix.portal.android.rating.ui

import android.content.Context
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meltarix.portal.android.rating.R
import com.meltarix.portal.android.rating.backend.RatingDialogStorage

class RatingDialogBuilder
@JvmOverloads constructor(context: Context, appName: String, private val userVoiceUrl: String,
                                                private val storage: RatingDialogStorage = RatingDialogStorage(context)) {

    private var externalConstraints: RatingDialogConstraints? = null
    private val resources = context.resources
    // Zero is passed on as the theme when setTheme is never called.
    private var theme: Int = 0
    // The defaults are resolved from resources at construction, so they use the locale of the
    // given context, with appName put into the title and message.
    private var titleString: String = resources.getString(R.string.default_title, appName)
    private var messageString: String = resources.getString(R.string.default_message, appName)
    private var iconDrawableRes: Int = -1
    private var positiveButtonString: String = resources.getString(R.string.default_rating_dialog_positive)
    private var negativeButtonString: String = resources.getString(R.string.default_rating_dialog_negative)
    private var neutralButtonString: String = resources.getString(R.string.default_rating_dialog_neutral)
    private var cancelable: Boolean = true

    /**
     * Setting the [theme] of Rating Dialog.
     */
    fun setTheme(theme: Int): RatingDialogBuilder {
        this.theme = theme
        return this
    }

    /**
     * Setting the [titleString] of Rating Dialog.
     */
    fun setTitle(titleString: String): RatingDialogBuilder {
        this.titleString = titleString
        return this
    }

    /**
     * Setting the [titleStringRes], which will be resolved to a [String], as title of Rating Dialog.
     */
    fun setTitle(@StringRes titleStringRes: Int): RatingDialogBuilder {
        // The resource is resolved immediately, so a later change of configuration does not update
        // the stored text.
        setTitle(resources.getString(titleStringRes))
        return this
    }

    /**
     * Setting the [messageString] of Rating Dialog.
     */
    fun setMessage(messageString: String): RatingDialogBuilder {
        this.messageString = messageString
        return this
    }

    /**
     * Setting the [messageStringRes], which will be resolved to a [String], as message of Rating Dialog.
     */
    fun setMessage(@StringRes messageStringRes: Int): RatingDialogBuilder {
        setMessage(resources.getString(messageStringRes))
        return this
    }

    /**
     * Setting the [iconDrawableRes] of the icon which should be displayed.
     */
    fun setIconRes(@DrawableRes iconDrawableRes: Int): RatingDialogBuilder {
        this.iconDrawableRes = iconDrawableRes
        return this
    }

    /**
     * Setting the [positiveButtonString] which will be used as text for the positive button.
     */
    fun setPositiveButtonText(positiveButtonString: String): RatingDialogBuilder {
        this.positiveButtonString = positiveButtonString
        return this
    }

    /**
     * Setting the [positiveButtonStringRes], which will be resolved to a [String], as text for the positive button.
     */
    fun setPositiveButtonText(@StringRes positiveButtonStringRes: Int): RatingDialogBuilder {
        setPositiveButtonText(resources.getString(positiveButtonStringRes))
        return this
    }

    /**
     * Setting the [negativeButtonString] which will be used as text for the negative button.
     */
    fun setNegativeButtonText(negativeButtonString: String): RatingDialogBuilder {
        this.negativeButtonString = negativeButtonString
        return this
    }

    /**
     * Setting the [negativeButtonStringRes], which will be resolved to a [String], as text for the negative button.
     */
    fun setNegativeButtonText(@StringRes negativeButtonStringRes: Int): RatingDialogBuilder {
        setNegativeButtonText(resources.getString(negativeButtonStringRes))
        return this
    }

    /**
     * Setting the [neutralButtonString] which will be used as text for the neutral button.
     */
    fun setNeutralButtonText(neutralButtonString: String): RatingDialogBuilder {
        this.neutralButtonString = neutralButtonString
        return this
    }

    /**
     * Setting the [neutralButtonStringRes], which will be resolved to a [String], as text for the neutral button.
     */
    fun setNeutralButtonText(@StringRes neutralButtonStringRes: Int): RatingDialogBuilder {
        setNeutralButtonText(resources.getString(neutralButtonStringRes))
        return this
    }

    /**
     * Setting whether the Rating Dialog is [cancelable] or not.
     */
    fun setCancelable(cancelable: Boolean): RatingDialogBuilder {
        this.cancelable = cancelable
        return this
    }

    /**
     * Constraints which should be used while showing the Rating Dialog.
     */
    fun setRatingDialogConstraints(constraints: RatingDialogConstraints): RatingDialogBuilder {
        this.externalConstraints = constraints
        return this
    }

    /**
     * Creates a new {@link RatingDialogFragment} with the previously provided values or returns {@code null}.
     * Validates all required parameters if the {@link RatingDialogFragment} is going to be created.
     */
    fun build(): RatingDialogFragment? {
        var ratingDialogFragment: RatingDialogFragment? = null
        // Nothing is built when the storage or the optional host constraints say the dialog should
        // not be shown, so callers must handle a null result.
        if (constraintsSatisfied()) {
            ratingDialogFragment = RatingDialogFragment()
            // Validation runs only after the constraints pass, so a missing icon or a blank URL
            // throws only when a dialog would actually be shown.
            checkRequiredParameters()
            ratingDialogFragment.arguments = createBundle()
        }
        return ratingDialogFragment
    }

    private fun checkRequiredParameters() {
        // The icon default of -1 means unset, so any value of -1 or below is rejected and the
        // caller must supply a real drawable before building.
        if (iconDrawableRes <= -1) {
            throw IllegalArgumentException("A DrawableRes for the Rating Dialog is mandatory")
        }

        // An empty string or one made only of whitespace counts as missing here.
        if (userVoiceUrl.isBlank()) {
            throw IllegalArgumentException("A UserVoice url for the Rating Dialog is mandatory")
        }
    }

    private fun constraintsSatisfied(): Boolean {
        // External constraints are checked first; when they fail, storage.shouldShow() is not
        // called at all because of short-circuit evaluation.
        return if (externalConstraints != null) {
            (externalConstraints)!!.dialogHostConstraintsSatisfied() && storage.shouldShow()
        } else {
            storage.shouldShow()
        }
    }

    private fun createBundle(): Bundle {
        // The bundle holds exactly one entry, the parcelable stored under KEY_DATA_PARCELABLE.
        val arguments = Bundle(1)
        arguments.putParcelable(KEY_DATA_PARCELABLE, createRatingDialogData())
        return arguments
    }

    private fun createRatingDialogData(): RatingDialogData {
        // The argument order must match the RatingDialogData constructor, because several
        // neighbouring parameters share a type and swapping them would still compile.
        return RatingDialogData(theme, titleString, messageString, iconDrawableRes, positiveButtonString,
            negativeButtonString, neutralButtonString, userVoiceUrl, cancelable)
    }

    companion object {
        /**
         * The key under which the fragment reads its RatingDialogData from its arguments.
         */
        const val KEY_DATA_PARCELABLE = "KEY_DATA_PARCELABLE"
    }
}
