/*
 * Wires the RealEmotion feature. It provides a network backend, a preview updater that writes
 * under the module files directory, and a dataset merger. It also provides a manager that combines
 * those three with the data manager, plus a sync job runnable that drives the manager. The preview
 * updater is shared by the merger and the manager, and the OkHttpClient by the backend and the
 * preview updater. Every provider except provideSyncJobRunnable is @Singleton.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.google.gson.Gson;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.gateway.data.RealEmotionDataManager;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.NetworkRealEmotionBackend;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionBackend;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionDatasetMerger;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionManager;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionPreviewUpdater;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.service.RealEmotionSyncJobRunnable;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

@Module
public class RealEmotionModule {


   @Provides
   @Singleton
   RealEmotionManager provideRealEmotionManager(
         RealEmotionDataManager dataManager,
         RealEmotionBackend backend,
         RealEmotionDatasetMerger datasetMerger,
         RealEmotionPreviewUpdater previewUpdater
   ) {
      return new RealEmotionManager(dataManager, backend, datasetMerger, previewUpdater);
   }

   /**
    * The backend receives a fixed configuration location string and its own Gson instance for
    * parsing, so changing the source means editing this call.
    */
   @Provides
   @Singleton
   RealEmotionBackend provideRealEmotionBackend(OkHttpClient httpClient) {
      return new NetworkRealEmotionBackend(httpClient, "https://downloads.example/msngr/re/RE_config.json", new Gson());
   }

   @Provides
   @Singleton
   RealEmotionDatasetMerger provideRealEmotionDatasetMerger(
         RealEmotionDataManager dataManager,
         RealEmotionPreviewUpdater previewUpdater
   ) {
      return new RealEmotionDatasetMerger(dataManager, previewUpdater);
   }

   /**
    * getModuleFilesDir() is read only when this provider runs, and that directory is passed to the
    * updater's constructor.
    */
   @Provides
   @Singleton
   RealEmotionPreviewUpdater provideRealEmotionPreviewUpdater(Directories directories, OkHttpClient httpClient) {
      return new RealEmotionPreviewUpdater(directories.getModuleFilesDir(), httpClient);
   }

   /**
    * Unscoped, so every injection gets a new runnable, each holding the same scoped
    * RealEmotionManager.
    */
   @Provides
   RealEmotionSyncJobRunnable provideSyncJobRunnable(MessengerSettings messengerSettings, RealEmotionManager realEmotionManager) {
      return new RealEmotionSyncJobRunnable(messengerSettings, realEmotionManager);
   }


}
