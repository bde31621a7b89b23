/*
 * A sealed set of name field states, so a when over it can cover all five cases without an else
 * branch.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.resourcebrowser

internal sealed interface NameEntryFieldState {
    data object Valid : NameEntryFieldState
    data object Initial : NameEntryFieldState
    data object Empty : NameEntryFieldState
    data object TooLong: NameEntryFieldState
    data object RestrictedCharacters: NameEntryFieldState
}
