/*
 * Holds one folder's mail-list wiring: its delete handler, the actions the list offers, and an
 * optional item-click executor that defaults to null.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.ui.maillist.DeleteAction
import com.meltarix.portal.ui.maillist.MailListAction
import com.meltarix.portal.ui.maillist.MailListItemClickExecutor

class MailListConnector(
    val deleteAction: DeleteAction,
    val supportedActions: List<MailListAction>,
    val listItemClickExecutor: MailListItemClickExecutor? = null
)
