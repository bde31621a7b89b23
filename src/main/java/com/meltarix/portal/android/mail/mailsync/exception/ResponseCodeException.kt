/*
 * Message joins request name and code, e.g. GetSmartFolderMessageIdsCommand_500.
 */
package com.meltarix.portal.android.mail.mailsync.exception

class ResponseCodeException(requestName: String, responseCode: Int): Exception("${requestName}_$responseCode")
