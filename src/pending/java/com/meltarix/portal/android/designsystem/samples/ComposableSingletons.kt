/*
 * Holds ready-made composable lambdas for the smart search info list item samples, so each piece
 * of slot content exists once and is passed by reference. Some lambdas feed others. The search
 * icons fill the avatars, and the row lambda fills the text button. All values are read-only vals
 * with no shared mutable state.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.component.avatar.NovaAvatar
import com.meltarix.portal.android.designsystem.component.button.NovaButtonDefaults
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ChevronDownSmall
import com.meltarix.portal.android.designsystem.icon.outlined.Search
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens

// Shared composable content used by the smart search info list item samples.
object `ComposableSingletons$SmartSearchInfoListItemSamplesKt` {
  /**
   * Wraps the full sample so it can be passed wherever a no-argument composable is expected.
   */
  internal val `lambda$-1206042564`: @Composable () -> Unit = {
    SmartSearchInfoListItemSample()
  }

  internal val `lambda$-1728498659`: @Composable () -> Unit = {
    ShimmeringSmartSearchInfoListItemSample()
  }

  /**
   * A null contentDescription marks the icon as decorative for accessibility services.
   */
  internal val `lambda$-1056609366`: @Composable () -> Unit = {
    Icon(
      imageVector = NovaIcons.Outlined.Search,
      contentDescription = null,
    )
  }

  /**
   * Primary-colored avatar that takes the search icon above as its content.
   */
  internal val `lambda$-1239432705`: @Composable () -> Unit = {
    NovaAvatar(
      color = NovaColor(NovaColorSchemeTokens.Primary),
      content = `lambda$-1056609366`,
    )
  }

  /**
   * Single-line title that is cut with an ellipsis instead of wrapping.
   */
  internal val `lambda$-936545314`: @Composable () -> Unit = {
    Text(
      text = "Kontextbezogener Treffer",
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  }

  /**
   * Body text with no line limit, so it may wrap over several lines.
   */
  internal val `lambda$-633657923`: @Composable () -> Unit = {
    Text(text = "...Abflug nach Mallorca am 15. Juli. Checken Sie jetzt online ein...")
  }

  /**
   * Typed as a RowScope extension to match the content slot of the button below. The inner Row
   * keeps the label and chevron left-aligned and vertically centered.
   */
  internal val `lambda$2036644469`: @Composable RowScope.() -> Unit = {
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(text = "Mehr Anzeigen")
      NovaIcon(
        imageVector = NovaIcons.Outlined.ChevronDownSmall,
        contentDescription = "",
      )
    }
  }

  /**
   * Zero horizontal padding lines the button label up with the surrounding text.
   */
  internal val `lambda$-27883141`: @Composable () -> Unit = {
    NovaTextButton(
      onClick = {
      },
      shape = NovaButtonDefaults.shapes(NovaTheme.shapes.extraSmall),
      contentPadding = PaddingValues(horizontal = 0.dp),
      content = `lambda$2036644469`,
    )
  }

  internal val `lambda$-1400723329`: @Composable () -> Unit = {
    Icon(
      imageVector = NovaIcons.Outlined.Search,
      contentDescription = null,
    )
  }

  /**
   * Same avatar as above, bound to its own icon lambda.
   */
  internal val `lambda$5056340`: @Composable () -> Unit = {
    NovaAvatar(
      color = NovaColor(NovaColorSchemeTokens.Primary),
      content = `lambda$-1400723329`,
    )
  }
}
