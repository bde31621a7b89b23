/*
 * Holds five fixed welcome-tour screens as pairs of composable lambdas. In each pair, the first
 * builds a ScreenUiDefinition from hard-coded strings, a resource ID and a
 * ButtonId-to-ButtonUiDefinition map, then passes it to SingleScreen. The second lambda hands the
 * first to NovaScaffold as its content slot. The pairs differ in variant (Default or
 * GmxRebranding), in which optional texts are null and in how many buttons the map holds.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.mail.welcometour.R
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId

/**
 * Sample screens of the welcome tour, each wrapped in a [NovaScaffold].
 */
object `ComposableSingletons$WelcomeTourMainScreenKt` {
  /**
   * Example A fills every text slot and maps three buttons. ACTIVATE and SKIP both lead to
   * NEXT_STEP, so they differ only in label, while TIP leads to PREMIUM. The trailing arguments 1,
   * 3, true and the empty lambda recur in every screen here except E.
   */
  internal val `lambda$737041791`: @Composable (PaddingValues) -> Unit = { _ ->
      SingleScreen(
        ScreenUiDefinition.Default(
          ScreenId.SUCCESS_DEFAULT,
          "Example A",
          "Lorem ipsum dolo sit amet",
          R.raw.welcome_tour_breaking_news_notification_screen,
          "Small text",
          "Make your inbox ad-free.",
          "Enjoy a cleaner, more organized inbox without ads \u2014 plus extra storage space if you want it.",
          mapOf(
            ButtonId.ACTIVATE to ButtonUiDefinition("Activate", ActionId.NEXT_STEP),
            ButtonId.SKIP to ButtonUiDefinition("Next", ActionId.NEXT_STEP),
            ButtonId.TIP to ButtonUiDefinition("See Upgrades", ActionId.PREMIUM),
          ),
        ),
        1,
        3,
        true,
        {},
      )
  }

  /**
   * The scaffold passes its PaddingValues to the content, but the content's `_` parameter discards
   * them, so they never reach SingleScreen.
   */
  internal val `lambda$-270405466`: @Composable () -> Unit = {
      NovaScaffold(content = `lambda$737041791`)
  }

  /**
   * Matches A except for ScreenId NEWS_NOTIFICATIONS and both texts after "Small text" being null,
   * which leaves only the ACTIVATE and SKIP buttons.
   */
  internal val `lambda$-1705768845`: @Composable (PaddingValues) -> Unit = { _ ->
      SingleScreen(
        ScreenUiDefinition.Default(
          ScreenId.NEWS_NOTIFICATIONS,
          "Example B",
          "Lorem ipsum dolo sit amet",
          R.raw.welcome_tour_breaking_news_notification_screen,
          "Small text",
          null,
          null,
          mapOf(
            ButtonId.ACTIVATE to ButtonUiDefinition("Activate", ActionId.NEXT_STEP),
            ButtonId.SKIP to ButtonUiDefinition("Next", ActionId.NEXT_STEP),
          ),
        ),
        1,
        3,
        true,
        {},
      )
  }

  /**
   * Wraps Example B in the scaffold, like the other wrappers.
   */
  internal val `lambda$-2003262676`: @Composable () -> Unit = {
      NovaScaffold(content = `lambda$-1705768845`)
  }

  /**
   * The GmxRebranding variant takes no "Small text" argument and uses a drawable where Default
   * uses a raw resource, so two strings follow the image instead of three.
   */
  internal val `lambda$1074705697`: @Composable (PaddingValues) -> Unit = { _ ->
      SingleScreen(
        ScreenUiDefinition.GmxRebranding(
          ScreenId.AUTO_UPLOAD_GMX_U30,
          "Example C",
          "Example Body C",
          R.drawable.welcome_tour_gmx_u30_auto_upload_image,
          "Make your inbox ad-free.",
          "Enjoy a cleaner, more organized inbox without ads \u2014 plus extra storage space if you want it.",
          mapOf(
            ButtonId.ACTIVATE to ButtonUiDefinition("Activate", ActionId.NEXT_STEP),
            ButtonId.SKIP to ButtonUiDefinition("Next", ActionId.NEXT_STEP),
            ButtonId.TIP to ButtonUiDefinition("See Upgrades", ActionId.PREMIUM),
          ),
        ),
        1,
        3,
        true,
        {},
      )
  }

  /**
   * Wraps Example C.
   */
  internal val `lambda$-2104772262`: @Composable () -> Unit = {
      NovaScaffold(content = `lambda$1074705697`)
  }

  /**
   * Example D is C with both trailing texts null and the TIP entry dropped, leaving a two-entry
   * map.
   */
  internal val `lambda$-147258375`: @Composable (PaddingValues) -> Unit = { _ ->
      SingleScreen(
        ScreenUiDefinition.GmxRebranding(
          ScreenId.AUTO_UPLOAD_GMX_U30,
          "Example D",
          "Example Body D",
          R.drawable.welcome_tour_gmx_u30_auto_upload_image,
          null,
          null,
          mapOf(
            ButtonId.ACTIVATE to ButtonUiDefinition("Activate", ActionId.NEXT_STEP),
            ButtonId.SKIP to ButtonUiDefinition("Next", ActionId.NEXT_STEP),
          ),
        ),
        1,
        3,
        true,
        {},
      )
  }

  /**
   * Wraps Example D.
   */
  internal val `lambda$-66757152`: @Composable () -> Unit = {
      NovaScaffold(content = `lambda$-147258375`)
  }

  /**
   * Example E sets the small-text slot to null but fills the two later texts. Its single entry
   * uses the ACTIVATE key with the label "Next", and its first integer argument is 0 rather than
   * 1.
   */
  internal val `lambda$-1258785853`: @Composable (PaddingValues) -> Unit = { _ ->
      SingleScreen(
        ScreenUiDefinition.Default(
          ScreenId.NEWS_NOTIFICATIONS,
          "Example E",
          "ipsum, ergo lorem",
          R.raw.welcome_tour_breaking_news_notification_screen,
          null,
          "tip",
          "Attention: this is a tip",
          mapOf(
            ButtonId.ACTIVATE to ButtonUiDefinition("Next", ActionId.NEXT_STEP),
          ),
        ),
        0,
        3,
        true,
        {},
      )
  }

  /**
   * Wraps Example E.
   */
  internal val `lambda$-1891160022`: @Composable () -> Unit = {
      NovaScaffold(content = `lambda$-1258785853`)
  }
}
