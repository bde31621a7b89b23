/*
 * Carries every setting from the builder to the opt-in fragments as one Parcelable stored in their
 * arguments Bundle, and turns each setting back into display text. Each text field has two
 * sources, a literal string and a resource id, and the getters try the string first, then look up
 * the id through the given Resources, and throw if neither can be used. Writing and reading the
 * parcel must use the same field order, so the parcel constructor and writeToParcel have to be
 * changed together.
 */
package com.meltarix.portal.android.optin

import android.content.res.Resources
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Resource ids use -1 as "not set", as in the builder, and are always stored next to their
 * nullable string form.
 */
internal class OptInData(
    @StringRes private val titleRes: Int,
    private val title: String?,
    @StringRes private val messageRes: Int,
    private val message: String?,
    @DrawableRes val iconRes: Int,
    @StringRes private val linkTextRes: Int,
    private val linkText: String?,
    @StringRes private val linkAddressRes: Int,
    private val linkAddress: String?,
    @StringRes private val checkBoxStringRes: Int,
    private val checkBoxString: String?,
    val checkBoxChecked: Boolean,
    @StringRes private val positiveButtonStringRes: Int,
    private val positiveButtonString: String?,
    @StringRes private val negativeButtonStringRes: Int,
    private val negativeButtonString: String?,
    val cancelable: Boolean
) : Parcelable {

    /**
     * Get the Text to show as the Title of the UI.
     */
    internal fun getTitleText(resources: Resources? = null): String {
        // When only the resource id was set, calling without Resources reaches the throw, so views
        // must pass their Resources.
        return title ?: resources?.getString(titleRes) ?:
        throw IllegalArgumentException("The resource object was required but not given")
    }

    /**
     * Get the Text to show as the Main Message of the UI.
     */
    internal fun getMessageText(resources: Resources? = null): String {
        return message ?: resources?.getString(messageRes) ?:
        throw IllegalArgumentException("The resource object was required but not given")
    }

    /**
     * Get the Text to show as the Link Text of the UI.
     * Spanned to make the link clickable and understand the HTML text
     */
    internal fun getLinkSpannedText(resources: Resources? = null): Spanned {
        // Text and address are resolved separately, so one can come from a string and the other
        // from a resource.
        val text = linkText ?: resources?.getString(linkTextRes) ?:
        throw IllegalArgumentException("The resource object was required but not given")

        val link = linkAddress ?: resources?.getString(linkAddressRes) ?:
        throw IllegalArgumentException("The resource object was required but not given")

        val spanned: Spanned
        spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For address "x" and text "Privacy", the markup becomes <a href="x">Privacy</a>,
            // which yields a Spanned carrying a URL span.
            Html.fromHtml("<a href=\"" + link + "\">" + text + "</a>", Html.FROM_HTML_MODE_LEGACY)
        } else {
            // Below Android N the flags overload is unavailable, so the single-argument form is
            // used.
            Html.fromHtml("<a href=\"" + link + "\">" + text + "</a>")
        }
        return spanned
    }

    /**
     * Get the Text to show in the checkbox of the UI. Only Dialog has this option
     */
    internal fun getCheckBoxText(resources: Resources? = null): String {
        // The dialog builder fills in a default resource here when none was given, so this lookup
        // has a source for dialogs.
        return checkBoxString ?: resources?.getString(checkBoxStringRes) ?:
        throw IllegalArgumentException("The resource object was required but not given")
    }

    /**
     * Get the Text to show in the positive button of the UI.
     */
    internal fun getPositiveButtonText(resources: Resources? = null): String {
        return positiveButtonString ?: resources?.getString(positiveButtonStringRes) ?:
        throw IllegalArgumentException("The resource object was required but not given")
    }

    /**
     * Get the Text to show in the negative button of the UI.
     */
    internal fun getNegativeButtonText(resources: Resources? = null): String {
        return negativeButtonString ?: resources?.getString(negativeButtonStringRes) ?:
        throw IllegalArgumentException("The resource object was required but not given")
    }

    /**
     * Reports whether the caller asked for checkbox content. The default resource id that
     * buildDialog adds does not count, so a dialog built with no checkbox settings returns false
     * unless the initial check was set.
     */
    internal fun isCheckBoxSet(): Boolean {
        return checkBoxString != null || checkBoxChecked ||
                (checkBoxStringRes != -1 && checkBoxStringRes != R.string.default_opt_in_dialog_checkbox)
    }

    /**
     * Reads fields in the exact order that writeToParcel writes them, and decodes each Boolean as
     * any non-zero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * Booleans are written as a single byte, 1 or 0, because they are read back with readByte.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleRes)
        parcel.writeString(title)
        parcel.writeInt(messageRes)
        parcel.writeString(message)
        parcel.writeInt(iconRes)
        parcel.writeInt(linkTextRes)
        parcel.writeString(linkText)
        parcel.writeInt(linkAddressRes)
        parcel.writeString(linkAddress)
        parcel.writeInt(checkBoxStringRes)
        parcel.writeString(checkBoxString)
        parcel.writeByte(if (checkBoxChecked) 1 else 0)
        parcel.writeInt(positiveButtonStringRes)
        parcel.writeString(positiveButtonString)
        parcel.writeInt(negativeButtonStringRes)
        parcel.writeString(negativeButtonString)
        parcel.writeByte(if (cancelable) 1 else 0)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android finds a Parcelable's creator through that
     * static field when it restores the arguments.
     */
    companion object CREATOR : Parcelable.Creator<OptInData> {
        override fun createFromParcel(parcel: Parcel): OptInData {
            return OptInData(parcel)
        }

        override fun newArray(size: Int): Array<OptInData?> {
            return arrayOfNulls(size)
        }
    }
}
