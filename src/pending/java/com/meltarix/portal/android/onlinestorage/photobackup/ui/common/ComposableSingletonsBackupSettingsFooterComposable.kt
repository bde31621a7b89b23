/*
 * Holds the backup settings footer's composable lambdas as fields of one object, so each lambda
 * exists once and is not rebuilt on every recomposition. Several fields nest: the Surface lambda
 * wraps a FooterMadeInGermany call, whose content is a full-width NovaButton, whose row content is
 * the uppercased label.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.onlinestorage.module.R
import java.util.Locale

// Shared composable lambda instances used by the backup settings footer.
object `ComposableSingletons$BackupSettingsFooterComposableKt` {
    /**
     * Emits no UI at all.
     */
    internal val `lambda$1639241490`: @Composable () -> Unit = {
    }
    /**
     * Takes a String but ignores it, so every call draws the same drawable with no content
     * description.
     */
    internal val `lambda$117528256`: @Composable (String) -> Unit = { _: String ->
        NovaIcon(painterResource(R.drawable.cloud_ic_made_in_germany), null, tint = Color.Unspecified)
    }
    /**
     * Locale.ROOT keeps the uppercased label the same whatever the device's default locale is.
     */
    internal val `lambda$_1762321724`: @Composable RowScope.() -> Unit = {
        Text(text = "Confirm selection".uppercase(Locale.ROOT), textAlign = TextAlign.Center)
    }
    /**
     * The button fills the available width and takes its row content from the label lambda above.
     */
    internal val `lambda$1392378763`: @Composable () -> Unit = {
        NovaButton(onClick = {}, modifier = Modifier.fillMaxWidth(), content = `lambda$_1762321724`)
    }
    internal val `lambda$1743481115`: @Composable () -> Unit = {
        FooterMadeInGermany(content = `lambda$1392378763`)
    }
    /**
     * Outermost layer of the nested chain.
     */
    internal val `lambda$568011136`: @Composable () -> Unit = {
        Surface(modifier = Modifier.background(Color(0)), content = `lambda$1743481115`)
    }
    /**
     * Passes no content, so the footer falls back to its own default content.
     */
    internal val `lambda$1683183118`: @Composable () -> Unit = {
        FooterMadeInGermany()
    }
}
