/*
 * Draws the row content that OneInboxDropdownComposableKt.lambda_1 wraps: a notification icon, an
 * 8 dp gap and the notification button label from string resources.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.notifications
import com.meltarix.portal.mail.maillist.R

/**
 * A stateless singleton implements the RowScope function type, so one shared instance serves every
 * call.
 */
internal object ComposableSingletonsOneInboxDropdownComposableKtClosure : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // The icon has a null description because the Text below carries the meaning.
        NovaIcon(imageVector = NovaIcons.Outlined.notifications, contentDescription = null)

        Spacer(modifier = Modifier.width(8.dp))

        // The label is read through stringResource, so it follows the current locale.
        Text(text = stringResource(id = R.string.appbar_one_inbox_drop_down_category_notification_button_text))
    }
}
