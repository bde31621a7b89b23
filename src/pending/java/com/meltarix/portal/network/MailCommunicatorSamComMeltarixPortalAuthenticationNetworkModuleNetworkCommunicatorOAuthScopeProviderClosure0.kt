package com.meltarix.portal.network

import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to the OAuthScopeProvider interface. Two adapters built from the same
 * function compare equal, so they act as one provider when compared or used as keys.
 */
internal class MailCommunicatorSamComMeltarixPortalAuthenticationNetworkModuleNetworkCommunicatorOAuthScopeProviderClosure0(
    private val function: (PacsAndResolver) -> String
) : ModuleNetworkCommunicator.OAuthScopeProvider, FunctionAdapter {
    /**
     * The wrapped function this provider delegates to.
     */
    override val functionDelegate: Function<*>
        get() = function

    /**
     * Gets the scope for the given [PacsAndResolver] by invoking the wrapped function.
     * @param resolver The [PacsAndResolver] to define the scope.
     * @return The scope as string.
     */
    override fun getScope(resolver: PacsAndResolver): String {
        return function.invoke(resolver)
    }

    /**
     * Equality goes by the wrapped function alone, so equals and hashCode must both derive from
     * functionDelegate to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is ModuleNetworkCommunicator.OAuthScopeProvider
                && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
