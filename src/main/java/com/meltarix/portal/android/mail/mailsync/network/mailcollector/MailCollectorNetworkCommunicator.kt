/*
 * Contract for asking the mail collector to run, as a suspending call.
 */
package com.meltarix.portal.android.mail.mailsync.network.mailcollector

import okhttp3.ResponseBody
import retrofit2.Response

interface MailCollectorNetworkCommunicator {

    suspend fun triggerMailCollector(): Response<ResponseBody>

}
