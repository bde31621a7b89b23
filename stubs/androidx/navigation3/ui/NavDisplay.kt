// Stand-in for androidx.navigation3:navigation3-ui (NavDisplay; served only at 1.1.4, the runtime is 1.0.0):
// shows the last entry of the back stack, animated with the given transitions, and hands system back to onBack.
package androidx.navigation3.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavEntry

@Composable
fun <T : Any> NavDisplay(
    entries: List<NavEntry<T>>,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    onBack: () -> Unit = {},
    transitionSpec: AnimatedContentTransitionScope<NavEntry<T>>.() -> ContentTransform = {
        fadeIn() togetherWith fadeOut()
    },
    popTransitionSpec: AnimatedContentTransitionScope<NavEntry<T>>.() -> ContentTransform = {
        fadeIn() togetherWith fadeOut()
    },
) {
    require(entries.isNotEmpty()) { "NavDisplay entries cannot be empty" }
    BackHandler(enabled = entries.size > 1) { onBack() }
    val previousSize = remember { mutableIntStateOf(entries.size) }
    // A shorter back stack than at the last composition means an entry was popped.
    val isPop = entries.size < previousSize.intValue
    SideEffect { previousSize.intValue = entries.size }
    AnimatedContent(
        targetState = entries.last(),
        modifier = modifier,
        contentAlignment = contentAlignment,
        transitionSpec = { if (isPop) popTransitionSpec() else transitionSpec() },
        contentKey = { it.contentKey },
        label = "NavDisplay",
    ) { entry ->
        entry.Content()
    }
}
