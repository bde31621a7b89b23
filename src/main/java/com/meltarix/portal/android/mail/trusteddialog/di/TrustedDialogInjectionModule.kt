/*
 * Supplies the trusted-dialog Dagger graph from a Context and a TrustedDialogModuleAdapter passed
 * in at construction. The context and adapter are returned as given, and the OkHttpClient is taken
 * from the adapter. A Room database file backs the DAO. The TrustedDialogScope providers yield one
 * instance per component, so the database is built only once per component.
 */
package com.meltarix.portal.android.mail.trusteddialog.di

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogModuleAdapter
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.ConfigBlock
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigBlock
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigDocument
import com.meltarix.portal.android.mail.trusteddialog.database.TrustedDialogDatabase
import com.meltarix.portal.android.mail.trusteddialog.database.dao.TrustedDialogDao
import dagger.Module
import dagger.Provides
import dagger.Reusable
import okhttp3.OkHttpClient

@Module
class TrustedDialogInjectionModule(
    private val context: Context,
    private val moduleAdapter: TrustedDialogModuleAdapter
) {

    @Provides
    @Reusable
    fun provideTrustedDialogModulesAdapter(): TrustedDialogModuleAdapter = moduleAdapter

    @Provides
    @Reusable
    fun provideContext(): Context = context

    @TrustedDialogScope
    @Provides
    fun provideTrustedDialogDao(): TrustedDialogDao {
        // The application context is used so the long-lived database does not keep a shorter-lived
        // context such as an Activity alive.
        val applicationContext = context.applicationContext
        return Room.databaseBuilder(
            applicationContext,
            TrustedDialogDatabase::class.java,
            TRUSTED_DIALOG_DB
        ).build().trustedDialogDao()
    }

    /**
     * Scoped, so every consumer in one component shares the client that is fetched from the
     * adapter on first request.
     */
    @TrustedDialogScope
    @Provides
    fun getOkHttpClient(): OkHttpClient = moduleAdapter.getOkHttpClient()

    /**
     * Binds the injected concrete TrustedDialogConfigBlock to
     * ConfigBlock<TrustedDialogConfigDocument>, so consumers can ask for the generic type.
     */
    @TrustedDialogScope
    @Provides
    fun provideTrustedDialogConfigBlock(
        trustedDialogConfigBlock: TrustedDialogConfigBlock
    ): ConfigBlock<TrustedDialogConfigDocument> = trustedDialogConfigBlock

    companion object {
        private const val TRUSTED_DIALOG_DB = "trusted_dialog.db"
    }
}
