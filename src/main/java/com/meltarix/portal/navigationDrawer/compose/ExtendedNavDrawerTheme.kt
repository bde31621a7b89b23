/*
 * Supplies the navigation drawer's theme, a Compose host for fragments, and shared click and
 * context helpers. ExtendedNavDrawerTheme applies LooksTheme, then publishes content color,
 * section color, selection color and header text style through composition locals for drawer
 * composables, all inside an elevated Surface. FragmentContainer creates a FragmentContainerView
 * with a saveable id, commits a caller-configured transaction into it, and removes the hosted
 * fragment when it leaves the composition. The remaining helpers build ripple-clickable modifiers
 * and walk context wrappers to find an Activity.
 */
package com.meltarix.portal.navigationDrawer.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.findFragment
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksContentAlpha
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.looksContentColorFor

/**
 * Static locals make a changed value recompose the whole provided subtree; the Unspecified
 * defaults are what readers get outside ExtendedNavDrawerTheme.
 */
internal val LocalNavDrawerSectionColor: ProvidableCompositionLocal<Color> = staticCompositionLocalOf { Color.Unspecified }
internal val LocalNavDrawerSelectionColor: ProvidableCompositionLocal<Color> = staticCompositionLocalOf { Color.Unspecified }
/**
 * This local has no usable default, so reading it outside ExtendedNavDrawerTheme throws.
 */
internal val LocalNavDrawerHeaderTextStyle: ProvidableCompositionLocal<TextStyle> = staticCompositionLocalOf<TextStyle> { error("NavDrawer header text style should be defined") }

@Composable
internal fun ExtendedNavDrawerTheme(brand: LooksBrand? = LooksBrand.brand, content: @Composable () -> Unit) {
    // A null brand falls back to LooksBrand.brand, the same value as the parameter default.
    LooksTheme(brand = brand ?: LooksBrand.brand) {
        // Provided inside LooksTheme so LooksTheme.colors already reflects the chosen brand; the
        // selection color is primaryVariant with its alpha replaced by
        // LooksContentAlpha.selection.
        CompositionLocalProvider(
            LocalContentColor provides looksContentColorFor(LooksTheme.colors.background),
            LocalNavDrawerSectionColor provides LooksTheme.colors.textColorTertiary,
            LocalNavDrawerSelectionColor provides LooksTheme.colors.primaryVariant.copy(alpha = LooksContentAlpha.selection),
            LocalNavDrawerHeaderTextStyle provides createNavDrawerHeaderTextStyle()
        ) {
            Surface(
                color = LooksTheme.colors.background,
                elevation = 4.dp,
                content = content
            )
        }
    }
}

/**
 * includeFontPadding = false drops the extra platform padding above and below the glyphs.
 */
private fun createNavDrawerHeaderTextStyle() = TextStyle(
    fontSize = 21.sp,
    fontWeight = FontWeight.Light,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
)

@Suppress("INACCESSIBLE_TYPE")
@Composable
internal fun FragmentContainer(
    modifier: Modifier = Modifier,
    allowStateLoss: Boolean = false,
    configureTransaction: (FragmentTransaction, containerId: Int) -> Unit
) {
    val localView = LocalView.current
    // Keyed on localView, so the parent fragment lookup runs again only when the hosting view
    // changes.
    val parentFragment = remember(localView) {
        try {
            localView.findFragment<Fragment>()
        } catch (e: IllegalStateException) {
            // findFragment() throws if no parent could be found.
            null
        }
    }
    // rememberSaveable keeps the same id across recreation, so the fragment manager can restore
    // its fragment into a container with a matching id.
    val containerId = rememberSaveable { mutableIntStateOf(View.generateViewId()) }
    // Holds the created container so onDispose can find the hosted fragment by the container's id.
    val innerContainerView = remember { mutableStateOf<View?>(null) }

    AndroidView(
        factory = remember(localView) {
            { context ->
                FragmentContainerView(context).also { fcv ->
                    fcv.id = containerId.intValue

                    // Always prefer using a child fragment, if we can.
                    val fragmentManager = parentFragment?.childFragmentManager ?: (context as? FragmentActivity)?.supportFragmentManager
                    // With neither a parent fragment nor a FragmentActivity context, no
                    // transaction runs and the container stays empty.
                    if (fragmentManager != null) {
                        val transaction = fragmentManager.beginTransaction()
                        configureTransaction(transaction, fcv.id)
                        // commit() throws once the manager's state is saved;
                        // commitAllowingStateLoss lets the transaction go through anyway, at the
                        // risk of it being lost on restore.
                        if (allowStateLoss) {
                            transaction.commitAllowingStateLoss()
                        } else {
                            transaction.commit()
                        }
                    }
                    innerContainerView.value = fcv
                }
            }
        },
        modifier = modifier,
        update = {}
    )

    val currentContext = LocalContext.current
    // Keyed on the view, context and holder, so a change to any of them runs onDispose for the old
    // setup before the new effect starts.
    DisposableEffect(localView, currentContext, innerContainerView) {
        onDispose {
            // Remove the fragment hosted in the container when it leaves the composition.
            val fragmentManager = parentFragment?.childFragmentManager ?: (currentContext as? FragmentActivity)?.supportFragmentManager
            val containerView = innerContainerView.value
            // Removal is skipped after state is saved, since committing then would throw; the
            // fragment stays in the manager in that case.
            if (fragmentManager != null && containerView != null && !fragmentManager.isStateSaved) {
                fragmentManager.findFragmentById(containerView.id)?.let { existingFragment ->
                    fragmentManager.beginTransaction().remove(existingFragment).commit()
                }
            }
        }
    }
}

/**
 * For example ifTrue(false) { padding(8.dp) } never calls builder and returns this unchanged,
 * because then(Modifier) adds nothing.
 */
internal inline fun Modifier.ifTrue(value: Boolean, builder: () -> Modifier): Modifier {
    return then(if (value) builder() else Modifier)
}

/**
 * composed lets remember and the LooksTheme color read run per element inside composition; the
 * ripple is clipped to the element's bounds.
 */
internal fun Modifier.primaryVarColorRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = true, color = LooksTheme.colors.primaryVariant),
        enabled = true,
        onClick = onClick
    )
}

/**
 * Unbounded ripple drawn as a 27.dp-radius circle around the touch, past the element's bounds.
 */
internal fun Modifier.bigCircularRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = false, radius = 27.dp),
        enabled = true,
        onClick = onClick
    )
}

/**
 * Same as bigCircularRippleClickable except the caller supplies the unbounded ripple radius.
 */
internal fun Modifier.halfScreenCircularRippleClickable(rippleRadius: Dp, onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = false, radius = rippleRadius),
        enabled = true,
        onClick = onClick
    )
}

/**
 * Follows the baseContext chain and returns the first Activity; reaching a context that is not a
 * ContextWrapper ends the walk with null.
 */
internal fun Context.findActivity(): Activity? {
    var currentContext = this
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) return currentContext
        currentContext = currentContext.baseContext
    }
    return null
}
