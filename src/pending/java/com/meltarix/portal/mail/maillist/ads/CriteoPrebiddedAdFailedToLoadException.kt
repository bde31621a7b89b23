/*
 * Carries a Criteo error code's name as its exception message.
 */
package com.meltarix.portal.mail.maillist.ads

import com.criteo.publisher.CriteoErrorCode

class CriteoPrebiddedAdFailedToLoadException(errorCode: CriteoErrorCode) : Exception(errorCode.name)
