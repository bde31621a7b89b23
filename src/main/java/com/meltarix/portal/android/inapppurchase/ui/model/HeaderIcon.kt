/*
 * A header icon is either a local crown graphic or a remote URL.
 */
package com.meltarix.portal.android.inapppurchase.ui.model

internal sealed interface HeaderIcon {
    @JvmInline
    value class LocalResource(val crownType: CrownType = CrownType.NONE) : HeaderIcon

    @JvmInline
    value class RemoteResource(val url: String) : HeaderIcon
}
