/*
 * Binds the views of the cloud_debug_module_content layout to typed fields, so callers can reach
 * each control without doing their own lookups. An instance comes either from inflate, which
 * builds the layout and passes its root to bind, or from bind alone when the view tree already
 * exists. bind looks up every required child by id in a fixed order and calls the private
 * constructor only when all of them are found. The resulting object holds no state of its own,
 * only final references into one view tree, and getRoot exposes the LinearLayout root.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

/**
 * Instances are immutable: every field is final and non-null, set once by the private constructor.
 * Only bind calls that constructor, after each lookup has succeeded, so callers never need null
 * checks on these fields.
 */
public final class CloudDebugModuleContentBinding {
  /**
   * The top view of the bound tree. It is private, reached through getRoot, and is the same object
   * that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds Compose content inside this otherwise view-based layout. It is the first lookup in bind,
   * so a layout without it fails before any other view is checked.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Each Button field refers to a clickable control in the layout. The binding only holds the
   * reference, so click behaviour must be attached by the code that owns this binding.
   */
  @NonNull
  public final Button debugAutobackupResetAttentionMessagePreferences;

  @NonNull
  public final Button debugAutobackupResetAutobackupAdvertisingPreferences;

  @NonNull
  public final Button debugAutouploadResumingJob;

  /**
   * CheckBox fields such as this one expose their checked state only through the view; this class
   * neither reads nor stores that state.
   */
  @NonNull
  public final CheckBox debugChuckerActivationSwitch;

  @NonNull
  public final Button debugClearAccessToken;

  @NonNull
  public final Button debugClearMomentsOnboardingFlag;

  @NonNull
  public final Button debugClearRefreshToken;

  /**
   * The only text-entry field in this binding. Typed text stays in the EditText and is read from
   * there by the owner, not captured by this class.
   */
  @NonNull
  public final EditText debugCocosBucketSetting;

  @NonNull
  public final Button debugEnqueueBigPcl;

  @NonNull
  public final Button debugEnqueueIapId;

  @NonNull
  public final Button debugEnqueuePcl;

  @NonNull
  public final CheckBox debugForceIap;

  @NonNull
  public final Button debugGlideDiskCacheCleanUp;

  @NonNull
  public final CheckBox debugLeakcanarySwitch;

  @NonNull
  public final Button debugMakeCrash;

  @NonNull
  public final Button debugMakeHandledCrash;

  @NonNull
  public final Button debugMakeIapfsRequest;

  @NonNull
  public final Button debugRequestFastquota;

  @NonNull
  public final Button debugResetPhotoRemindersOptInDialogState;

  @NonNull
  public final Button debugResetPhotoRemindersOptInDoNotShowAgainState;

  @NonNull
  public final Button debugRestartApp;

  @NonNull
  public final Button debugShowQuotaNotification;

  @NonNull
  public final Button debugShowShareNotification;

  @NonNull
  public final CheckBox debugStrictModeSwitch;

  @NonNull
  public final Button debugTriggerCocosDownload;

  @NonNull
  public final Button debugTriggerFaqDownload;

  @NonNull
  public final Button debugTriggerPclDownload;

  @NonNull
  public final Button debugUploadQueueRetryJob;

  @NonNull
  public final CheckBox debugUseCocosDraft;

  @NonNull
  public final CheckBox debugUsePclCocosDraft;

  @NonNull
  public final CheckBox developmentSettingsEnabled;

  @NonNull
  public final CheckBox gmxRebrandingEnabled;

  @NonNull
  public final CheckBox momentsFeatureEnabled;

  @NonNull
  public final CheckBox newTimelineFeatureEnabled;

  @NonNull
  public final CheckBox photoRemindersEnabled;

  @NonNull
  public final CheckBox photoRemindersOptInEnabled;

  @NonNull
  public final CheckBox sharedAlbumEnabled;

  @NonNull
  public final Button spotlightPreferences;

  @NonNull
  public final CheckBox suspendCocosConfig;

  @NonNull
  public final Button triggerAutoBackupAdvertisementNotification;

  @NonNull
  public final Button triggerNewBackupFolderNotification;

  @NonNull
  public final CheckBox unifiedFilePreviewerInCloudEnabled;

  /**
   * Last field, in the same name order that the constructor parameters and the bind lookups
   * follow. Keeping all three lists in one order makes it easy to check that none is skipped.
   */
  @NonNull
  public final CheckBox uploadOnlyNewPhotosEnabled;

  /**
   * Takes the root plus every child view, in the order bind found them. Arguments are positional
   * and many share a type, so swapping two Buttons or two CheckBoxes still compiles but binds the
   * wrong control.
   */
  private CloudDebugModuleContentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView,
      @NonNull Button debugAutobackupResetAttentionMessagePreferences,
      @NonNull Button debugAutobackupResetAutobackupAdvertisingPreferences,
      @NonNull Button debugAutouploadResumingJob, @NonNull CheckBox debugChuckerActivationSwitch,
      @NonNull Button debugClearAccessToken, @NonNull Button debugClearMomentsOnboardingFlag,
      @NonNull Button debugClearRefreshToken, @NonNull EditText debugCocosBucketSetting,
      @NonNull Button debugEnqueueBigPcl, @NonNull Button debugEnqueueIapId,
      @NonNull Button debugEnqueuePcl, @NonNull CheckBox debugForceIap,
      @NonNull Button debugGlideDiskCacheCleanUp, @NonNull CheckBox debugLeakcanarySwitch,
      @NonNull Button debugMakeCrash, @NonNull Button debugMakeHandledCrash,
      @NonNull Button debugMakeIapfsRequest, @NonNull Button debugRequestFastquota,
      @NonNull Button debugResetPhotoRemindersOptInDialogState,
      @NonNull Button debugResetPhotoRemindersOptInDoNotShowAgainState,
      @NonNull Button debugRestartApp, @NonNull Button debugShowQuotaNotification,
      @NonNull Button debugShowShareNotification, @NonNull CheckBox debugStrictModeSwitch,
      @NonNull Button debugTriggerCocosDownload, @NonNull Button debugTriggerFaqDownload,
      @NonNull Button debugTriggerPclDownload, @NonNull Button debugUploadQueueRetryJob,
      @NonNull CheckBox debugUseCocosDraft, @NonNull CheckBox debugUsePclCocosDraft,
      @NonNull CheckBox developmentSettingsEnabled, @NonNull CheckBox gmxRebrandingEnabled,
      @NonNull CheckBox momentsFeatureEnabled, @NonNull CheckBox newTimelineFeatureEnabled,
      @NonNull CheckBox photoRemindersEnabled, @NonNull CheckBox photoRemindersOptInEnabled,
      @NonNull CheckBox sharedAlbumEnabled, @NonNull Button spotlightPreferences,
      @NonNull CheckBox suspendCocosConfig,
      @NonNull Button triggerAutoBackupAdvertisementNotification,
      @NonNull Button triggerNewBackupFolderNotification,
      @NonNull CheckBox unifiedFilePreviewerInCloudEnabled,
      @NonNull CheckBox uploadOnlyNewPhotosEnabled) {
    // Plain assignment only: no view is touched or checked here, so the non-null guarantee rests
    // entirely on bind having tested each reference.
    this.rootView = rootView;
    this.composeView = composeView;
    this.debugAutobackupResetAttentionMessagePreferences = debugAutobackupResetAttentionMessagePreferences;
    this.debugAutobackupResetAutobackupAdvertisingPreferences = debugAutobackupResetAutobackupAdvertisingPreferences;
    this.debugAutouploadResumingJob = debugAutouploadResumingJob;
    this.debugChuckerActivationSwitch = debugChuckerActivationSwitch;
    this.debugClearAccessToken = debugClearAccessToken;
    this.debugClearMomentsOnboardingFlag = debugClearMomentsOnboardingFlag;
    this.debugClearRefreshToken = debugClearRefreshToken;
    this.debugCocosBucketSetting = debugCocosBucketSetting;
    this.debugEnqueueBigPcl = debugEnqueueBigPcl;
    this.debugEnqueueIapId = debugEnqueueIapId;
    this.debugEnqueuePcl = debugEnqueuePcl;
    this.debugForceIap = debugForceIap;
    this.debugGlideDiskCacheCleanUp = debugGlideDiskCacheCleanUp;
    this.debugLeakcanarySwitch = debugLeakcanarySwitch;
    this.debugMakeCrash = debugMakeCrash;
    this.debugMakeHandledCrash = debugMakeHandledCrash;
    this.debugMakeIapfsRequest = debugMakeIapfsRequest;
    this.debugRequestFastquota = debugRequestFastquota;
    this.debugResetPhotoRemindersOptInDialogState = debugResetPhotoRemindersOptInDialogState;
    this.debugResetPhotoRemindersOptInDoNotShowAgainState = debugResetPhotoRemindersOptInDoNotShowAgainState;
    this.debugRestartApp = debugRestartApp;
    this.debugShowQuotaNotification = debugShowQuotaNotification;
    this.debugShowShareNotification = debugShowShareNotification;
    this.debugStrictModeSwitch = debugStrictModeSwitch;
    this.debugTriggerCocosDownload = debugTriggerCocosDownload;
    this.debugTriggerFaqDownload = debugTriggerFaqDownload;
    this.debugTriggerPclDownload = debugTriggerPclDownload;
    this.debugUploadQueueRetryJob = debugUploadQueueRetryJob;
    this.debugUseCocosDraft = debugUseCocosDraft;
    this.debugUsePclCocosDraft = debugUsePclCocosDraft;
    this.developmentSettingsEnabled = developmentSettingsEnabled;
    this.gmxRebrandingEnabled = gmxRebrandingEnabled;
    this.momentsFeatureEnabled = momentsFeatureEnabled;
    this.newTimelineFeatureEnabled = newTimelineFeatureEnabled;
    this.photoRemindersEnabled = photoRemindersEnabled;
    this.photoRemindersOptInEnabled = photoRemindersOptInEnabled;
    this.sharedAlbumEnabled = sharedAlbumEnabled;
    this.spotlightPreferences = spotlightPreferences;
    this.suspendCocosConfig = suspendCocosConfig;
    this.triggerAutoBackupAdvertisementNotification = triggerAutoBackupAdvertisementNotification;
    this.triggerNewBackupFolderNotification = triggerNewBackupFolderNotification;
    this.unifiedFilePreviewerInCloudEnabled = unifiedFilePreviewerInCloudEnabled;
    this.uploadOnlyNewPhotosEnabled = uploadOnlyNewPhotosEnabled;
  }

  /**
   * Returns the root stored at construction. Callers that inflated without attaching must place
   * this view into a window or container themselves.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attachment. Layout parameters on
   * the layout's root element are therefore not resolved against any container, and the returned
   * root is detached.
   */
  @NonNull
  public static CloudDebugModuleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static CloudDebugModuleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root receives layout
    // parameters generated for that container type; attachment, if requested, happens below as a
    // separate step.
    View root = inflater.inflate(R.layout.cloud_debug_module_content, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. This happens before bind, so if bind throws,
      // the inflated view is still left attached to parent.
      parent.addView(root);
    }
    // Binding runs on the freshly inflated tree, so a layout resource missing any required id
    // fails here with the exception thrown by bind.
    return bind(root);
  }

  /**
   * Works on any view tree, inflated here or elsewhere, as long as rootView is a LinearLayout with
   * every required id beneath it. Otherwise it throws rather than returning a partial binding.
   */
  @NonNull
  public static CloudDebugModuleContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Labelled block used as a single failure exit. Each lookup stores its id in the shared
    // variable first, so a break leaves id naming the view that was not found, and the code after
    // the block reports it.
    missingId: {
      id = R.id.compose_view;
      // findChildViewById searches below rootView and does not match rootView itself, so an id
      // placed on the root would not satisfy this lookup.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first miss, so each call reports at most one missing view; any missing
      // views after it go unnoticed until this one is present.
      if (composeView == null) {
        break missingId;
      }

      id = R.id.debug_autobackup_reset_attention_message_preferences;
      Button debugAutobackupResetAttentionMessagePreferences = ViewBindings.findChildViewById(rootView, id);
      if (debugAutobackupResetAttentionMessagePreferences == null) {
        break missingId;
      }

      id = R.id.debug_autobackup_reset_autobackup_advertising_preferences;
      Button debugAutobackupResetAutobackupAdvertisingPreferences = ViewBindings.findChildViewById(rootView, id);
      if (debugAutobackupResetAutobackupAdvertisingPreferences == null) {
        break missingId;
      }

      id = R.id.debug_autoupload_resuming_job;
      Button debugAutouploadResumingJob = ViewBindings.findChildViewById(rootView, id);
      if (debugAutouploadResumingJob == null) {
        break missingId;
      }

      id = R.id.debug_chucker_activation_switch;
      CheckBox debugChuckerActivationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugChuckerActivationSwitch == null) {
        break missingId;
      }

      id = R.id.debug_clear_access_token;
      Button debugClearAccessToken = ViewBindings.findChildViewById(rootView, id);
      if (debugClearAccessToken == null) {
        break missingId;
      }

      id = R.id.debug_clear_moments_onboarding_flag;
      Button debugClearMomentsOnboardingFlag = ViewBindings.findChildViewById(rootView, id);
      if (debugClearMomentsOnboardingFlag == null) {
        break missingId;
      }

      id = R.id.debug_clear_refresh_token;
      Button debugClearRefreshToken = ViewBindings.findChildViewById(rootView, id);
      if (debugClearRefreshToken == null) {
        break missingId;
      }

      // The only lookup typed as EditText. findChildViewById infers its return type from this
      // variable, so a view with this id but of another class fails with ClassCastException at
      // this assignment, not through the missing-view path.
      id = R.id.debug_cocos_bucket_setting;
      EditText debugCocosBucketSetting = ViewBindings.findChildViewById(rootView, id);
      if (debugCocosBucketSetting == null) {
        break missingId;
      }

      id = R.id.debug_enqueue_big_pcl;
      Button debugEnqueueBigPcl = ViewBindings.findChildViewById(rootView, id);
      if (debugEnqueueBigPcl == null) {
        break missingId;
      }

      id = R.id.debug_enqueue_iapId;
      Button debugEnqueueIapId = ViewBindings.findChildViewById(rootView, id);
      if (debugEnqueueIapId == null) {
        break missingId;
      }

      id = R.id.debug_enqueue_pcl;
      Button debugEnqueuePcl = ViewBindings.findChildViewById(rootView, id);
      if (debugEnqueuePcl == null) {
        break missingId;
      }

      id = R.id.debug_force_iap;
      CheckBox debugForceIap = ViewBindings.findChildViewById(rootView, id);
      if (debugForceIap == null) {
        break missingId;
      }

      id = R.id.debug_glide_disk_cache_clean_up;
      Button debugGlideDiskCacheCleanUp = ViewBindings.findChildViewById(rootView, id);
      if (debugGlideDiskCacheCleanUp == null) {
        break missingId;
      }

      id = R.id.debug_leakcanary_switch;
      CheckBox debugLeakcanarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugLeakcanarySwitch == null) {
        break missingId;
      }

      // Example of the failure path: if debug_make_crash were absent, id would still hold
      // R.id.debug_make_crash when the break runs, no later id would be tried, and the message
      // would name debug_make_crash.
      id = R.id.debug_make_crash;
      Button debugMakeCrash = ViewBindings.findChildViewById(rootView, id);
      if (debugMakeCrash == null) {
        break missingId;
      }

      id = R.id.debug_make_handled_crash;
      Button debugMakeHandledCrash = ViewBindings.findChildViewById(rootView, id);
      if (debugMakeHandledCrash == null) {
        break missingId;
      }

      id = R.id.debug_make_iapfs_request;
      Button debugMakeIapfsRequest = ViewBindings.findChildViewById(rootView, id);
      if (debugMakeIapfsRequest == null) {
        break missingId;
      }

      id = R.id.debug_request_fastquota;
      Button debugRequestFastquota = ViewBindings.findChildViewById(rootView, id);
      if (debugRequestFastquota == null) {
        break missingId;
      }

      id = R.id.debug_reset_photo_reminders_opt_in_dialog_state;
      Button debugResetPhotoRemindersOptInDialogState = ViewBindings.findChildViewById(rootView, id);
      if (debugResetPhotoRemindersOptInDialogState == null) {
        break missingId;
      }

      id = R.id.debug_reset_photo_reminders_opt_in_do_not_show_again_state;
      Button debugResetPhotoRemindersOptInDoNotShowAgainState = ViewBindings.findChildViewById(rootView, id);
      if (debugResetPhotoRemindersOptInDoNotShowAgainState == null) {
        break missingId;
      }

      id = R.id.debug_restart_app;
      Button debugRestartApp = ViewBindings.findChildViewById(rootView, id);
      if (debugRestartApp == null) {
        break missingId;
      }

      id = R.id.debug_show_quota_notification;
      Button debugShowQuotaNotification = ViewBindings.findChildViewById(rootView, id);
      if (debugShowQuotaNotification == null) {
        break missingId;
      }

      id = R.id.debug_show_share_notification;
      Button debugShowShareNotification = ViewBindings.findChildViewById(rootView, id);
      if (debugShowShareNotification == null) {
        break missingId;
      }

      id = R.id.debug_strict_mode_switch;
      CheckBox debugStrictModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugStrictModeSwitch == null) {
        break missingId;
      }

      id = R.id.debug_trigger_cocos_download;
      Button debugTriggerCocosDownload = ViewBindings.findChildViewById(rootView, id);
      if (debugTriggerCocosDownload == null) {
        break missingId;
      }

      id = R.id.debug_trigger_faq_download;
      Button debugTriggerFaqDownload = ViewBindings.findChildViewById(rootView, id);
      if (debugTriggerFaqDownload == null) {
        break missingId;
      }

      id = R.id.debug_trigger_pcl_download;
      Button debugTriggerPclDownload = ViewBindings.findChildViewById(rootView, id);
      if (debugTriggerPclDownload == null) {
        break missingId;
      }

      id = R.id.debug_upload_queue_retry_job;
      Button debugUploadQueueRetryJob = ViewBindings.findChildViewById(rootView, id);
      if (debugUploadQueueRetryJob == null) {
        break missingId;
      }

      id = R.id.debug_use_cocos_draft;
      CheckBox debugUseCocosDraft = ViewBindings.findChildViewById(rootView, id);
      if (debugUseCocosDraft == null) {
        break missingId;
      }

      id = R.id.debug_use_pcl_cocos_draft;
      CheckBox debugUsePclCocosDraft = ViewBindings.findChildViewById(rootView, id);
      if (debugUsePclCocosDraft == null) {
        break missingId;
      }

      id = R.id.development_settings_enabled;
      CheckBox developmentSettingsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (developmentSettingsEnabled == null) {
        break missingId;
      }

      id = R.id.gmx_rebranding_enabled;
      CheckBox gmxRebrandingEnabled = ViewBindings.findChildViewById(rootView, id);
      if (gmxRebrandingEnabled == null) {
        break missingId;
      }

      id = R.id.moments_feature_enabled;
      CheckBox momentsFeatureEnabled = ViewBindings.findChildViewById(rootView, id);
      if (momentsFeatureEnabled == null) {
        break missingId;
      }

      id = R.id.new_timeline_feature_enabled;
      CheckBox newTimelineFeatureEnabled = ViewBindings.findChildViewById(rootView, id);
      if (newTimelineFeatureEnabled == null) {
        break missingId;
      }

      id = R.id.photo_reminders_enabled;
      CheckBox photoRemindersEnabled = ViewBindings.findChildViewById(rootView, id);
      if (photoRemindersEnabled == null) {
        break missingId;
      }

      id = R.id.photo_reminders_opt_in_enabled;
      CheckBox photoRemindersOptInEnabled = ViewBindings.findChildViewById(rootView, id);
      if (photoRemindersOptInEnabled == null) {
        break missingId;
      }

      id = R.id.shared_album_enabled;
      CheckBox sharedAlbumEnabled = ViewBindings.findChildViewById(rootView, id);
      if (sharedAlbumEnabled == null) {
        break missingId;
      }

      id = R.id.spotlight_preferences;
      Button spotlightPreferences = ViewBindings.findChildViewById(rootView, id);
      if (spotlightPreferences == null) {
        break missingId;
      }

      id = R.id.suspend_cocos_config;
      CheckBox suspendCocosConfig = ViewBindings.findChildViewById(rootView, id);
      if (suspendCocosConfig == null) {
        break missingId;
      }

      id = R.id.trigger_auto_backup_advertisement_notification;
      Button triggerAutoBackupAdvertisementNotification = ViewBindings.findChildViewById(rootView, id);
      if (triggerAutoBackupAdvertisementNotification == null) {
        break missingId;
      }

      id = R.id.trigger_new_backup_folder_notification;
      Button triggerNewBackupFolderNotification = ViewBindings.findChildViewById(rootView, id);
      if (triggerNewBackupFolderNotification == null) {
        break missingId;
      }

      id = R.id.unified_file_previewer_in_cloud_enabled;
      CheckBox unifiedFilePreviewerInCloudEnabled = ViewBindings.findChildViewById(rootView, id);
      if (unifiedFilePreviewerInCloudEnabled == null) {
        break missingId;
      }

      // Last required view; getting past this check means every lookup above returned non-null.
      id = R.id.upload_only_new_photos_enabled;
      CheckBox uploadOnlyNewPhotosEnabled = ViewBindings.findChildViewById(rootView, id);
      if (uploadOnlyNewPhotosEnabled == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children are found. A root of
      // another type is therefore not detected until every lookup has succeeded, and then fails
      // with ClassCastException.
      return new CloudDebugModuleContentBinding((LinearLayout) rootView, composeView,
          debugAutobackupResetAttentionMessagePreferences,
          debugAutobackupResetAutobackupAdvertisingPreferences, debugAutouploadResumingJob,
          debugChuckerActivationSwitch, debugClearAccessToken, debugClearMomentsOnboardingFlag,
          debugClearRefreshToken, debugCocosBucketSetting, debugEnqueueBigPcl, debugEnqueueIapId,
          debugEnqueuePcl, debugForceIap, debugGlideDiskCacheCleanUp, debugLeakcanarySwitch,
          debugMakeCrash, debugMakeHandledCrash, debugMakeIapfsRequest, debugRequestFastquota,
          debugResetPhotoRemindersOptInDialogState, debugResetPhotoRemindersOptInDoNotShowAgainState,
          debugRestartApp, debugShowQuotaNotification, debugShowShareNotification,
          debugStrictModeSwitch, debugTriggerCocosDownload, debugTriggerFaqDownload,
          debugTriggerPclDownload, debugUploadQueueRetryJob, debugUseCocosDraft,
          debugUsePclCocosDraft, developmentSettingsEnabled, gmxRebrandingEnabled,
          momentsFeatureEnabled, newTimelineFeatureEnabled, photoRemindersEnabled,
          photoRemindersOptInEnabled, sharedAlbumEnabled, spotlightPreferences,
          suspendCocosConfig, triggerAutoBackupAdvertisementNotification,
          triggerNewBackupFolderNotification, unifiedFilePreviewerInCloudEnabled,
          uploadOnlyNewPhotosEnabled);
    }
    // Converts the numeric id held at the break into its resource name, usually in
    // package:type/entry form. The message then names the view as it appears in the layout rather
    // than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException with the resource name appended; for
    // example, if the first lookup fails, the message ends in id/compose_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
