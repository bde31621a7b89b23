/*
 * Sealed, Parcelable set of three singleton targets, each pairing a fixed container view id with
 * the label that toString returns.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.os.Parcelable

import com.meltarix.portal.mail.R

import kotlinx.parcelize.Parcelize

sealed class PPPContainer(
    val containerId: Int
) : Parcelable {

    /**
     * The when must cover every subclass, so adding a subclass fails to compile until it gets a
     * label here.
     */
    override fun toString(): String = when (this) {
        is Host -> "HostActivity"
        is About -> "AboutActivity"
        is AlertCenter -> "AlertCenterActivity"
    }

    @Parcelize
    object Host : PPPContainer(containerId = R.id.host_container)

    @Parcelize
    object About : PPPContainer(containerId = R.id.host_container_settings)

    @Parcelize
    object AlertCenter : PPPContainer(containerId = R.id.host_container_alert_center)
}
