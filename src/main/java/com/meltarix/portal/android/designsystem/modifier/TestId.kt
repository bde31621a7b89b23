package com.meltarix.portal.android.designsystem.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Adds a test identifier to a composable
 * for UI testing purposes.
 *
 * This modifier wraps the component in a
 * [Modifier.semantics] block to ensure the identifier
 * is exposed as a `testTagsAsResourceId`. This is
 * particularly useful for automated testing frameworks
 * like Appium or UI Automator that rely on resource IDs
 * to identify elements within the view hierarchy.
 *
 * @param id The unique identifier for the test tag.
 * This value will be used for lookups in
 * resource-id based testing tools.
 *
 * @return A [Modifier] instance containing the
 * test identifier information.
 */
fun Modifier.testId(id: String): Modifier = this
    .semantics {
        // Without this flag, testTag stays only in Compose semantics, and resource-id based tools
        // cannot see it. The flag applies to this node and its descendants.
        testTagsAsResourceId = true
    }
    .testTag(id)
