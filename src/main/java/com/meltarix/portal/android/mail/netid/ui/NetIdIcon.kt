/*
 * Lets an icon be either a drawable resource id or a Compose ImageVector.
 */
package com.meltarix.portal.android.mail.netid.ui

import androidx.compose.ui.graphics.vector.ImageVector

sealed class NetIdIcon {
    data class DrawableResourceIcon(val id: Int) : NetIdIcon()
    data class ImageVectorIcon(val imageVector: ImageVector) : NetIdIcon()
}
