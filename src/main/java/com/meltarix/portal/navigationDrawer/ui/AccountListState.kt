/*
 * Two-value state telling whether the account list is expanded or collapsed.
 */
package com.meltarix.portal.navigationDrawer.ui

enum class AccountListState {
    EXPANDED,
    COLLAPSED,
}
