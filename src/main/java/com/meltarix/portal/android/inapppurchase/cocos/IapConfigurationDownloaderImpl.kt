/*
 * Downloads in-app-purchase configuration from each request executor in turn, checks it against
 * Play Store data and stores the result per module type. download() runs on the IO dispatcher and
 * uses an atomic flag so only one pass proceeds at a time. For each executor it waits on a
 * callback request and turns premium-format documents into the legacy shape. It then fetches Play
 * Store data for the referenced product IDs, filters products and entry points through the
 * validator, and replaces that module's rows in one database transaction. A failure for one
 * executor is logged and the loop moves on to the next.
 */
package com.meltarix.portal.android.inapppurchase.cocos

import com.meltarix.portal.android.cocos.CocosCallback
import com.meltarix.portal.android.cocos.CocosException
import com.meltarix.portal.android.cocos.CocosRequestExecutor
import com.meltarix.portal.android.inapppurchase.billing.PlayStoreData
import com.meltarix.portal.android.inapppurchase.billing.PlayStoreDataFetcher
import com.meltarix.portal.android.inapppurchase.cocos.entities.CocosEntryPoints
import com.meltarix.portal.android.inapppurchase.cocos.entities.CocosPremiumEntryPoint
import com.meltarix.portal.android.inapppurchase.cocos.entities.CocosPremiumProduct
import com.meltarix.portal.android.inapppurchase.cocos.entities.CocosProduct
import com.meltarix.portal.android.inapppurchase.cocos.entities.IapCocosConfigDocument
import com.meltarix.portal.android.inapppurchase.cocos.entities.convertToHighlightEntityList
import com.meltarix.portal.android.inapppurchase.cocos.entities.convertToProductEntity
import com.meltarix.portal.android.inapppurchase.cocos.entities.mapToEntryPointEntity
import com.meltarix.portal.android.inapppurchase.cocos.entities.mapToXRefEntityList
import com.meltarix.portal.android.inapppurchase.cocos.entities.toCocosEntryPoint
import com.meltarix.portal.android.inapppurchase.cocos.entities.toCocosProduct
import com.meltarix.portal.android.inapppurchase.di.IAPScope
import com.meltarix.portal.android.inapppurchase.persistence.ProductsDatabase
import com.meltarix.portal.android.inapppurchase.persistence.dao.EntryPointDao
import com.meltarix.portal.android.inapppurchase.persistence.dao.EntryPointProductXRefDao
import com.meltarix.portal.android.inapppurchase.persistence.dao.HighlightDao
import com.meltarix.portal.android.inapppurchase.persistence.dao.ProductDao
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@IAPScope
internal class IapConfigurationDownloaderImpl(
    private val requestExecutors: CocosRequestExecutors,
    private val database: ProductsDatabase,
    private val playStoreDataFetcher: PlayStoreDataFetcher,
    private val configValidator: ConfigValidator,
    @Dispatcher(UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) : IapConfigurationDownloader {

    private val productsDao: ProductDao = database.productsDao()
    private val entryPointDao: EntryPointDao = database.entryPointDao()
    private val productHighlightsDao: HighlightDao = database.productHighlightsDao()
    private val entryPointProductXRefDao: EntryPointProductXRefDao = database.entryPointProductXRefDao()
    /**
     * True while a pass is running. It is set by compareAndSet in shouldStartIapDownload and
     * cleared only by downloadFinished, after the last executor or on cancellation.
     */
    private val isDownloadStarted = AtomicBoolean(false)
    private val clearDatabase = AtomicBoolean(true)

    override suspend fun download() {
        withContext(ioDispatcher) {
            if (!shouldStartIapDownload()) {
                return@withContext
            }

            // Each executor has its own try, so an error in one does not stop later ones. The
            // index is kept so downloadFinished can tell when the last one is done.
            for (index in 0 until requestExecutors.cocosRequestExecutorList.size) {
                val requestExecutor = requestExecutors.cocosRequestExecutorList[index]
                // Executors that are not IapCocosRequestExecutor get an empty module type, so
                // their rows are cleared and stored under the empty string.
                val moduleType = getCocosRequestModuleType(requestExecutor)
                try {
                    val cocosResult: IapCocosConfigDocument =
                        requestCocosResult(requestExecutor)
                    // Product IDs from all products are flattened and deduplicated before the
                    // lookup, so [a, b] and [b, c] become [a, b, c].
                    val playStoreData: PlayStoreData = playStoreDataFetcher.fetchPlayStoreData(
                        cocosResult.cocosProducts.flatMap { cocosProduct: CocosProduct ->
                            cocosProduct.productIds
                        }.distinct()
                    )
                    val validatedProducts = configValidator.filterOutAndValidateProducts(
                        cocosResult.cocosProducts,
                        playStoreData
                    )

                    // Entry points are filtered against the keys of the validated product map, not
                    // against the raw config product list.
                    val validEntryPoints = configValidator.filterOutInvalidEntryPoints(
                        cocosResult.cocosEntryPoints,
                        validatedProducts.keys
                    )

                    persistCocosAndPlayStoreData(
                        products = validatedProducts,
                        entryPoints = validEntryPoints,
                        moduleType = moduleType
                    )
                } catch (e: CancellationException) {
                    // Reset the flags so a later download() is not locked out, then let the
                    // cancellation propagate.
                    downloadFinished(requestExecutors.cocosRequestExecutorList.lastIndex)
                    throw e
                } catch (e: java.lang.Exception) {
                    // Any other failure is only logged. Since persisting is the last step, nothing
                    // is written for this executor unless it gets that far.
                    Timber.e(e)
                } finally {
                    downloadFinished(index)
                }
            }
        }
    }

    /**
     * Returns false without touching the flag when there are no executors. Otherwise only the
     * caller that flips the flag from false to true proceeds, and a concurrent caller returns at
     * once instead of waiting for the running pass.
     */
    private fun shouldStartIapDownload(): Boolean {
        return requestExecutors.cocosRequestExecutorList.isNotEmpty() &&
                isDownloadStarted.compareAndSet(false, true)
    }

    private fun <T> getCocosRequestModuleType(cocosRequestExecutor: CocosRequestExecutor<T>): String {
        return when (cocosRequestExecutor) {
            is IapCocosRequestExecutor ->
                cocosRequestExecutor.moduleType
            else -> ""
        }
    }

    /**
     * Resets only when currentIndex is at or past the last index. With three executors (lastIndex
     * 2), calls with 0 and 1 do nothing and 2 resets. Cancellation passes lastIndex, so the reset
     * happens whatever index was reached.
     */
    private fun downloadFinished(currentIndex: Int) {
        if (currentIndex >= requestExecutors.cocosRequestExecutorList.lastIndex) {
            isDownloadStarted.set(false)
            clearDatabase.set(true)
        }
    }

    @Throws(CocosException::class)
    private suspend fun requestCocosResult(
        cocosRequestExecutor: CocosRequestExecutor<IapCocosConfigDocument>
    ): IapCocosConfigDocument {
        // Bridges the callback API to a suspend call: it resumes with the converted document or
        // throws the CocosException. suspendCoroutine allows one resume only and does not react to
        // cancellation while waiting.
        return suspendCoroutine { continuation ->
            cocosRequestExecutor.executeCocosRequest(object :
                CocosCallback<IapCocosConfigDocument> {
                override fun onSuccess(result: IapCocosConfigDocument) {
                    Timber.d("DownloadIAPConfiguration got result: %s", result)
                    continuation.resume(convertPremiumToLegacyFormat(result))
                }

                override fun onError(exception: CocosException) {
                    Timber.e(exception, "CoCoS config request failed.")
                    continuation.resumeWithException(exception)
                }
            })
        }
    }

    private fun persistCocosAndPlayStoreData(
        products: Map<String, ProductUnion>,
        entryPoints: List<CocosEntryPoints>,
        moduleType: String
    ) {
        val entryPointEntities =
            entryPoints.map { entryPoint: CocosEntryPoints ->
                mapToEntryPointEntity(entryPoint, moduleType)
            }

        val entryPointProductXRefEntities =
            entryPoints.flatMap { entryPoint: CocosEntryPoints ->
                entryPoint.mapToXRefEntityList(moduleType)
            }

        // Highlights and products are tagged with the device's default language at the time of
        // persisting.
        val productHighlights =
            products.values.flatMap { productUnion: ProductUnion ->
                convertToHighlightEntityList(
                    cocosProduct = productUnion.cocos,
                    languageCode = Locale.getDefault().language,
                    moduleType = moduleType
                )
            }

        val productEntities = products.values.map { productUnion: ProductUnion ->
            convertToProductEntity(
                cososProduct = productUnion.cocos,
                playStoreDetail = productUnion.playStore,
                moduleType = moduleType,
                languageCode = Locale.getDefault().language
            )
        }

        // The four clears and four inserts run in one transaction, so readers do not see this
        // module's tables emptied but not yet refilled.
        database.runInTransaction {
            productsDao.clear(moduleType)
            entryPointDao.clear(moduleType)
            productHighlightsDao.clear(moduleType)
            entryPointProductXRefDao.clear(moduleType)
            productsDao.insert(productEntities)
            entryPointDao.insert(entryPointEntities)
            productHighlightsDao.insert(productHighlights)
            entryPointProductXRefDao.insert(entryPointProductXRefEntities)
        }
    }

    /**
     * If the document has any premium entry points, its entry points and products are replaced
     * wholesale by ones derived from them. Otherwise it is returned unchanged.
     */
    internal fun convertPremiumToLegacyFormat(result: IapCocosConfigDocument): IapCocosConfigDocument {
        return if (result.premiumEntryPoints.isEmpty()) {
            result
        } else {
            val entryPointsFromPremium: List<CocosEntryPoints> =
                result.premiumEntryPoints.map { it.toCocosEntryPoint }

            // Products are flattened across all premium entry points without deduplication: entry
            // points with 2 and 3 products give 2 entry points and 5 products.
            val productsFromPremium: List<CocosProduct> =
                result.premiumEntryPoints.flatMap { cocosEntryPoint: CocosPremiumEntryPoint ->
                    cocosEntryPoint.products.map { cocosProduct: CocosPremiumProduct -> cocosProduct.toCocosProduct }
                }

            result.copy(
                cocosEntryPoints = entryPointsFromPremium,
                cocosProducts = productsFromPremium
            )
        }
    }
}
