/*
 * Base for operations that run wholly on the device: the method is fixed to NONE, the body is
 * empty, no response type is built, and database sync and URL conversion do nothing. Subclasses do
 * their work in performLocalOperation and decide what its Boolean result means.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.os.Parcel

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.EmptyBodyBuilder

/**
 * An operation that does no network io.
 */
abstract class AbstractLocalOperation :
    AbstractRestFSOperation<Unit> {
    constructor(accountId: AccountId) : super(Method.NONE, accountId)

    override fun builder(): AbstractBodyBuilder {
        return EmptyBodyBuilder()
    }

    override fun syncLocalDB(context: Context, responsePojo: Unit?, headers: Map<String, String>) {
    }

    /**
     * No Jackson type is built, which matches the Unit response.
     */
    override fun getResponseType(factory: TypeFactory): JavaType? {
        return null
    }

    override fun convertURLsToInternalIds(responseWithRelativePaths: Unit?) {
    }

    abstract fun performLocalOperation(ctx: Context): Boolean

    internal constructor(parcel: Parcel) : super(parcel) {}
}
