package com.meltarix.portal.android.inapppurchase.ui.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable

/**
 * Used to transfer required data to the Facade.
 */
sealed interface IapLaunchRequest : Parcelable {

    companion object {
        /**
         * Key for storing the account UUID in a [Bundle].
         */
        const val KEY_ACCOUNT_UUID = "accountUuid"

        /**
         * Key for storing the campaign in a [Bundle].
         */
        const val KEY_CAMPAIGN = "campaign"

        /**
         * Key for storing the display name of the account's user in a [Bundle].
         */
        const val KEY_DISPLAY_NAME = "displayName"

        /**
         * Key for storing the media code in a [Bundle].
         */
        const val KEY_MEDIA_CODE = "mc"

        /**
         * Key for storing the obfuscated ID in a [Bundle].
         */
        const val KEY_OBFUSCATED_ACCOUNT_ID = "obfuscatedAccountId"
    }

    /**
     * The account's UUID.
     */
    val accountUuid: String

    /**
     * The display name of the account's user.
     */
    val displayName: String

    /**
     * Specifies which entry point the customer has used to get to the IAP.
     */
    val entryPointId: String

    /**
     * The ID of an eventual active product subscription.
     */
    val activeProductId: String

    /**
     * The media code to use.
     */
    val mediaCode: String?

    /**
     * Obfuscated ID that uniquely identifies the user's account.
     */
    val obfuscatedAccountId: String

    /**
     * Begin of Raw JSON request for Facade.
     */
    @Stable
    data class RawJson @JvmOverloads constructor(
        val rawJson: String,
        override val accountUuid: String,
        override val displayName: String,
        override val entryPointId: String,
        override val obfuscatedAccountId: String,
        override val activeProductId: String = "",
        override val mediaCode: String? = null
    ) : IapLaunchRequest {
        /**
         * Field order here must match the read order in Creator.createFromParcel exactly, because
         * the Parcel holds values by position and not by name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(rawJson)
            parcel.writeString(accountUuid)
            parcel.writeString(displayName)
            parcel.writeString(entryPointId)
            parcel.writeString(obfuscatedAccountId)
            parcel.writeString(activeProductId)
            parcel.writeString(mediaCode)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<RawJson> {
            /**
             * Each non-null field is read with !!, so a Parcel written in a different order or by
             * another class throws here. mediaCode is the only field allowed to come back null.
             */
            override fun createFromParcel(parcel: Parcel) =
                RawJson(
                    rawJson = parcel.readString()!!,
                    accountUuid = parcel.readString()!!,
                    displayName = parcel.readString()!!,
                    entryPointId = parcel.readString()!!,
                    obfuscatedAccountId = parcel.readString()!!,
                    activeProductId = parcel.readString()!!,
                    mediaCode = parcel.readString()
                )


            override fun newArray(size: Int): Array<RawJson?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = Creator()
        }
    }
    // End of Raw JSON request for Facade.

    /**
     * Begin of Cocos request for Facade.
     */
    @Stable
    data class Cocos @JvmOverloads constructor(
        override val accountUuid: String,
        override val displayName: String,
        override val entryPointId: String,
        override val obfuscatedAccountId: String,
        override val activeProductId: String = "",
        override val mediaCode: String? = null
    ) : IapLaunchRequest {
        /**
         * The layout is the same as RawJson minus the leading rawJson string. Keep writes and
         * reads in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(accountUuid)
            parcel.writeString(displayName)
            parcel.writeString(entryPointId)
            parcel.writeString(obfuscatedAccountId)
            parcel.writeString(activeProductId)
            parcel.writeString(mediaCode)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Cocos> {
            override fun createFromParcel(parcel: Parcel) =
                Cocos(
                    accountUuid = parcel.readString()!!,
                    displayName = parcel.readString()!!,
                    entryPointId = parcel.readString()!!,
                    obfuscatedAccountId = parcel.readString()!!,
                    activeProductId = parcel.readString()!!,
                    mediaCode = parcel.readString()
                )


            override fun newArray(size: Int): Array<Cocos?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = Creator()
        }
    }
    // End of Cocos request for Facade.

    /**
     * Used to transfer required data to the Facade.
     */
    data class Facade @JvmOverloads constructor(
        override val accountUuid: String,
        override val displayName: String,
        override val entryPointId: String,
        override val obfuscatedAccountId: String,
        @Deprecated("Do not use")
        override val activeProductId: String = "",
        override val mediaCode: String? = null,
        val fallbackEnabled: Boolean = false
    ) : IapLaunchRequest {
        /**
         * fallbackEnabled is written last as an Int (1 or 0) because Boolean is stored as an Int
         * here. Any new field must be appended on both the write and read sides in the same
         * position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(accountUuid)
            parcel.writeString(displayName)
            parcel.writeString(entryPointId)
            parcel.writeString(obfuscatedAccountId)
            // The field is deprecated but is still written, so the Parcel layout stays the same
            // for the reader below.
            parcel.writeString(activeProductId)
            parcel.writeString(mediaCode)
            // A nonzero Int means true on read, so 1 round-trips to true and 0 to false.
            parcel.writeInt(if (fallbackEnabled) 1 else 0)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Facade> {
            override fun createFromParcel(parcel: Parcel) =
                Facade(
                    accountUuid = parcel.readString()!!,
                    displayName = parcel.readString()!!,
                    entryPointId = parcel.readString()!!,
                    obfuscatedAccountId = parcel.readString()!!,
                    activeProductId = parcel.readString()!!,
                    mediaCode = parcel.readString(),
                    fallbackEnabled = parcel.readInt() != 0
                )


            override fun newArray(size: Int): Array<Facade?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = Creator()
        }
    }
}
