/*
 * Keeps composable lambdas as singleton vals, so each one is created once and reused rather than
 * built again on every recomposition. It defines two empty RowScope slots, one Text slot, two
 * back-navigation slots and two action-row slots. The outer lambdas call inner ones held in other
 * vals of this object. Those references are read only when a lambda runs during composition, after
 * the object is initialized, so the order of declarations does not matter.
 */
package com.meltarix.portal.android.looksui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable

object `ComposableSingletons$TopAppBarsComposableKt` {
    internal val `lambda$_1621880675`: @Composable RowScope.() -> Unit = {}

    internal val `lambda$_1118550181`: @Composable RowScope.() -> Unit = {}

    internal val `lambda$2087475009`: @Composable () -> Unit = {
        Text("Subtext")
    }

    internal val `lambda$1286777169`: @Composable () -> Unit = {
        LooksIconButton { `lambda$769197697`() }
    }

    internal val `lambda$769197697`: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }

    /**
     * The Refresh and Delete icons in this row, and in the matching row below, pass a null
     * contentDescription, so accessibility services read no label for them.
     */
    internal val `lambda$_268413062`: @Composable RowScope.() -> Unit = {
        LooksIconButton { `lambda$1970786378`() }
        LooksIconButton { `lambda$_72098381`() }
    }

    internal val `lambda$1970786378`: @Composable () -> Unit = {
        Icon(Icons.Default.Refresh, contentDescription = null)
    }

    internal val `lambda$_72098381`: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = null)
    }

    internal val `lambda$_2055995871`: @Composable () -> Unit = {
        LooksIconButton { `lambda$_921090319`() }
    }

    internal val `lambda$_921090319`: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }

    internal val `lambda$1272714520`: @Composable RowScope.() -> Unit = {
        LooksIconButton { `lambda$1968420424`() }
        LooksIconButton { `lambda$_1231464961`() }
    }

    internal val `lambda$1968420424`: @Composable () -> Unit = {
        Icon(Icons.Default.Refresh, contentDescription = null)
    }

    internal val `lambda$_1231464961`: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = null)
    }
}
