/*
 * Lets a folder source start and stop change notifications, and sets who receives them.
 */
package com.meltarix.portal.ui.maillist

interface MailListObserver {

    fun register()

    fun unregister()

    fun setMailListUpdateObserver(mailListUpdateObserver: MailListUpdateObserver)

}
