/*
 * Dagger module that adds FavoritesSync to a multibound map of BaseVirtualFolderSync
 * implementations under a string key.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.core.restmail.sync.BaseVirtualFolderSync
import com.meltarix.portal.core.restmail.sync.virtualfolder.FavoritesSync

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class SyncModule {
    /**
     * Code that injects the map finds this entry only by the exact key string "favorites_folder".
     */
    @Binds
    @IntoMap
    @StringKey("favorites_folder")
    abstract fun provideFavoritesFolderSync(favoritesSync: FavoritesSync): BaseVirtualFolderSync
}
