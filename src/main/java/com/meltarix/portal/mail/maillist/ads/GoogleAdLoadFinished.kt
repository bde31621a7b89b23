/*
 * Declares a class with no members and no constructor parameters.
 */
package com.meltarix.portal.mail.maillist.ads

class GoogleAdLoadFinished
