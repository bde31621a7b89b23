/*
 * Maps a list index to the key the supplied function gives that item.
 */
package com.meltarix.portal.mail.maillist.view

class MailListLazyColumnItemKey(
    private val key: (item: MailListScreen.MailListItem) -> Any,
    private val items: List<MailListScreen.MailListItem>
) : (Int) -> Any {
    override fun invoke(index: Int) = key.invoke(items[index])
}
