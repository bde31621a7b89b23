/*
 * Resolves a string resource id through the fragment and shows that text as a snackbar.
 */
package com.meltarix.portal.android.onlinestorage.explorer

private fun showStringResourceSnackbar(fragment: ExplorerFragment, stringResource: Int) {
    fragment.showSnackbar(fragment.getString(stringResource))
}
