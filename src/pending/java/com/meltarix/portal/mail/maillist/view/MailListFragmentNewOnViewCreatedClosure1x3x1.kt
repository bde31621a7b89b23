package com.meltarix.portal.mail.maillist.view

// Shows either the mail list or the empty layout of the given fragment.
internal class MailListFragmentNewOnViewCreatedClosure1x3x1(private val fragment: MailListFragmentNew) : () -> Unit {
    /**
     * Holds the fragment so the list-or-empty decision can run later, when this is invoked, rather
     * than at construction.
     */
    override fun invoke() {
        fragment.showListOrEmptyLayout()
    }
}
