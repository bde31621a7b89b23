package com.meltarix.portal.android.onlinestorage.shares.link

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper

/**
 * This serves as a source of information for <code>ExternalShareContext</code> and it's optional
 * <code>pin</code> objects for the external shares that resources are part of.
 * To pass external shares and resources info, call <code>addExternalResources()</code>
 * and/or <code>addExternalShare()</code>.
 * To retrieve it for a resource, call <code>getExternalResourceShareContextAndPin()</code>.
 *
 * @see ExternalShareContext
 */
class ExternalShareContextProvider : ExternalShareContextLookup, ExternalShareContextEditor {

    /**
     * a map where:
     * * keys are external shares <code>ExternalShareContext</code> objects,
     * * values are <code>pin</code>s that were possibly set for these shares, or <code>null</code> if no pin was set.
     */
    private val externalSharesToPin: MutableMap<ExternalShareContext, String?> = mutableMapOf()

    /**
     * a map for fast look-up of resources in external shares,
     * where keys are the resources' look-up keys,
     * and values are the share hashes of the external shares these resources are part of.
     */
    private val externalResourcesToShareHash: MutableMap<String, String> = mutableMapOf()

    /**
     * Pass the <code>ExternalShareContext</code> and it's optional <code>pin</code> of an external share
     * so that they can be looked-up later in other repositories and services.
     * @param externalShareContext the up-to-date <code>ExternalShareContext</code> of an external share
     * @param pin the optional <code>pin</code> of the shareInfo this <code>externalShareContext</code> is part of
     */
    override fun addExternalShare(externalShareContext: ExternalShareContext, pin: String?) {
        // A later call for an equal context replaces the stored pin, including clearing it with
        // null.
        externalSharesToPin[externalShareContext] = pin
    }

    /**
     * Pass a list of up-to-date resources and their up-to-date corresponding shareInfo,
     * so that they can be looked-up later in other repositories and services.
     */
    override fun addExternalResources(resources: List<Resource>, shareContext: ExternalShareContext) {
        // A resource already mapped is moved to this share's hash; an empty list changes nothing.
        resources.forEach { resource ->
            externalResourcesToShareHash[resource.getLookupTableKey()] = shareContext.shareHash
        }
    }

    /**
     * the resource specific look-up operation:
     * * <code>True</code> if the <code>Resource</code> object is part of an external share,
     * * <code>False</code> otherwise
     */
    override fun isResourceExternal(resource: Resource): Boolean =
        externalResourcesToShareHash.containsKey(resource.getLookupTableKey())

    // Root resources with a known server creation time are keyed by it, all others by their resource id.
    private fun Resource.getLookupTableKey(): String =
        if (ContainerHelper.isRoot(this.resourceId) && this.serverCreationMillis > 0L) {
            // Two different root resources share the same root id, so the creation time is used to
            // tell their entries apart; a time of zero or less falls back to the id.
            this.serverCreationMillis.toString()
        } else {
            this.resourceId
        }

    /**
     * a resource specific look-up operation to retrieve the <code>ExternalShareContext</code> object
     * and the <code>pin</code> stored for its external share.
     * The operation can thus return:
     * * an <code>ExternalShareContextWithPin</code> object with both <code>externalShareContext</code>
     * * and <code>pin</code> (note: pin is optional),
     * * a <code>null</code> value signaling that no <code>externalShareContext</code> info is available.
     */
    override fun getExternalResourceShareContextAndPin(resource: Resource): ExternalShareContextWithPin? {
        // Only the hash is kept per resource, so the full context is found afterwards by searching
        // the stored shares.
        val hash = externalResourcesToShareHash[resource.getLookupTableKey()]
        // No mapping for this resource means null, even when its share itself was added.
        hash?.let { shareHash ->
            val externalShareContext = externalSharesToPin.keys.firstOrNull { shareContext ->
                shareContext.shareHash == shareHash
            }
            // Null if the resources were added but addExternalShare was never called for their
            // share; the search is linear and takes the first context with a matching hash.
            return externalShareContext?.let {
                // The pin may be null here while the context is still returned.
                ExternalShareContextWithPin(externalShareContext, externalSharesToPin[externalShareContext])
            }
        } ?: return null
    }
}
