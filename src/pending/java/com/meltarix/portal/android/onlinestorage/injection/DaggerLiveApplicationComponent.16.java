package com.meltarix.portal.android.onlinestorage.injection;

import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.PremiumTrackingModule;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule;
import com.meltarix.portal.android.onlinestorage.injection.module.TrackerModule;
import com.meltarix.portal.android.onlinestorage.mediabrowser.image.ImagePreviewFragment;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.ExifDataManager;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.ExoPlayerWrapper;
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorModule;
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager;
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightOverlay;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.service.TransfererBase;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Entry point to the dependency graph; instances come only from the nested Builder, since its
 * constructor is private.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerLiveApplicationComponent {

  // Collects modules and the dispatcher component before build(). Every setter rejects null
  // immediately, so a missing dependency fails at the call site, not later inside the graph.
  public static final class Builder implements LiveApplicationComponent.Builder {
    private ApplicationModule applicationModule;

    private TrackerModule trackerModule;

    private SmartDriveModule smartDriveModule;

    private DispatcherComponent dispatcherComponent;

    private Builder() {
    }

    @Override
    public Builder applicationModule(ApplicationModule applicationModule) {
      // Throws NullPointerException on null; a later call replaces the earlier module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    @Override
    public Builder trackerModule(TrackerModule trackerModule) {
      this.trackerModule = Preconditions.checkNotNull(trackerModule);
      return this;
    }

    @Override
    public Builder premiumTrackingModule(PremiumTrackingModule premiumTrackingModule) {
      Preconditions.checkNotNull(premiumTrackingModule);
      return this;
    }

    @Override
    public Builder smartDriveModule(SmartDriveModule smartDriveModule) {
      this.smartDriveModule = Preconditions.checkNotNull(smartDriveModule);
      return this;
    }

    @Override
    public Builder dispatcherComponent(DispatcherComponent dispatcherComponent) {
      this.dispatcherComponent = Preconditions.checkNotNull(dispatcherComponent);
      return this;
    }

    @Override
    public LiveApplicationComponent build() {
      // ApplicationModule has no default, so build() throws IllegalStateException if it was never
      // set.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // TrackerModule and SmartDriveModule are optional; an unset one gets a fresh instance with
      // default construction.
      if (trackerModule == null) {
        this.trackerModule = new TrackerModule();
      }
      if (smartDriveModule == null) {
        this.smartDriveModule = new SmartDriveModule();
      }
      // DispatcherComponent is required like ApplicationModule, and is checked only after the
      // optional modules are filled in.
      Preconditions.checkBuilderRequirement(dispatcherComponent, DispatcherComponent.class);
      // TextFieldValidatorModule cannot be supplied by callers; each build() creates a new one.
      return new LiveApplicationComponentImpl(applicationModule, trackerModule, smartDriveModule, new TextFieldValidatorModule(), dispatcherComponent);
    }
  }

  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    private final DispatcherComponent dispatcherComponent;

    @Override
    public void inject(CloudUpsellManager cloudUpsellManager) {
    }

    @Override
    public void inject(ExoPlayerWrapper exoPlayerWrapper) {
    }

    @Override
    public void inject(ImagePreviewFragment imagePreviewFragment) {
    }

    @Override
    public void inject(ExifDataManager exifDataManager) {
    }

    @Override
    public void inject(TransferNotificationManager transferNotificationManager) {
    }

    @Override
    public void inject(SpotlightOverlay spotlightOverlay) {
    }

    @Override
    public void inject(TransfererBase transferer) {
    }

    /**
     * Resolves the main dispatcher lazily: each get() asks the dispatcher component again rather
     * than caching the result.
     */
    public static final class MainDispatcherProvider implements Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public MainDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        // A null from mainDispatcher() becomes a NullPointerException here instead of spreading as
        // a null context.
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher());
      }
    }

    /**
     * Same lazy lookup as MainDispatcherProvider, for the IO dispatcher.
     */
    public static final class IoDispatcherProvider implements Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public IoDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher());
      }
    }

    /**
     * Same lazy lookup, for the default dispatcher; a null result also fails in get().
     */
    public static final class DefaultDispatcherProvider implements Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public DefaultDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.defaultDispatcher());
      }
    }
  }
}
