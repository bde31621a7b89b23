/*
 * Fills a Set<VirtualFolder> with the favorites and unified-inbox folders, so code that injects
 * the set receives both without naming either. To add a virtual folder, add another @Binds
 * @IntoSet method here.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.core.restmail.sync.virtualfolder.folders.FavoritesFolder
import com.meltarix.portal.core.restmail.sync.virtualfolder.folders.UnifiedInboxFolder
import com.meltarix.portal.core.restmail.sync.virtualfolder.folders.VirtualFolder
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class VirtualFolderModule {

    @Binds
    @IntoSet
    abstract fun provideFavoritesFolder(favoritesFolder: FavoritesFolder): VirtualFolder

    @Binds
    @IntoSet
    abstract fun provideUnifiedInboxFolder(unifiedInboxFolder: UnifiedInboxFolder): VirtualFolder
}
