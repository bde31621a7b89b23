/*
 * Accepts a folder name only if, after trimming, it is not blank, does not start with a dot and
 * matches the pattern in full. For example, "  .inbox" trims to ".inbox" and is rejected.
 */
package com.meltarix.portal.ui.foldermanagement.view

import kotlin.text.Regex

internal class FolderNameValidator(private val validCharacters: Regex) : (CharSequence) -> Boolean {
    override fun invoke(folderName: CharSequence): Boolean {
        val folderNameTrimmed = folderName.trim()
        return !(folderNameTrimmed.isBlank() || isDirectoryTraversal(folderNameTrimmed) || hasNone(folderNameTrimmed, validCharacters))
    }

    private fun isDirectoryTraversal(folderName: CharSequence) = folderName.startsWith(".")

    private fun hasNone(text: CharSequence, validation: Regex) = !validation.matches(text)
}
