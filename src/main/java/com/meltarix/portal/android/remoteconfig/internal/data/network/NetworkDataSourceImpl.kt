/*
 * Loads the config root for an account strategy. It picks a communicator, fetches with the current
 * request parameters, and turns failed statuses or missing bodies into exceptions instead of
 * returning partial data.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network

import com.meltarix.portal.android.remoteconfig.ConfixRequestParametersProvider
import com.meltarix.portal.android.remoteconfig.internal.data.AccountStrategy
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigRootDto
import retrofit2.HttpException

internal class NetworkDataSourceImpl(
    private val confixCommunicatorProvider: ConfixCommunicatorProvider,
    private val parametersProvider: ConfixRequestParametersProvider,
) : NetworkDataSource {
    @Throws(HttpException::class)
    override suspend fun loadData(accountStrategy: AccountStrategy): ConfigRootDto {
        val communicator = confixCommunicatorProvider.getCommunicator(accountStrategy)

        val response = communicator.fetchConfigSet(parametersProvider.getParameters().asMap())

        // isSuccessful means a 2xx status. Anything else, for example 401 or 500, becomes an
        // HttpException that carries the response.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }

        // A 2xx response with a null body, for example a 204, is an error here, not empty config.
        return response.body() ?: throw EmptyResponseBodyException()
    }
}
