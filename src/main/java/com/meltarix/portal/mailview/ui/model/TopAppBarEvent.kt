/*
 * Names each action a mail view's top bar can fire, and every event carries the id of the mail it
 * targets. Because the class is sealed, a when over these subclasses can be exhaustive, and only
 * Spam adds data, a folder type.
 */
package com.meltarix.portal.mailview.ui.model

import com.meltarix.portal.android.mail.types.FolderType

sealed class TopAppBarEvent(val mailId: Long) {
    class Delete(mailId: Long) : TopAppBarEvent(mailId)
    class ForceLightBackground(mailId: Long) : TopAppBarEvent(mailId)
    class Forward(mailId: Long) : TopAppBarEvent(mailId)
    class MarkAsUnread(mailId: Long) : TopAppBarEvent(mailId)
    class Move(mailId: Long) : TopAppBarEvent(mailId)
    class Overflow(mailId: Long) : TopAppBarEvent(mailId)
    class Print(mailId: Long) : TopAppBarEvent(mailId)
    class Reply(mailId: Long) : TopAppBarEvent(mailId)
    class ReplyAll(mailId: Long) : TopAppBarEvent(mailId)
    class Spam(mailId: Long, val folderType: FolderType) : TopAppBarEvent(mailId)
    class Star(mailId: Long) : TopAppBarEvent(mailId)
    class Unsubscribe(mailId: Long) : TopAppBarEvent(mailId)
    class Resend(mailId: Long) : TopAppBarEvent(mailId)
    class Recategorize(mailId: Long) : TopAppBarEvent(mailId)
}
