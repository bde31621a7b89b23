/*
 * Carries the identifiers a compose screen needs and passes them through a Parcel as four longs
 * followed by the nullable uri string. Reading and writing must keep that same fixed order.
 */
package com.meltarix.portal.android.mail.compose.data

import android.os.Parcel
import android.os.Parcelable
import com.meltarix.portal.android.mail.compose.draft.NO_QUOTED_MAIL
import com.meltarix.portal.android.mail.types.MailTypes

/**
 * Data class declaring mail ids, mail uri, account id and a draft flag.
 */
data class ComposeMailData(
    val mailId: Long = MailTypes.MAIL_INVALID_ID,
    val accountId: Long = 0,
    val quotedMailId: Long = NO_QUOTED_MAIL,
    val draftMailId: Long = 0,
    val mailUri: String? = ""
) : Parcelable {

    /**
     * A draftMailId of 0 means the draft has not been saved yet. This flag is computed at
     * construction, so a copy rebuilt from a Parcel recomputes it.
     */
    val isNewDraft = draftMailId == 0L

    /**
     * Reads the fields in the exact order that writeToParcel writes them, so swapping any two of
     * the longs would silently mix up the ids.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(mailId)
        parcel.writeLong(accountId)
        parcel.writeLong(quotedMailId)
        parcel.writeLong(draftMailId)
        parcel.writeString(mailUri)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ComposeMailData> {
        override fun createFromParcel(parcel: Parcel) = ComposeMailData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ComposeMailData>(size)
    }
}
