/*
 * Maps a list index to the content type the supplied function gives that item.
 */
package com.meltarix.portal.mail.maillist.view

class MailListLazyColumnContentType(
    private val contentType: (item: MailListScreen.MailListItem) -> Any?,
    private val items: List<MailListScreen.MailListItem>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType.invoke(items[index])
}
