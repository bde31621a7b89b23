/*
 * Works on an in-memory ProductsDatabase. It stores an entry point listing products a and b,
 * inserts both products and then re-inserts b with a new title. It also adds a highlight for b and
 * cross-reference rows linking the entry point to both products. It reads the entry point back
 * with its products and highlights, then checks that clear("mail") on the products and entry-point
 * DAOs removes their rows.
 */
package com.meltarix.portal.android.inapppurchase.persistence

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointEntity
import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointProductXRefEntity
import com.meltarix.portal.android.inapppurchase.persistence.entities.HighlightEntity
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The products database keeps the products of each entry point with their highlights; a module's clear drops its rows. */
@RunWith(RobolectricTestRunner::class)
class ProductsDatabaseTest {
    /**
     * The in-memory database is discarded on close. allowMainThreadQueries lets the DAOs run
     * directly on the test thread inside runBlocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), ProductsDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Derives the sku list, Play id and title from the arguments. For example, product("b", "Pro")
     * has skus ["sku_b"], Play id "play_b" and module type "mail".
     */
    private fun product(id: String, title: String) =
        ProductEntity(id, "img", listOf("sku_$id"), "4.99", title, "desc", "P1M", "", playStoreProductId = "play_$id", moduleType = "mail", contractUrl = null)

    @Test
    fun entryPointListsItsProductsAndClearDropsThem() = runBlocking {
        db.entryPointDao().insertOrUpdate(listOf(EntryPointEntity("ep", "a", "b", null, listOf("a", "b"), "camp", "v1", "mail")))
        db.productsDao().insertOrUpdate(listOf(product("a", "Basic"), product("b", "Pro")))
        // insertOrUpdate: an existing row is updated instead of ignored
        db.productsDao().insertOrUpdate(listOf(product("b", "Pro Plus")))
        db.productHighlightsDao().insert(HighlightEntity(productId = "b", text = "50 GB", type = 1, moduleType = "mail"))
        db.entryPointProductXRefDao().insert(listOf(EntryPointProductXRefEntity("ep", "a", "mail"), EntryPointProductXRefEntity("ep", "b", "mail")))

        val result = db.productsDao().getProductsForEntryPoint("ep")
        assertEquals(listOf("a", "b"), result.entryPointEntity.productIdsSorted)
        // Titles are sorted first, so the order of the related product list does not matter; "Pro
        // Plus" shows that b's second insert replaced the first.
        assertEquals(listOf("Basic", "Pro Plus"), result.productList.map { it.productEntity.title }.sorted())
        // idInCocos holds the id passed to product(), so this picks b and expects only its one
        // highlight.
        assertEquals(listOf("50 GB"), result.productList.first { it.productEntity.idInCocos == "b" }.highlights.map { it.text })

        db.productsDao().clear("mail")
        // After clearing products, the entry-point query still returns a result, but its product
        // list is empty.
        assertEquals(0, db.productsDao().getProductsForEntryPoint("ep").productList.size)
        db.entryPointDao().clear("mail")
        assertEquals(0, db.entryPointDao().all().size)
        db.close()
    }
}
