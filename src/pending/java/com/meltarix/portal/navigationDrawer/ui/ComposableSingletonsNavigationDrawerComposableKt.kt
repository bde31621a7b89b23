/*
 * Keeps two composable lambdas in a singleton object: one draws the whole NavigationDrawerUI from
 * navigationDrawerParamsForPreview(), and the other supplies the content for the premium upsell
 * button. The second lambda is an extension on RowScope, so it can only be invoked where a
 * RowScope receiver exists, such as a Row or a button content slot.
 */
package com.meltarix.portal.navigationDrawer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltarix.portal.mail.R
import com.meltarix.portal.navigationDrawer.compose.navigationDrawerParamsForPreview

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$NavigationDrawerComposableKt` {
    // Drawer rendered with preview parameters
    @Suppress("ktlint:standard:backing-property-naming")
    internal var `lambda$_993517051`: @Composable () -> Unit =
        {
            NavigationDrawerUI(navigationDrawerParamsForPreview())
        }
        /**
         * With a private setter, the module reads this lambda but only this object could reassign
         * it.
         */
        private set

    // Content of the premium upsell button: crown icon followed by the upper-cased label
    @Suppress("ktlint:standard:backing-property-naming")
    internal var `lambda$_353396856`: @Composable RowScope.() -> Unit =
        {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Icon(
                        painterResource(R.drawable.ic_crown),
                        null,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.premium_upsell_button).uppercase(),
                        modifier = Modifier,
                    )
                },
            )
        }
        /**
         * The nested Row centres the icon, the 8 dp spacer and the label on one line. The icon
         * passes null as its description, so accessibility services read only the text.
         * uppercase() with no locale argument is locale-invariant, so the label's casing does not
         * follow the device language.
         */
        private set
}
