/*
 * Describes a snackbar message whose text, action label and click behavior are stored as raw
 * values and resolved only when a Resources or Context is supplied. Builder collects the fields
 * through chainable setters, and build() copies them into the model's read-only properties. Each
 * getter picks one source by a fixed precedence: a given string over a resource id, an explicit
 * listener over one built from the intent. The two duration getters map the same persistent flag
 * to the View snackbar constant and to the Compose enum.
 */
package com.meltarix.portal.android.onlinestorage.utils.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarDuration
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

class SnackbarModel private constructor(
    val view: View?,
    @StringRes private val textInt: Int?,
    private val textStr: String?,
    @StringRes private val actionLabelInt: Int?,
    private val actionLabelStr: String?,
    private val onClickListener: View.OnClickListener?,
    private val intent: Intent?,
    private val persistent: Boolean?
) {
    /**
     * The string wins when both are set; if neither is set, the !! throws NullPointerException.
     */
    fun getText(resources: Resources) = textStr ?: resources.getString(textInt!!)

    fun getActionLabel(resources: Resources) =
        when {
            // With no label given, the platform OK string is used, so an action label always comes
            // back.
            actionLabelInt == null && actionLabelStr == null -> resources.getString(android.R.string.ok)
            else -> actionLabelStr ?: resources.getString(actionLabelInt!!)
        }

    /**
     * The listener built from the intent is used only when no explicit listener was set; the
     * result is null when neither is present.
     */
    fun getActionOnClickListener(context: Context) =
        onClickListener ?: onClickListener(context)

    private fun onClickListener(context: Context): View.OnClickListener? =
        when {
            // Open an activity with the provided [Intent].
            intent != null ->
                View.OnClickListener {
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Timber.w(e, "Intent in notification not found")
                    }
                }

            else -> null
        }

    /**
     * Only persistent == true gives an indefinite duration; false or null both give the long one.
     */
    fun getDuration() = if (persistent == true) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
    fun getSnackBarDuration() =
        if (persistent == true) SnackbarDuration.Indefinite else SnackbarDuration.Long

    data class Builder(
        var view: View? = null,
        var textInt: Int? = null,
        var textStr: String? = null,
        var actionLabelInt: Int? = null,
        var actionLabelStr: String? = null,
        var onClickListener: View.OnClickListener? = null,
        var intent: Intent? = null,
        var persistent: Boolean? = null

    ) {
        fun view(view: View) = apply { this.view = view }

        fun text(textInt: Int) = apply { this.textInt = textInt }

        fun text(textStr: String) = apply { this.textStr = textStr }

        /**
         * Accepts null so a caller can clear a label id set earlier.
         */
        fun actionLabel(actionLabelInt: Int?) = apply { this.actionLabelInt = actionLabelInt }

        fun actionLabel(actionLabelStr: String) = apply { this.actionLabelStr = actionLabelStr }

        fun onClickListener(onClickListener: View.OnClickListener?) =
            apply { this.onClickListener = onClickListener }

        fun intent(intent: Intent) = apply { this.intent = intent }
        fun persistent(persistent: Boolean) = apply { this.persistent = persistent }
        fun build() = SnackbarModel(
            view,
            textInt,
            textStr,
            actionLabelInt,
            actionLabelStr,
            onClickListener,
            intent,
            persistent,
        )
    }
}
