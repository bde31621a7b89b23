/*
 * Starts ProfileActivity from the intent that profileActivityIntent builds for an account uuid and
 * reads the uuid back through the companion's extension property. It then finds the Compose root
 * by a depth-first search of the view tree for a ViewRootForTest and flattens the unmerged
 * semantics tree into its texts, which must be exactly the single loading text.
 */
package com.meltarix.portal.android.profile.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.profile.api.profileActivityIntent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile screen opens for the account its intent names and shows its load state. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    /**
     * The view itself if it is a Compose root, else the first match among its children in order,
     * or null.
     */
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    /**
     * Pre-order: a node's own Text values come before those of its children; nodes without Text
     * add nothing.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun profileScreenStartsLoadingForTheAccount() {
        val intent = ApplicationProvider.getApplicationContext<Context>().profileActivityIntent("account-1")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()

        // with(ProfileActivity) brings the companion's accountUuid extension into scope.
        assertEquals("account-1", with(ProfileActivity) { activity.accountUuid })
        val root = activity.window.decorView.composeRoot()!!
        // An exact list, so any other text anywhere in the tree fails the test.
        assertEquals(listOf("Loading state"), root.semanticsOwner.unmergedRootSemanticsNode.texts())
    }
}
