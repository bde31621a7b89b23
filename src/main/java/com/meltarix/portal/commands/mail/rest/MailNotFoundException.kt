package com.meltarix.portal.commands.mail.rest

/**
 * Represents an error when mails could not be found in backend
 *
 * @param mailCount: amount of mails that could not be found
 */
class MailNotFoundException(mailCount: Int): Exception("$mailCount mails could not be found")
