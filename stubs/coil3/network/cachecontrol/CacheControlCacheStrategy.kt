// Stands in for CacheControlCacheStrategy of io.coil-kt.coil3:coil-network-cache-control (not served, deps.md): the
// network cache strategy that follows the HTTP Cache-Control headers. A cached image is used while its max-age
// (counted from when it was received) has not run out and it was not marked no-cache; a response marked no-store is
// not cached.
package coil3.network.cachecontrol

import coil3.annotation.ExperimentalCoilApi
import coil3.network.CacheStrategy
import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import coil3.request.Options

@OptIn(ExperimentalCoilApi::class)
class CacheControlCacheStrategy(
    private val now: () -> Long = System::currentTimeMillis,
) : CacheStrategy {

    override suspend fun read(
        cacheResponse: NetworkResponse,
        networkRequest: NetworkRequest,
        options: Options,
    ): CacheStrategy.ReadResult {
        val directives = directives(cacheResponse)
        val maxAgeSeconds = directives["max-age"]?.toLongOrNull()
        val fresh = "no-cache" !in directives && maxAgeSeconds != null &&
            now() - cacheResponse.responseMillis < maxAgeSeconds * 1000
        return if (fresh) CacheStrategy.ReadResult(cacheResponse) else CacheStrategy.ReadResult(networkRequest)
    }

    override suspend fun write(
        cacheResponse: NetworkResponse?,
        networkRequest: NetworkRequest,
        networkResponse: NetworkResponse,
        options: Options,
    ): CacheStrategy.WriteResult =
        if ("no-store" in directives(networkResponse)) {
            CacheStrategy.WriteResult.DISABLED
        } else {
            CacheStrategy.WriteResult(networkResponse)
        }

    /** The Cache-Control directives of a response, names in lower case, with their values where they have one. */
    private fun directives(response: NetworkResponse): Map<String, String?> =
        response.headers.getAll("Cache-Control")
            .flatMap { it.split(',') }
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .associate { directive ->
                val name = directive.substringBefore('=').trim().lowercase()
                val value = if ('=' in directive) directive.substringAfter('=').trim().trim('"') else null
                name to value
            }
}
