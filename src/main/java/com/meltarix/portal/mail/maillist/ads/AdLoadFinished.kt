/*
 * Singleton marker emitted to the loader's onAdLoadedProcessor after an ad load.
 */
package com.meltarix.portal.mail.maillist.ads

object AdLoadFinished
