/*
 * Annotating a composable with this renders two previews, phone and tablet, under one screen size
 * group.
 */
package com.meltarix.portal.android.designsystem.preview

import androidx.compose.ui.tooling.preview.Preview

/**
 * A multipreview for two screen sizes.
 */
@Preview(
    name = "phone",
    group = "screen size",
    device = "spec:shape=Normal,width=411,height=1131,unit=dp,dpi=200",
)
/**
 * The tablet preview uses an automotive landscape device spec as its parent.
 */
@Preview(
    name = "tablet",
    group = "screen size",
    device = "spec:parent=automotive_1024p_landscape,orientation=landscape",
)
annotation class ScreenSizePreviews
