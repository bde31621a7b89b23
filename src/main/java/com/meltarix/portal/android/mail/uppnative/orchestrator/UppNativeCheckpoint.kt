/*
 * Holds the state of a flow that is waiting for a canvas to return, so it can be stored in a
 * Parcel, for example under UPPNATIVE_CHECKPOINT_KEY. of() builds it from an AwaitingCanvasReturn
 * status plus the config's window identifier and forced layer name. toAwaitingCanvasReturn() turns
 * it back into that status and drops those two config values.
 */
package com.meltarix.portal.android.mail.uppnative.orchestrator

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeCanvas

data class UppNativeCheckpoint(
    val canvas: UppNativeCanvas,
    val successUri: Uri,
    val verificationId: String,
    val isComplete: Boolean,
    val windowIdentifier: Int,
    val forcedLayerName: String?
) : Parcelable {

    fun toAwaitingCanvasReturn(): UppNativeStatus.AwaitingCanvasReturn {
        return UppNativeStatus.AwaitingCanvasReturn(canvas, successUri, verificationId, isComplete)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in Creator.createFromParcel. The canvas is
     * written by its enum name and the boolean as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(canvas.name)
        dest.writeParcelable(successUri, flags)
        dest.writeString(verificationId)
        dest.writeInt(if (isComplete) 1 else 0)
        dest.writeInt(windowIdentifier)
        dest.writeString(forcedLayerName)
    }

    class Creator : Parcelable.Creator<UppNativeCheckpoint> {

        override fun createFromParcel(parcel: Parcel): UppNativeCheckpoint {
            // Fields are read back in write order. A canvas name that UppNativeCanvas does not
            // know makes valueOf throw, and only forcedLayerName may come back null.
            return UppNativeCheckpoint(
                UppNativeCanvas.valueOf(parcel.readString()!!),
                parcel.readParcelable(UppNativeCheckpoint::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UppNativeCheckpoint?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        const val UPPNATIVE_CHECKPOINT_KEY = "uppNativeCheckpoint"

        fun of(status: UppNativeStatus.AwaitingCanvasReturn, config: UppNativeConfig): UppNativeCheckpoint {
            return UppNativeCheckpoint(
                status.canvas,
                status.successUri,
                status.verificationId,
                status.isComplete,
                config.windowIdentifier,
                config.forcedLayerName
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UppNativeCheckpoint> = Creator()
    }
}
