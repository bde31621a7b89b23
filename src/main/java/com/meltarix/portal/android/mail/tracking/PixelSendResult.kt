/*
 * Outcomes that PixelSender reports for one pixel request.
 */
package com.meltarix.portal.android.mail.tracking

enum class PixelSendResult { SEND, FAILURE, RETRY }
