/*
 * Keeps composable lambdas in one object so the drawer preview can pass them as ready-made slot
 * content. Four of them emit nothing and fill the folder items' divider slots, and one draws the
 * settings icon for the footer. The preview lambda stacks the header, a divider, three sample
 * folder items, a second divider and the settings footer in a single Column. Every field is a var,
 * so callers get whichever lambda the field holds when they read it.
 */
package com.meltarix.portal.navigationDrawer.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meltarix.portal.mail.R

import timber.log.Timber

/**
 * Singleton composable lambdas used by the navigation drawer components and their preview.
 */
@Suppress("MoveLambdaOutsideParentheses")
internal object `ComposableSingletons$NavigationDrawerComponentsKt` {

  /**
   * Emits no UI; the preview hands it to the Favorites item as itemsDivider, so that slot stays
   * empty.
   */
  internal var `lambda$-1317308258`: @Composable () -> Unit =
    @Composable { }
  internal var `lambda$1363225958`: @Composable () -> Unit =
    @Composable { }
  /**
   * Empty content as well; used as the Spam item's divider slot.
   */
  internal var `lambda$1496939158`: @Composable () -> Unit =
    @Composable { }
  /**
   * Empty content as well; used as the Inbox item's divider slot.
   */
  internal var `lambda$1610549653`: @Composable () -> Unit =
    @Composable { }
  /**
   * The settings_action string is used both as the footer's link text and as this icon's content
   * description, so both carry the same label.
   */
  internal var `lambda$2115342522`: @Composable () -> Unit =
    @Composable {
      Icon(
        painter = painterResource(id = R.drawable.settings_ic_general_settings),
        contentDescription = stringResource(id = R.string.settings_action),
        modifier = Modifier.size(24.dp)
      )
    }

  // Preview content: header, sample folder items and the settings footer
  internal var `lambda$-1836746638`: @Composable () -> Unit =
    @Composable {
      // Top arrangement and Start alignment are the Column defaults, so the children stack from
      // the top-left in call order.
      Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        NavDrawerHeader(
          title = R.string.mail_navigation_drawer_title,
          icon = R.drawable.brand_drawer_logo
        )
        NavDrawerDivider()
        // All three samples use badge 0, and only Inbox is selected, so the preview shows the
        // selected and unselected looks side by side.
        NavDrawerListItem(
          isSelected = false,
          item = DrawerListItemRepresentation(
            label = "Favorites",
            icon = com.meltarix.portal.mail.maillist.R
              .drawable.ic_mail_navigationdrawer_folder_favorite,
            badge = 0
          ),
          onClick = {
            Timber.tag("NavigationDrawerHeaderPreview").d("Item Favourite has been clicked!")
          },
          contentDescription = "Navigation Drawer Item Favourite",
          itemsDivider = `ComposableSingletons$NavigationDrawerComponentsKt`.`lambda$-1317308258`
        )
        NavDrawerListItem(
          isSelected = true,
          item = DrawerListItemRepresentation(
            label = "Inbox",
            icon = com.meltarix.portal.mail.maillist.R
              .drawable.ic_mail_navigationdrawer_folder_inbox,
            badge = 0
          ),
          onClick = {
            Timber.tag("NavigationDrawerHeaderPreview").d("Item Inbox has been clicked!")
          },
          contentDescription = "Navigation Drawer Item Inbox",
          itemsDivider = `ComposableSingletons$NavigationDrawerComponentsKt`.`lambda$1610549653`
        )
        NavDrawerListItem(
          isSelected = false,
          item = DrawerListItemRepresentation(
            label = "Spam",
            icon = com.meltarix.portal.mail.maillist.R
              .drawable.ic_mail_navigationdrawer_folder_spam,
            badge = 0
          ),
          onClick = {
            Timber.tag("NavigationDrawerHeaderPreview").d("Item Spam has been clicked!")
          },
          contentDescription = "Navigation Drawer Item Spam",
          itemsDivider = `ComposableSingletons$NavigationDrawerComponentsKt`.`lambda$1496939158`
        )
        NavDrawerDivider()
        // The footer receives the settings icon lambda as its element slot.
        NavDrawerFooterListItem(
          link = R.string.settings_action,
          drawerItemCallback = {
            Timber.tag("NavigationDrawerHeaderPreview").d("Settings is clicked!")
          },
          element = `ComposableSingletons$NavigationDrawerComponentsKt`.`lambda$2115342522`
        )
      }
    }
}
