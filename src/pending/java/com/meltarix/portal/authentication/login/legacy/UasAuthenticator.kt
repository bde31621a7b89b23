/*
 * Opens a session with the UAS service for one account. It looks up the personal agent context
 * location using the account's stored login token, then loads the context from that location. An
 * IOException from either step is rethrown wrapped in a LoginException.
 */
package com.meltarix.portal.authentication.login.legacy

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.rest.PersonalAgentContext
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.authentication.login.legacy.personalagentcontext.LoadPersonalAgentContextUseCase
import com.meltarix.portal.authentication.login.legacy.personalagentcontextlocation.LoadPersonalAgentContextLocationUseCase

import java.io.IOException

class UasAuthenticator(
    private val loadPersonalAgentContext: LoadPersonalAgentContextUseCase,
    private val loadPersonalAgentContextLocation: LoadPersonalAgentContextLocationUseCase,
    private val accountInterfaceJava: AccountInterfaceJava,
    private val uasHost: String,
    private val userName: String?,
    private val serviceId: String
) {
    @Throws(LoginException::class)
    fun createSession(): PersonalAgentContext {
        return try {
            // userName may be null and is passed on unchanged as the user.
            val location: String = loadPersonalAgentContextLocation(
                uasHost = this.uasHost,
                serviceId = this.serviceId,
                token = accountInterfaceJava.loginToken,
                user = userName
            )
            // This step needs the location returned above, so the two calls must stay in this
            // order.
            loadPersonalAgentContext(location)
        } catch (e: IOException) {
            throw LoginException(e)
        }
    }
}
