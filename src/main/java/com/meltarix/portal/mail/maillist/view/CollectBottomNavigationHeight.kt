/*
 * Keeps the swipe container's bottom padding equal to each bottom navigation height the host
 * emits.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.core.view.updatePadding
import com.meltarix.portal.mail.maillist.databinding.MailListFragmentBinding

suspend fun MailListFragment.collectBottomNavigationHeight(binding: MailListFragmentBinding) {
    // A null host or height flow skips collection, and the function returns at once.
    bottomNavigationHost?.bottomNavigationHeightPx?.collect { bottomNavHeight ->
        binding.swipeContainer.apply {
            updatePadding(
                bottom = bottomNavHeight
            )
        }
    }
}
