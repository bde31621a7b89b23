/*
 * Builds and drives the settings screen for one account: it looks up the account from the
 * ACCOUNT_UUID argument, inflates the preference XML and wires preferences to listeners that write
 * to the Account, to two view models, or to sync and worker helpers. Setup follows the lifecycle:
 * onCreate finds preferences and sets up those that need only the account, onViewCreated creates
 * the view models and observes their LiveData, and onStart and onResume refresh tracking, smart
 * inbox permissions and the mail category switches. Contact sync, calendar sync and the mail
 * category switches share a permission flow: a change that needs a missing permission is rejected,
 * the permission is requested, and the preference is updated only from the result callback.
 * onPause writes the push, polling, default account and notification values back and then saves
 * the account once.
 */
package com.meltarix.portal.ui.preferences;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.account.ottjump.OttJumpResult;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.view.ViewExtension;
import com.meltarix.portal.android.mail.account.data.AccountBrand;
import com.meltarix.portal.android.mail.account.data.NotificationSettings;
import com.meltarix.portal.android.mail.alertcenter.ui.activity.AlertCenterAccountNotificationsActivity;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.ana.channel.Resolution;
import com.meltarix.portal.android.mail.compose.ui.dialog.ProgressDialogFragment;
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation;
import com.meltarix.portal.android.mail.premium.UpsellExtensionsKt;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.ui.ColoredSnackbar;
import com.meltarix.portal.authorities.AbstractAuthorityAsyncTask;
import com.meltarix.portal.authorities.EnableAuthorityAsyncTask;
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory;
import com.meltarix.portal.authorities.WipeAuthorityAsyncTask;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationKeys;
import com.meltarix.portal.modules.di.MailHostApiComponentProvider;
import com.meltarix.portal.notifications.NotificationSetting;
import com.meltarix.portal.pcl.RequestPCLWorker;
import com.meltarix.portal.poll.ReschedulePollWorker;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.push.RestartPushWorker;
import com.meltarix.portal.ui.dialog.ChangeSenderNameProgressFragment;
import com.meltarix.portal.ui.dialog.ConfirmRemovalAccountDialogFragment;
import com.meltarix.portal.ui.preferences.accountdeletion.AccountDeletionActivity;
import com.meltarix.portal.ui.preferences.alert_center.AlertCenterPreference;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsAvatarViewModel;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsAvatarViewModelFactory;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModel;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModelFactory;
import com.meltarix.portal.ui.smartinbox.PermissionData;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsData;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsHelper;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsOverviewActivity;
import com.meltarix.portal.worker.PacsRequestWorker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Besides its own lifecycle, the fragment serves as the callback target for the contact and
 * calendar removal dialogs and for the storage and profile header preference, so those components
 * reach the avatar, upgrade, removal and deletion flows through the overridden methods below.
 */
public class AccountSettingsFragment extends PreferenceFragmentCompat
    implements DisableContactSyncRemoveContactsDialog.Callback,
        DisableContactSyncRemoveCalendarDialog.Callback,
        StoragePreferenceScreen.Listener {

  /**
   * Argument key for the account UUID; it is read in onCreate, and a missing or unknown UUID sends
   * the user back to the parent screen.
   */
  public static final String ACCOUNT_UUID = "ACCOUNT_UUID";
  public static final String PREFERENCE_CAL_DAV = "activate_cal_dav";
  public static final String PREFERENCE_ACCOUNT_SYNC_PUSH = "account_rest_push";
  private static final String POP_UP_TAG = "sync_settings_pop_up";
  /**
   * Request codes for the framework permission API, routed in onRequestPermissionsResult; the
   * removal variants let the same permission pair lead to wiping data instead of enabling sync.
   */
  private static final int REQUEST_CONTACTS = 1;
  private static final int REQUEST_CONTACTS_REMOVAL = 2;
  private static final int REQUEST_CALENDAR = 3;
  private static final int REQUEST_CALENDAR_REMOVAL = 4;
  private static final String PREFERENCE_ACCOUNT_DEFAULT = "account_default";
  private static final String PREFERENCE_VIBRATE = "account_vibrate";
  private static final String PREFERENCE_RINGTONE = "account_ringtone";
  private static final String PREFERENCE_NOTIFY = "account_notify";
  private static final String PREFERENCE_FREQUENCY = "account_check_frequency";
  private static final String PREFERENCE_REST_PUSH_ERROR = "account_rest_push_error";
  private static final String PREFERENCE_SIGNATURE = "account_settings_signature";
  private static final String PREFERENCE_MY_EMAIL_SETTINGS = "my_email_settings";
  private static final String PREFERENCE_MAIL_CATEGORY_NOTIFICATION_GENERAL =
      "mail_category_notification_general";
  private static final String PREFERENCE_MAIL_CATEGORY_NOTIFICATION_NEWSLETTER =
      "mail_category_notification_newsletter";
  private static final String PREFERENCE_MAIL_CATEGORY_NOTIFICATION_ORDERS =
      "mail_category_notification_orders";
  private static final String
      PREFERENCE_MAIL_CATEGORY_NOTIFICATION_CONTRACT_AND_SUBSCRIPTIONS =
          "mail_category_notification_contract_and_subscriptions";
  private static final String PREFERENCE_MAIL_CATEGORY_NOTIFICATION_SOCIAL_MEDIA =
      "mail_category_notification_social_media";
  private static final String PREFERENCE_ALERT_CENTER_ACCOUNT_NOTIFICATION =
      "alert_center_account_notification";
  /**
   * Read and write are requested together, and the enable and removal paths check both, so sync
   * starts only when both are granted.
   */
  private static final String[] PERMISSIONS_CONTACT = {
    Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS
  };
  private static final String[] PERMISSIONS_CALENDAR = {
    Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
  };
  private static final String PREFERENCE_NAME = "account_settings_name";
  private static final String PREFERENCE_SMART_INBOX_SETTINGS = "smart_inbox_settings";
  private static final String PREFERENCE_PREVENT_LOADING_EXTERNAL_CONTENT =
      "account_prevent_loading_external_content";
  /**
   * Upper limit on how many whitespace-separated words of the signature show in its summary; see
   * shortenSignatureToSummary.
   */
  private static final int WORD_COUNT_IN_SIGNATURE_PREVIEW = 7;
  private static final String PREFERENCE_PERSONAL_SETTINGS_CATEGORY = "account_settings_personal";
  private static final String PREFERENCE_SYNC_CATEGORY = "account_settings_sync";
  private static final String PREFERENCE_NOTIFICATION_SETTINGS =
      "android_notification_settings";
  private static final String PREFERENCE_STORAGE = "account_settings_storage";
  private static final String PREFERENCE_CARD_DAV = "create_sync_service";
  private static final String PREFERENCE_SERVICES_CATEGORY = "services_settings_category";
  private static final String PREFERENCE_CONTACT_PERMISSION_REVOKED =
      "contact_sync_permission_revoked";
  private static final String PREFERENCE_CALENDAR_PERMISSION_REVOKED =
      "calendar_sync_permission_revoked";

  @Inject Preferences preferences;
  @Inject FeatureManager featureManager;
  @Inject CustomTabsLauncher customTabsLauncher;

  @Inject AccountSettingsViewModelFactory viewModelFactory;
  @Inject AccountSettingsAvatarViewModelFactory avatarViewModelFactory;
  @Inject AvatarAndroidPermissions avatarAndroidPermissions;
  @Inject SmartInboxPermissionStore smartInboxPermissionStore;
  @Inject SmartInboxAccountBrandMatcher smartInboxAccountBrandMatcher;
  @Inject IAPEntryPointDataCreator iapEntryPointDataCreator;
  @Inject PlayStoreAvailabilityHelper playStoreAvailabilityHelper;
  @Inject Tracker trackerHelper;
  @Inject HostApi hostApi;
  @Inject JsonAuthorityConfigFactoryFactory jsonAuthorityConfigFactoryFactory;
  @Inject PremiumProvisionNavigationFactory navigationFactory;
  @Inject AnaDispatcher anaDispatcher;
  @Inject ApplicationHelper applicationHelper;
  @Inject UpsellFeature upsellFeature;

  /**
   * Holds the smart inbox permission downloads started in onStart and is disposed in onDestroy, so
   * a late result cannot reach a destroyed fragment.
   */
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * Registered in a field initializer because the Activity Result API needs launchers registered
   * before the fragment is started; the same holds for the other launchers below.
   */
  private final ActivityResultLauncher<Uri> takePictureLauncher =
      registerForActivityResult(
          new ActivityResultContracts.TakePicture(),
          result -> {
            // The camera writes straight to the URI the avatar view model handed out, so on
            // success that same URI is read back from the view model rather than from the result.
            if (result) {
              saveAvatarAndShowSnackbar(this.profileAvatarViewModel.getExternalAccountAvatarUri());
            }
          });
  /**
   * GetContent delivers null when the user leaves the picker without choosing, which
   * saveAvatarAndShowSnackbar ignores.
   */
  private final ActivityResultLauncher<String> pickImageLauncher =
      registerForActivityResult(
          new ActivityResultContracts.GetContent(), this::saveAvatarAndShowSnackbar);
  /**
   * Runs after the camera permission dialog: a grant goes straight on to taking a picture, and a
   * denial is handled below.
   */
  private final ActivityResultLauncher<String> requestCameraPermissionLauncher =
      registerForActivityResult(
          new ActivityResultContracts.RequestPermission(),
          result -> {
            if (result) {
              this.profileAvatarViewModel.onCameraClicked(takePictureLauncher);
            } else {
              // No rationale after a denial means the system dialog will not be shown again, so
              // the sheet is closed and the snackbar offers the app details screen in system
              // settings as the only way to grant the camera.
              if (!AvatarAndroidPermissions.shouldShowRequestPermissionRationaleFor(
                  requireActivity(), AvatarAndroidPermissions.cameraPermission)) {
                this.profileAvatarViewModel.hideSheet();
                Snackbar snackbar =
                    Snackbar.make(
                            requireView(),
                            getString(
                                R.string.account_settings_avatar_take_picture_permission_rational),
                            Toast.LENGTH_SHORT)
                        .setAction(
                            getString(R.string.account_settings_avatar_permission_settings),
                            view -> {
                              Intent intent =
                                  new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                              Uri uri =
                                  Uri.parse("package:" + requireContext().getPackageName());
                              intent.setData(uri);
                              startActivity(intent);
                            });
                // Snackbar text is limited to two lines by default; four lines leave room for the
                // longer rationale message.
                snackbar.setTextMaxLines(4);
                snackbar.show();
              }
            }
          });

  private final ActivityResultLauncher<String> notificationPermissionLauncher =
      registerForActivityResult(
          new ActivityResultContracts.RequestPermission(),
          isGranted -> {
            // A denial without a rationale sends the user to the system notification settings and
            // keeps the pending category for onResume; in every other case it is cleared.
            if (isGranted && this.pendingCategory != null) {
              // The category that triggered the request is enabled now that posting notifications
              // is allowed, and the switches are redrawn from the stored states.
              this.viewModel.setMailCategoryNotification(
                  this.pendingCategory, this.account.toAccountId(), true);
              updateMailCategoryToggles();
            } else if (!isGranted
                && this.pendingCategory != null
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
              // The early return skips the reset below, so onResume can enable the pending
              // category once the user comes back with notifications turned on.
              startActivity(getNotificationSettingsIntent());
              return;
            }
            this.pendingCategory = null;
          });
  /**
   * Preference references filled in onCreate from the XML keys; the init methods and permission
   * handlers depend on them being non-null.
   */
  private CheckBoxPreference contactSyncPreference;
  private PreferenceCategory accountSyncCategory;
  private CheckBoxPreference accountSyncPreference;
  private PreferenceCategory servicesCategory;
  private Preference contactPermissionRevokedPreferences;
  private SwitchPreferenceCompat preferenceNotificationGeneral;
  private SwitchPreferenceCompat preferenceNotificationNewsletter;
  private SwitchPreferenceCompat preferenceNotificationOrders;
  private SwitchPreferenceCompat preferenceNotificationContractAndSubscriptions;
  private SwitchPreferenceCompat preferenceNotificationSocialMedia;
  /**
   * Created in onViewCreated, so code that runs earlier in onCreate must not call it directly;
   * listeners that use it fire only on user input.
   */
  private AccountSettingsViewModel viewModel;
  private AccountSettingsAvatarViewModel profileAvatarViewModel;
  private StoragePreferenceScreen storagePreferenceScreen;
  private Account account;
  private NotificationSetting notificationSetting;
  /**
   * Null until the first smart inbox permission download succeeds; the smart inbox entry does
   * nothing on click until then.
   */
  private ArrayList<PermissionData> permissionDataList;
  private ProgressDialogFragment progressDialogFragment;
  private ActivityResultLauncher<Intent> inAppPurchaseActivityLauncher;
  private ActivityResultLauncher<Intent> accountDeletionActivityLauncher;
  private AlertCenterPreference alertCenterPreference;
  /**
   * Last storage info and unread count shown, kept so onStart can send the expose tracking events
   * again when the screen returns to the foreground.
   */
  private AccountStorageInfo lastAccountStorageInfo;
  private Integer lastUnreadCount;
  /**
   * Mail category whose enabling waits on the notification permission; set by the switch listener
   * and cleared by the permission callback or by onResume.
   */
  private MailCategoryNotificationKeys pendingCategory;

  /**
   * Starts false, so every mail category switch change goes to the purchase flow until the view
   * model's LiveData reports otherwise.
   */
  private boolean isPayMailOrBypassed = false;


  public AccountSettingsFragment() {
    // You must set the arguments using setArguments()
  }

  /**
   * Preferred way to create the fragment, because onCreate reads the account UUID from the
   * arguments bundle built here.
   */
  public static AccountSettingsFragment newInstance(String accountUuid) {
    Bundle arguments = new Bundle();
    arguments.putString(ACCOUNT_UUID, accountUuid);
    AccountSettingsFragment accountSettingsFragment = new AccountSettingsFragment();
    accountSettingsFragment.setArguments(arguments);
    return accountSettingsFragment;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection comes first, as the account lookup and every init method below use injected
    // fields.
    MailHostApiComponentProvider.getMailHostApiComponent().inject(this);
    if (getArguments() != null) {
      // A missing key yields an empty UUID, which takes the same no-account path as an unknown
      // UUID.
      final String accountUuid = getArguments().getString(ACCOUNT_UUID, "");
      account = preferences.getAccount(accountUuid);
      if (account == null) {
        // Returning here leaves every preference field null; onViewCreated, onStart and onResume
        // each check the account for null before touching them.
        handleNoAccountFound();
        return;
      }

      notificationSetting = account.getNotificationSetting();
      // The XML must be added before any findPreference call, otherwise the lookups below would
      // return null.
      addPreferencesFromResource(R.xml.account_settings);

      // Read once here and used only to decide whether the default account checkbox is offered.
      Account[] accounts = preferences.getAccounts();
      accountSyncCategory = (PreferenceCategory) findPreference(PREFERENCE_SYNC_CATEGORY);
      contactSyncPreference = (CheckBoxPreference) findPreference(PREFERENCE_CARD_DAV);
      calendarSyncPreference = (CheckBoxPreference) findPreference(PREFERENCE_CAL_DAV);
      contactPermissionRevokedPreferences =
          findPreference(PREFERENCE_CONTACT_PERMISSION_REVOKED);
      calendarPermissionRevokedPreferences =
          findPreference(PREFERENCE_CALENDAR_PERMISSION_REVOKED);
      accountSyncPreference = (CheckBoxPreference) findPreference(PREFERENCE_ACCOUNT_SYNC_PUSH);
      servicesCategory = (PreferenceCategory) findPreference(PREFERENCE_SERVICES_CATEGORY);
      alertCenterPreference =
          (AlertCenterPreference) findPreference(PREFERENCE_ALERT_CENTER_ACCOUNT_NOTIFICATION);
      preferenceNotificationGeneral =
          (SwitchPreferenceCompat) findPreference(PREFERENCE_MAIL_CATEGORY_NOTIFICATION_GENERAL);
      preferenceNotificationNewsletter =
          (SwitchPreferenceCompat)
              findPreference(PREFERENCE_MAIL_CATEGORY_NOTIFICATION_NEWSLETTER);
      preferenceNotificationOrders =
          (SwitchPreferenceCompat) findPreference(PREFERENCE_MAIL_CATEGORY_NOTIFICATION_ORDERS);
      preferenceNotificationContractAndSubscriptions =
          (SwitchPreferenceCompat)
              findPreference(PREFERENCE_MAIL_CATEGORY_NOTIFICATION_CONTRACT_AND_SUBSCRIPTIONS);
      preferenceNotificationSocialMedia =
          (SwitchPreferenceCompat)
              findPreference(PREFERENCE_MAIL_CATEGORY_NOTIFICATION_SOCIAL_MEDIA);

      // These init methods need the preference fields found above and the account, but not the
      // view models, which are created later in onViewCreated.
      initSignaturePreference();
      initMyEmailPreference();
      initNotificationPreferences();
      initExternalContentPreference();
      initPushPreference();
      initContactSyncPreference();
      initCalendarSyncPreference();
      initDefaultAccountPreference(accounts);

      // Both launchers are registered in onCreate, which still meets the Activity Result API rule
      // that registration happens before the fragment starts.
      inAppPurchaseActivityLauncher = initInAppPurchaseActivityLauncher();
      accountDeletionActivityLauncher =
          registerForActivityResult(
              new ActivityResultContracts.StartActivityForResult(),
              result -> {
                Timber.d("Got result from AccountDeletionActivityResultContract: %s", result);
                // RESULT_OK from the deletion screen is passed to the host activity as a confirmed
                // removal of this account's UUID, if the activity implements the listener; other
                // activities ignore the result.
                if (result.getResultCode() == Activity.RESULT_OK) {
                  if (requireActivity()
                      instanceof ConfirmRemovalAccountDialogFragment.AccountRemovalConfirmationListener) {
                    ((ConfirmRemovalAccountDialogFragment.AccountRemovalConfirmationListener)
                            requireActivity())
                        .onAccountRemovalConfirmed(this.account.getUuid());
                  }
                } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                  Timber.d("Account deletion was cancelled");
                }
              });
    } else {
      handleNoAccountFound();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // onCreate may have bailed out on an unknown account, leaving the view model and preferences
    // unset.
    if (account == null) {
      return;
    }

    // Covers the case where the permission callback sent the user to system settings: if
    // notifications are now on, the pending category is enabled; otherwise it stays pending for
    // the next resume.
    if (pendingCategory != null) {
      boolean areNotificationsEnabled = NotificationManagerCompat.from(requireContext())
          .areNotificationsEnabled();
      if (areNotificationsEnabled) {
        viewModel.setMailCategoryNotification(pendingCategory, account.toAccountId(), true);
        pendingCategory = null;
      }
    }

    // Redraws the switches from the cached states because the notification permission may have
    // changed while the screen was in the background.
    updateMailCategoryToggles();
    // Asks the view model again whether the category switches should show; each call also
    // registers a visibility observer on the view lifecycle.
    initMailCategoryPreferences();
  }

  /**
   * The title is set only when hosted by AccountSettingsActivity and that activity has a support
   * action bar; other hosts keep their own title.
   */
  private void setToolbarTitle() {
    if (requireActivity() instanceof AccountSettingsActivity) {
      final @Nullable ActionBar actionBar =
          ((AccountSettingsActivity) requireActivity()).getSupportActionBar();
      if (actionBar != null) {
        actionBar.setTitle(requireContext().getString(R.string.account_settings_toolbar_title));
      }
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (account == null) {
      return;
    }

    // Scoped to this fragment, so the view model survives view recreation while the fragment
    // lives.
    viewModel =
        new ViewModelProvider(this, viewModelFactory).get(AccountSettingsViewModel.class);

    viewModel.listenForEntryPointInfo(account.getUuid());
    // Triggers the upsell check for this account; its result reaches the screen through the view
    // model, not through this call.
    viewModel.getShouldShowUpSelling(account);
    viewModel.setAccount(account);
    // Caches the paid-or-bypassed flag for the mail category switch listeners, which read it
    // synchronously.
    viewModel.getGetIsPayMailOrBypassedLiveData().observe(getViewLifecycleOwner(), isPayMailOrBypassed -> {
      this.isPayMailOrBypassed = isPayMailOrBypassed;
    });
    // The visibility observer and the state observer must be in place before the listeners, so
    // switches show the stored states when first drawn.
    initMailCategoryPreferences();
    observeMailCategoryStates();
    setupMailCategoryPreference();

    setToolbarTitle();

    profileAvatarViewModel =
        new ViewModelProvider(this, avatarViewModelFactory)
            .get(AccountSettingsAvatarViewModel.class);

    // Prepares the avatar URI before the storage preference, whose loaded callback hands this view
    // model to the account info header.
    profileAvatarViewModel.initAvatarUri();
    initStoragePreference();

    // The account name arrives asynchronously after initUserNamePreference starts loading it; each
    // value rebinds the name preference.
    viewModel.getAccountNameLiveData().observe(getViewLifecycleOwner(), this::saveUserNamePreference);
    // One LiveData carries both deletion and permission URL results; handleAccountOttJumpResult
    // tells them apart.
    viewModel
        .getAccountOttJumpResultLiveData()
        .observe(getViewLifecycleOwner(), this::handleAccountOttJumpResult);
    viewModel.getAnaResolutionLiveData().observe(getViewLifecycleOwner(), this::dispatchAnaResolution);
    initUserNamePreference();
    initAlertCenterAccountNotification();
    // Runs last so the list view exists and gets padding for the system bars.
    adjustInsets();
  }

  @Override
  public void onDestroyView() {
    // The storage preference is found in onViewCreated, so it is null when onCreate found no
    // account.
    if (storagePreferenceScreen != null) {
      storagePreferenceScreen.clearUp();
    }
    super.onDestroyView();
  }

  private void adjustInsets() {
    // The list gets padding for the system bar insets on the sides and bottom so rows are not
    // drawn under the navigation bar.
    int typeMask = WindowInsetsCompat.Type.systemBars();
    int consumptionFlags = ViewExtension.insetsSidesBottom();
    ViewExtension.setPaddingInsetUpdateListener(getListView(), typeMask, consumptionFlags);
  }

  /**
   * Sends the user up to the parent activity with a no_matching_account extra; nothing happens
   * when the activity declares no parent.
   */
  private void handleNoAccountFound() {
    final Intent parentActivityIntent = requireActivity().getParentActivityIntent();
    if (parentActivityIntent != null) {
      parentActivityIntent.putExtra("no_matching_account", true);
      // A fresh back stack is built when the parent belongs to another task or this activity is
      // the task root, so Up does not leave the app with nothing behind it.
      if (requireActivity().shouldUpRecreateTask(parentActivityIntent)
          || requireActivity().isTaskRoot()) {

        // Synthesize a new back stack leading to the parent Activity
        TaskStackBuilder.create(requireActivity())
            .addNextIntentWithParentStack(parentActivityIntent)
            .startActivities();
      } else {
        // Navigate up to the parent Activity within the existing task
        requireActivity().navigateUpTo(parentActivityIntent);
      }
    }
  }

  /**
   * The alert center entry is hidden unless the feature is on; when shown, it displays the unread
   * count, remembers it for onStart and sends an expose event on each update.
   */
  private void initAlertCenterAccountNotification() {
    viewModel.getAlertUiState(account).observe(getViewLifecycleOwner(), alertCenterUiState -> {
      boolean isFeatureEnabled = alertCenterUiState.isFeatureEnabled();
      alertCenterPreference.setVisible(isFeatureEnabled);
      if (isFeatureEnabled) {
        alertCenterPreference.updateNotificationCount(alertCenterUiState.getUnreadCount());
        lastUnreadCount = alertCenterUiState.getUnreadCount();
        viewModel.trackAccountNotificationExposeEvent(account.toAccountId(), lastUnreadCount);
      }
    });
    // Clicking sends a tap event and opens the account notifications screen with this account's
    // id; the callback returns null because it stands in for a Kotlin Unit-returning function.
    alertCenterPreference.onAlertPreferenceClick(
        () -> {
          viewModel.trackAccountNotificationTabEvent(account.toAccountId());
          Intent newIntent = new Intent(requireContext(), AlertCenterAccountNotificationsActivity.class);
          newIntent.putExtra("account", account.toAccountId());
          startActivity(newIntent);
          return null;
        }
    );
  }

  @Override
  public void onAccountProfileClicked() {
    profileAvatarViewModel.onAccountProfileClicked();
  }

  /**
   * Saves the chosen image through the avatar view model, which returns the stored URI used for
   * the optional cloud upload.
   */
  private void saveAvatarAndShowSnackbar(Uri uri) {
    if (uri != null) {
      Uri newUri = profileAvatarViewModel.saveAvatarImageUri(uri);
      // Accounts whose brand code is 3 get the saved avatar but no upload offer.
      if (account.getBrand() != 3) {
        showAvatarUploadSnackbar(requireView(), newUri);
      }
    }
  }

  /**
   * The message names the account's brand as returned by AccountBrand; the action uploads the
   * stored URI through the avatar view model.
   */
  private void showAvatarUploadSnackbar(View view, Uri newUri) {
    Object[] formatArgs = {AccountBrand.getFromInt(account.getBrand()).getUserVisibleStr()};
    String snackbarLabel =
        view.getContext()
            .getString(R.string.account_settings_avatar_snackbar_upload_to_cloud, formatArgs);
    String buttonLabel =
        view.getContext().getString(R.string.account_settings_avatar_snackbar_upload_to_cloud_action);
    Snackbar.make(view, snackbarLabel, Snackbar.LENGTH_LONG)
        .setAction(buttonLabel, view1 -> profileAvatarViewModel.uploadToCloud(newUri))
        .show();
  }

  /**
   * The view model decides from the granted flag whether to open the camera now or to run the
   * callback, which asks for the camera permission first.
   */
  @Override
  public void onCameraClicked() {
    profileAvatarViewModel.onCameraClicked(
        avatarAndroidPermissions.isCameraPermissionGranted(),
        takePictureLauncher,
        () -> {
          requestCameraPermissionLauncher.launch(AvatarAndroidPermissions.cameraPermission);
          return null;
        });
  }

  @Override
  public void onGalleryClicked() {
    profileAvatarViewModel.onGalleryClicked(pickImageLauncher);
  }

  @Override
  public void onRemoveAvatarClicked() {
    profileAvatarViewModel.onRemoveAvatarClicked();
  }

  /**
   * Registers this fragment as listener so the storage screen can call back
   * onUpgradePreferenceLoaded and the click handlers below.
   */
  private void initStoragePreference() {
    storagePreferenceScreen = (StoragePreferenceScreen) findPreference(PREFERENCE_STORAGE);
    storagePreferenceScreen.setListener(this);
  }

  /**
   * Called for each account name value from the view model, setting the text, summary and change
   * listener each time.
   */
  public void saveUserNamePreference(String accountName) {
    EditTextPreference editTextPreference = (EditTextPreference) findPreference(PREFERENCE_NAME);
    editTextPreference.setText(accountName);
    editTextPreference.setSummary(accountName);
    editTextPreference.setOnPreferenceChangeListener(
        (preference, newValue) -> {
          String newUserName = (String) newValue;
          // An empty name is rejected with a toast and returning false leaves the stored text
          // unchanged.
          if (newUserName.length() < 1) {
            Toast.makeText(
                    requireActivity().getApplicationContext(),
                    R.string.account_settings_sent_name_too_short,
                    Toast.LENGTH_LONG)
                .show();
            return false;
          }
          // The sender name change is done by a progress dialog fragment; the summary is updated
          // right away, before that change finishes.
          ChangeSenderNameProgressFragment.newInstance(account, newUserName)
              .show(getFragmentManager(), "ChangeSender");
          editTextPreference.setSummary(newUserName);
          return true;
        });
  }

  /**
   * Handles the URL results requested by onDeleteAccountClicked and by the my email entry's click
   * listener.
   */
  private void handleAccountOttJumpResult(
      AccountSettingsViewModel.AccountOttJumpResult ottJumpResult) {
    if (ottJumpResult instanceof AccountSettingsViewModel.AccountOttJumpResult.AccountDeletionOttJumpResult) {
      // Closes the progress dialog opened by onDeleteAccountClicked, whether the URL came back or
      // not.
      if (progressDialogFragment != null) {
        progressDialogFragment.dismiss();
      }
      AccountSettingsViewModel.AccountOttJumpResult.AccountDeletionOttJumpResult accountDeletionOTTJumpResult = (AccountSettingsViewModel.AccountOttJumpResult.AccountDeletionOttJumpResult) ottJumpResult;
      // Only a Success result carries a URL; any other result shows the delete error snackbar.
      if (accountDeletionOTTJumpResult.getResult() instanceof OttJumpResult.Success) {
        String deletionUrl =
            ((OttJumpResult.Success) accountDeletionOTTJumpResult.getResult()).getUrl();
        Intent intent =
            AccountDeletionActivity.Companion.newIntent(requireActivity(), deletionUrl);
        accountDeletionActivityLauncher.launch(intent);
      } else {
        ColoredSnackbar.make(
            requireView(), R.string.account_settings_delete_account_error, Snackbar.LENGTH_LONG)
            .show();
      }
    } else if (ottJumpResult instanceof AccountSettingsViewModel.AccountOttJumpResult.AccountPermissionOttJumpResult) {
      AccountSettingsViewModel.AccountOttJumpResult.AccountPermissionOttJumpResult accountPermissionOTTJumpResult = (AccountSettingsViewModel.AccountOttJumpResult.AccountPermissionOttJumpResult) ottJumpResult;
      if (accountPermissionOTTJumpResult.getResult() instanceof OttJumpResult.Success) {
        String accountPermissionUrl =
            ((OttJumpResult.Success) accountPermissionOTTJumpResult.getResult()).getUrl();
        openBrowser(accountPermissionUrl);
      } else {
        ColoredSnackbar.make(
            requireView(), R.string.account_settings_account_permission_error,
            Snackbar.LENGTH_LONG)
            .show();
      }
    }
  }

  /**
   * Opens the URL in any app that handles ACTION_VIEW; if none resolves, a snackbar reports that
   * no browser is available.
   */
  private void openBrowser(String permissionUrl) {
    Intent browserIntent =
        new Intent(Intent.ACTION_VIEW, Uri.parse(permissionUrl));
    if (browserIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
      startActivity(browserIntent);
    } else {
      ColoredSnackbar.make(
              requireView(),
              com.meltarix.portal.android.mail.login.R.string.error_no_browser,
              Snackbar.LENGTH_LONG)
          .show();
    }
  }

  /**
   * Loads the stored signature; saving a new one updates the account, persists it, passes it to
   * the view model for the account's identities and shows a shortened summary.
   */
  private void initSignaturePreference() {
    final EditTextPreference signature =
        (EditTextPreference) findPreference(PREFERENCE_SIGNATURE);

    signature.setText(account.getSignature());
    signature.setSummary(account.getSignature());
    signature.setOnPreferenceChangeListener(
        (preference, value) -> {
          final String signatureValue = value.toString();
          account.setSignature(signatureValue);
          // Signature use is on only when the text has non-whitespace content; for example "  "
          // stores the signature but turns its use off.
          account.setSignatureUse(signatureValue.trim().length() > 0);
          // Saved immediately instead of waiting for onPause, before the view model updates the
          // identities.
          persistAccount();

          viewModel.updateSignatureForIdentities(account, signatureValue);
          signature.setSummary(shortenSignatureToSummary(account.getSignature()));
          return true;
        });
  }

  /**
   * Shown only when account.supportsMyAccount() is true; otherwise the entry is removed from the
   * personal category.
   */
  private void initMyEmailPreference() {
    final PreferenceCategory personalCategory =
        (PreferenceCategory) findPreference(PREFERENCE_PERSONAL_SETTINGS_CATEGORY);
    final Preference myAccountPreference = findPreference(PREFERENCE_MY_EMAIL_SETTINGS);
    if (account.supportsMyAccount()) {
      final String title;
      // The title is picked from the account's brand checks in order, with the last string as
      // fallback for accounts that match none of them.
      if (account.isGMXNet() || account.isGMXCom()) {
        title = getString(R.string.account_settings_my_mail_title_gmx);
      } else if (account.isWEBDE()) {
        title = getString(R.string.account_settings_my_mail_title_webde);
      } else if (account.isEue()) {
        title = getString(R.string.account_settings_my_mail_title_eue);
      } else {
        title = getString(R.string.account_settings_my_mail_title_mailcom);
      }
      myAccountPreference.setTitle(title);
      myAccountPreference.setSummary(getString(R.string.account_settings_my_mail_summary));
      myAccountPreference.setOnPreferenceClickListener(
          preference -> {
            // Accounts where isEue() is true open a fixed URL from resources; others ask the view
            // model for a URL, which comes back through handleAccountOttJumpResult.
            if (account.isEue()) {
              openBrowser(getString(R.string.my_account_url_eue));
            } else {
              viewModel.fetchAccountPermissionUrl(account.getId());
            }
            return true;
          });
    } else {
      personalCategory.removePreference(myAccountPreference);
    }
  }

  /**
   * Shows the smart inbox entry only when the caller allows it and the account's brand is
   * supported, in which case the services category is also made visible.
   */
  private void initSmartInboxPreference(boolean defaultVisible) {
    final Preference smartInboxPreferences = findPreference(PREFERENCE_SMART_INBOX_SETTINGS);
    if (defaultVisible && smartInboxAccountBrandMatcher.isAccountSupported(account)) {
      smartInboxPreferences.setSummary(
          requireContext().getString(R.string.account_settings_smart_inbox_loading));
      smartInboxPreferences.setVisible(true);
      servicesCategory.setVisible(true);
    } else {
      smartInboxPreferences.setVisible(false);
    }
    // The click listener is attached on each call; it opens the overview only after the permission
    // list has loaded.
    smartInboxPreferences.setOnPreferenceClickListener(
        (preference) -> {
          if (permissionDataList != null) {
            startActivity(
                SmartInboxSettingsOverviewActivity.getIntent(
                    requireContext(), account.getUuid(), permissionDataList));
          }
          return true;
        });
  }

  /**
   * Shows or hides all five category switches together based on the view model's LiveData, then
   * asks the view model to compute that value for this account.
   */
  private void initMailCategoryPreferences() {
    viewModel
        .getShouldShowMailCategoryNotificationTogglesLiveData()
        .observe(
            getViewLifecycleOwner(),
            shouldShow -> {
              for (SwitchPreferenceCompat pref :
                  Arrays.asList(
                      preferenceNotificationGeneral,
                      preferenceNotificationNewsletter,
                      preferenceNotificationOrders,
                      preferenceNotificationContractAndSubscriptions,
                      preferenceNotificationSocialMedia)) {
                pref.setVisible(shouldShow);
              }
            });
    viewModel.shouldShowMailCategoryNotificationToggles(account);
  }

  /**
   * Binds each switch to its category key so the shared listener knows which notification setting
   * to write.
   */
  private void setupMailCategoryPreference() {
    setupMailCategoryPreferenceListener(
        preferenceNotificationGeneral,
        MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_GENERAL_ENABLED);
    setupMailCategoryPreferenceListener(
        preferenceNotificationNewsletter,
        MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_NEWSLETTER_ENABLED);
    setupMailCategoryPreferenceListener(
        preferenceNotificationOrders,
        MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_ORDERS_ENABLED);
    setupMailCategoryPreferenceListener(
        preferenceNotificationContractAndSubscriptions,
        MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_CONTRACTS_ENABLED);
    setupMailCategoryPreferenceListener(
        preferenceNotificationSocialMedia,
        MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_SOCIAL_ENABLED);
  }

  /**
   * The switch's visual state follows the return value: false keeps it as it was, true applies the
   * change.
   */
  private void setupMailCategoryPreferenceListener(
      SwitchPreferenceCompat pref, MailCategoryNotificationKeys category) {
    pref.setOnPreferenceChangeListener(
        (preference, newValue) -> {
          // Boolean.TRUE.equals treats a null or non-Boolean value as off instead of throwing.
          boolean isEnabled = Boolean.TRUE.equals(newValue);

          // Without the paid-or-bypassed flag the purchase flow opens and the switch stays
          // unchanged, in either direction.
          if (!isPayMailOrBypassed) {
            handleMailCategoryIapFlow();
            return false;
          }

          if (isEnabled) {
            boolean hasPermission = isNotificationPermissionGranted();

            // The pending category and the early false mean the switch remains off until the
            // permission callback or onResume enables it through the view model.
            if (!hasPermission) {
              pendingCategory = category;

              // The permission dialog is requested first; a denial without a rationale is sent on
              // to the system notification settings by the permission callback.
              notificationPermissionLauncher.launch(
                      Manifest.permission.POST_NOTIFICATIONS);
              return false;
            }

            viewModel.setMailCategoryNotification(
                category, account.toAccountId(), true);
          } else {
            // Turning a category off needs no notification permission, so it is written straight
            // away.
            viewModel.setMailCategoryNotification(
                category,
                account.toAccountId(),
                false);
          }

          return true;
        });
  }

  /**
   * Delegates to a Kotlin helper, passing the purchase launcher so a purchase result comes back to
   * initInAppPurchaseActivityLauncher's callback.
   */
  private void handleMailCategoryIapFlow() {
    AccountSettingsFragmentKotlinUtils.handleMailCategoryIapFlow(this, account, inAppPurchaseActivityLauncher);
  }


  /**
   * A null map, such as before the LiveData has a value, leaves the switches as they are.
   */
  private void updateMailCategorySwitches(Map<MailCategoryNotificationKeys, Boolean> states) {
    if (states == null) {
      return;
    }

    states.forEach(
        (category, isEnabled) -> {
          // A switch shows on only if the category is enabled and posting notifications is
          // allowed; for example an enabled category with the permission revoked is drawn off.
          boolean shouldCheck = isEnabled && isNotificationPermissionGranted();

          switch (category) {
            case MAIL_CATEGORY_NOTIFICATION_GENERAL_ENABLED:
              preferenceNotificationGeneral.setChecked(shouldCheck);
              break;
            case MAIL_CATEGORY_NOTIFICATION_NEWSLETTER_ENABLED:
              preferenceNotificationNewsletter.setChecked(shouldCheck);
              break;
            case MAIL_CATEGORY_NOTIFICATION_ORDERS_ENABLED:
              preferenceNotificationOrders.setChecked(shouldCheck);
              break;
            case MAIL_CATEGORY_NOTIFICATION_CONTRACTS_ENABLED:
              preferenceNotificationContractAndSubscriptions.setChecked(shouldCheck);
              break;
            case MAIL_CATEGORY_NOTIFICATION_SOCIAL_ENABLED:
              preferenceNotificationSocialMedia.setChecked(shouldCheck);
              break;
          }
        });
  }

  /**
   * Every new state map from the view model is drawn onto the switches while the view lifecycle is
   * active.
   */
  private void observeMailCategoryStates() {
    viewModel
        .getMailCategoryNotificationStatesLiveData()
        .observe(
            getViewLifecycleOwner(),
            this::updateMailCategorySwitches);
  }

  /**
   * Uses the current LiveData value synchronously, for redraws after permission changes when no
   * new value has been emitted.
   */
  private void updateMailCategoryToggles() {
    final Map<MailCategoryNotificationKeys, Boolean> states =
        viewModel.getMailCategoryNotificationStatesLiveData().getValue();
    updateMailCategorySwitches(states);
  }

  /**
   * Before API 33 (TIRAMISU) there is no runtime notification permission, so this returns true
   * there.
   */
  private boolean isNotificationPermissionGranted() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(requireContext(),
            Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Sends the screen view event each time the screen becomes visible, and repeats the quota and
   * alert expose events when their values are already known.
   */
  @Override
  public void onStart() {
    super.onStart();

    if (account == null) {
      return;
    }
    viewModel.trackScreenView(account.toAccountId());
    if (lastAccountStorageInfo != null) {
      viewModel.trackMailQuotaExposeEvent(account.toAccountId(), lastAccountStorageInfo, getString(R.string.mc_mail_accountsettings));
    }
    if (lastUnreadCount != null) {
      viewModel.trackAccountNotificationExposeEvent(account.toAccountId(), lastUnreadCount);
    }

    // The permission download runs on every start, so the smart inbox summary reflects changes
    // made on the overview screen.
    loadSmartInboxPermissions();
  }

  /**
   * Downloads the smart inbox permissions for supported accounts and sets the entry's visibility
   * and on, off or error summary from them.
   */
  private void loadSmartInboxPermissions() {
    if (smartInboxAccountBrandMatcher.isAccountSupported(account)) {
      Preference siPref = findPreference(PREFERENCE_SMART_INBOX_SETTINGS);

      // For isDach() accounts the entry is shown before the download finishes, so the loading or
      // error summary is visible.
      if (account.isDach()) {
        siPref.setVisible(true);
      }

      // The download runs on the io scheduler and its result is handled on the main thread, where
      // preferences may be changed.
      compositeDisposable.add(
          smartInboxPermissionStore
              .downloadPermissions(account.getUuid())
              .toList()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  permissionDataList -> {
                    // Copied into an ArrayList because the overview activity's intent takes the
                    // list in that form.
                    this.permissionDataList = new ArrayList<>(permissionDataList);
                    String version =
                        SmartInboxSettingsData.getSmartInboxPermissionVersion(permissionDataList);
                    // The version string from the permissions is turned into an integer so it can
                    // be compared with SI_PERMISSION_VERSION_INT.
                    int versionCode = applicationHelper.generateVersionCodeInt(version);
                    SmartInboxSettingsData smartInboxSettingsData =
                        SmartInboxSettingsData.fromPermissionsList(permissionDataList);
                    // The entry is hidden only when smart inbox is off and the permission version
                    // is older than SI_PERMISSION_VERSION_INT; an enabled feature or a current
                    // version shows it with an on or off summary.
                    if (!smartInboxSettingsData.isSmartInboxFeatureEnabled()
                        && versionCode < SmartInboxSettingsHelper.SI_PERMISSION_VERSION_INT) {
                      // Smart inbox is off and the permissions predate the current version
                      initSmartInboxPreference(false);
                      return;
                    }

                    initSmartInboxPreference(true);
                    if (smartInboxSettingsData.isSmartInboxFeatureEnabled()) {
                      siPref.setSummary(
                          requireContext().getString(R.string.account_settings_smart_inbox_on));
                    } else {
                      siPref.setSummary(
                          requireContext().getString(R.string.account_settings_smart_inbox_off));
                    }
                  },
                  error -> {
                    // A failed download keeps the entry's current visibility and shows the error
                    // summary.
                    siPref.setSummary(
                        requireContext().getString(R.string.account_settings_smart_inbox_error));
                    Timber.e(error, "Failed to download smart inbox permissions");
                  }));
    }
  }

  /**
   * The in-app notify, vibrate and ringtone entries are hidden; notifications are set through the
   * system settings entry instead.
   */
  private void initNotificationPreferences() {
    final CheckBoxPreference notifyEmail =
        (CheckBoxPreference) findPreference(PREFERENCE_NOTIFY);
    final CheckBoxPreference vibrate =
        (CheckBoxPreference) findPreference(PREFERENCE_VIBRATE);
    final MaterialRingtonePreference ringtone =
        (MaterialRingtonePreference) findPreference(PREFERENCE_RINGTONE);

    final Preference notificationSettingsJump =
        findPreference(PREFERENCE_NOTIFICATION_SETTINGS);
    initAndroidSystemNotificationSettingJump(notificationSettingsJump);

    notifyEmail.setVisible(false);
    vibrate.setVisible(false);
    ringtone.setVisible(false);
  }

  /**
   * Initialize the entry that opens the system notification settings of the app.
   */
  private void initAndroidSystemNotificationSettingJump(
      @NonNull Preference notificationSettingsJump) {
    notificationSettingsJump.setOnPreferenceClickListener(
        preference -> {
          Intent intent = getNotificationSettingsIntent();
          startActivity(intent);
          return true;
        });
  }


  /**
   * Builds the intent for the system notification settings of this app, with the account's channel
   * id added below API 33.
   */
  private Intent getNotificationSettingsIntent() {
    Intent intent;
    // From API 33 the app level screen opens; on older versions the channel of this account is
    // opened, with its id taken from NotificationSettings for the account UUID.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
    } else {
      intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
      intent.putExtra(Settings.EXTRA_CHANNEL_ID,
          NotificationSettings.init(account.getUuid()).getChannelId());
    }

    // The package extra tells the system settings screen which app's notifications to show.
    intent.putExtra(Settings.EXTRA_APP_PACKAGE,
        requireContext().getApplicationContext().getPackageName());
    return intent;
  }

  /**
   * The checkbox stores the inverse of the account value: checked means "prevent loading", so
   * checking it sets load external content to false.
   */
  private void initExternalContentPreference() {
    final CheckBoxPreference externalContentPreference =
        (CheckBoxPreference) findPreference(PREFERENCE_PREVENT_LOADING_EXTERNAL_CONTENT);
    externalContentPreference.setChecked(!account.isLoadExternalContentEnabled());
    externalContentPreference.setOnPreferenceChangeListener(
        (preference, newValue) -> {
          boolean shouldLoadExternalContent = !((Boolean) newValue);
          account.setLoadExternalContentEnabled(shouldLoadExternalContent);
          return true;
        });
  }

  /**
   * Push can be toggled only when Play services are available; the error entry shows when they are
   * unavailable and the error is user-resolvable, and tapping it starts the resolution flow.
   */
  private void initPushPreference() {
    final PreferenceScreen playServiceErrorUi =
        (PreferenceScreen) findPreference(PREFERENCE_REST_PUSH_ERROR);

    final boolean isGooglePlayServiceAvailable =
        playStoreAvailabilityHelper.isGooglePlayServiceAvailable();

    if (playServiceErrorUi != null) {
      // Both must hold: services unavailable and an error the user can resolve, such as an
      // outdated version.
      playServiceErrorUi.setVisible(
          !isGooglePlayServiceAvailable
              && playStoreAvailabilityHelper.isUserResolvableError());

      playServiceErrorUi.setOnPreferenceClickListener(
          preference -> {
            playStoreAvailabilityHelper.startErrorResolvingIntent(requireActivity());
            return true;
          });
    } else {
      Timber.w("Play service error UI block not found! Error messages won't be displayed");
    }

    final boolean isGooglePlayServiceMissing =
        playStoreAvailabilityHelper.isGooglePlayServiceMissing();
    // The push checkbox is hidden when Play services are missing, and disabled but visible when
    // they are present yet unavailable.
    accountSyncPreference.setVisible(!isGooglePlayServiceMissing);
    accountSyncPreference.setEnabled(isGooglePlayServiceAvailable);

    // Shown as off whenever services are unavailable, even if the account still has push set.
    accountSyncPreference.setChecked(isGooglePlayServiceAvailable && account.isUsingPush());

    accountSyncPreference.setOnPreferenceChangeListener(
        (preference, value) -> {
          boolean shouldUsePush = (Boolean) value;
          account.setUsingPush(shouldUsePush);

          // Enabling push sets the check interval to 180 minutes and disabling sets it to 0;
          // savePollInterval recomputes the final value in onPause.
          if (shouldUsePush) {
            account.setAutomaticCheckIntervalMinutes(180);
          } else {
            account.setAutomaticCheckIntervalMinutes(0);
          }

          return true;
        });

    // The polling frequency list is set up with whether services are available, as it is offered
    // only without push.
    initPollingFreqPreference(isGooglePlayServiceAvailable);
  }

  /**
   * Only the no-push list of intervals is used; the list shows only when Play services are
   * unavailable.
   */
  private void initPollingFreqPreference(boolean isGooglePlayServiceAvailable) {
    final ListPreference frequency = (ListPreference) findPreference(PREFERENCE_FREQUENCY);
    frequency.setEntries(R.array.account_settings_check_frequency_entries_no_push);
    frequency.setEntryValues(R.array.account_settings_check_frequency_values_no_push);

    // The stored interval is matched as a string against the entry values; a value not in the
    // array leaves no entry selected.
    frequency.setValue(String.valueOf(account.getAutomaticCheckIntervalMinutes()));
    frequency.setOnPreferenceChangeListener(
        (preference, value) -> {
          final String check = value.toString();
          // Entry values are numeric strings of minutes, so parseInt turns the selection straight
          // into the interval.
          int intervalCheck = Integer.parseInt(check);
          account.setAutomaticCheckIntervalMinutes(intervalCheck);
          return true;
        });

    frequency.setVisible(!isGooglePlayServiceAvailable);
  }

  /**
   * Calendar sync preference references are filled in onCreate together with the other preference
   * fields.
   */
  private CheckBoxPreference calendarSyncPreference;
  private Preference calendarPermissionRevokedPreferences;
  /**
   * Sets the summary and listeners, then reads the current sync state in the background; the
   * preference is removed when the brand config lacks the calendar authority or the account cannot
   * use calendar sync.
   */
  private void initCalendarSyncPreference() {
    final String summary =
        getString(R.string.account_settings_activate_cal_dav_summary, getString(R.string.label));
    calendarSyncPreference.setSummary(summary);
    calendarSyncPreference.setOnPreferenceChangeListener((preference, newValue) ->
      handleCalendarSyncPrefChanged((Boolean) newValue));

    calendarPermissionRevokedPreferences.setOnPreferenceClickListener(preference -> {
      requestCalendarPermissions(REQUEST_CALENDAR);
      return true;
    });

    // Both the brand config and the account must allow calendar sync; otherwise the entry is
    // disabled and removed from the sync category.
    if (hasCalendarSyncAuthority() && account.canUseCalendarSync()) {
      new AbstractAuthorityAsyncTask(
          requireContext(),
          setup -> {
            // The callback may arrive after the fragment was detached, and requireActivity would
            // throw then; runOnUiThread moves the preference updates onto the main thread.
            if (isAdded()) {
              requireActivity()
                  .runOnUiThread(
                      () -> {
                        final boolean isSyncEnabled =
                            setup.isSyncEnabled(account.getAndroidAccount());
                        calendarSyncPreference.setChecked(isSyncEnabled);
                        if (isSyncEnabled) {
                          // Without the calendar permission sync is disabled; the permission
                          // revoked entry lets the user request it again
                          boolean hasPermission = isCalendarPermissionAvailable();
                          calendarSyncPreference.setEnabled(hasPermission);
                          calendarPermissionRevokedPreferences.setVisible(!hasPermission);
                        }
                      });
            }
          }) {}.execute(CalendarContract.AUTHORITY);
    } else {
      calendarSyncPreference.setEnabled(false);
      accountSyncCategory.removePreference(calendarSyncPreference);
    }
  }

  /**
   * Same flow as calendar sync but for the contacts authority: listeners first, then a background
   * read of the sync state, or removal when contact sync is not allowed.
   */
  private void initContactSyncPreference() {
    contactSyncPreference.setOnPreferenceChangeListener((preference, newValue) ->
      handleContactSyncPrefChanged((Boolean) newValue));

    contactPermissionRevokedPreferences.setOnPreferenceClickListener(preference -> {
      requestContactsPermissions(REQUEST_CONTACTS);
      return true;
    });

    if (hasContactSyncAuthority() && account.canUseContactSync()) {
      new AbstractAuthorityAsyncTask(
          requireContext(),
          setup -> {
            if (isAdded()) {
              requireActivity()
                  .runOnUiThread(
                      () -> {
                        final boolean isSyncEnabled =
                            setup.isSyncEnabled(account.getAndroidAccount());
                        contactSyncPreference.setChecked(isSyncEnabled);
                        if (isSyncEnabled) {
                          // Without the contacts permission sync is disabled; the permission
                          // revoked entry lets the user request it again
                          boolean hasPermission = isContactPermissionAvailable();
                          contactSyncPreference.setEnabled(hasPermission);
                          contactPermissionRevokedPreferences.setVisible(!hasPermission);
                        }
                      });
            }
          }) {}.execute(ContactsContract.AUTHORITY);
    } else {
      contactSyncPreference.setEnabled(false);
      accountSyncCategory.removePreference(contactSyncPreference);
    }
  }

  /**
   * Checked when this account equals the current default; with fewer than two accounts, or none,
   * the entry is disabled and removed.
   */
  private void initDefaultAccountPreference(Account[] accounts) {
    final CheckBoxPreference accountDefault =
        (CheckBoxPreference) findPreference(PREFERENCE_ACCOUNT_DEFAULT);
    accountDefault.setChecked(account.equals(preferences.getDefaultAccount()));

    if (accounts == null || accounts.length < 2) {
      accountDefault.setEnabled(false);

      final PreferenceCategory personalCategory =
          (PreferenceCategory) findPreference(PREFERENCE_PERSONAL_SETTINGS_CATEGORY);

      personalCategory.removePreference(accountDefault);
    }

    accountDefault.setOnPreferenceChangeListener(
        (preference, value) -> {
          // Only checking sets the default; unchecking does nothing, as some account must stay
          // default.
          if ((Boolean) value) {
            preferences.setDefaultAccount(account);
          }
          return true;
        });
  }

  /**
   * Called from onCreate so the launcher is registered in time; the callback queues worker
   * refreshes after a purchase and continues by result type.
   */
  private ActivityResultLauncher<Intent> initInAppPurchaseActivityLauncher() {
    return UpsellExtensionsKt.setupInAppPurchaseActivityLauncher(
        this,
        result -> {
          // Queues both background workers so account data reflects the purchase; the second one
          // runs after a delay.
          new PacsRequestWorker.Enqueuer(requireContext())
              .enqueue(account.getId(), true);
          new RequestPCLWorker.Enqueuer(requireContext()).enqueueDelayed();

          // A provisional purchase opens the provisioning screen from the navigation factory if it
          // yields an intent; other results recheck upsell for the account.
          if (result == PurchasedSkuInformation.Provisional.INSTANCE) {
            Intent intent = navigationFactory.createIntentBlocking(requireContext(), null);
            if (intent != null) {
              startActivity(intent);
            }
          } else {
            if (account != null) {
              viewModel.getShouldShowUpSelling(account);
            }
          }
          return Unit.INSTANCE;
        });
  }

  /**
   * Returns whether the checkbox should take the new value; false keeps it unchanged while a
   * dialog or permission request completes the action later.
   */
  private boolean handleContactSyncPrefChanged(final Boolean newValue) {
    try {
      // Turning sync off is not applied here; the removal dialog decides and, via removeContacts,
      // wipes the contacts and unchecks the box.
      if (!newValue) {
        DisableContactSyncRemoveContactsDialog.newInstance(account.getUuid(), requireContext())
            .show(getChildFragmentManager(), POP_UP_TAG);
        return false;
      }
      // Both read and write contacts are needed; if either is missing, the permission request runs
      // and the checkbox stays off until handleRequestContactsPermissionResult.
      if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
          != PackageManager.PERMISSION_GRANTED
          || ContextCompat.checkSelfPermission(
                  requireContext(), Manifest.permission.WRITE_CONTACTS)
              != PackageManager.PERMISSION_GRANTED) {

        requestContactsPermissions(REQUEST_CONTACTS);
        return false;
      } else {
        new EnableAuthorityAsyncTask(requireContext(), () -> account.getAndroidAccount())
            .execute(ContactsContract.AUTHORITY);
      }
    } catch (Exception e) {
      // Any failure while starting the dialog or the sync task is logged and the checkbox keeps
      // its old value.
      Timber.e(e, "Cannot setup syncing");
      return false;
    }
    return true;
  }

  /**
   * Mirrors contact sync: enabling with permission starts sync, enabling without it requests
   * permission, and disabling goes through the removal dialog; false keeps the box unchanged.
   */
  private boolean handleCalendarSyncPrefChanged(final Boolean newValue) {
    try {
      if (newValue) {
        if (isCalendarPermissionAvailable()) {
          new EnableAuthorityAsyncTask(requireContext(), () -> account.getAndroidAccount())
              .execute(CalendarContract.AUTHORITY);
        } else {
          requestCalendarPermissions(REQUEST_CALENDAR);
          return false;
        }
      } else {
        DisableContactSyncRemoveCalendarDialog.newInstance(account.getUuid(), requireContext())
            .show(getChildFragmentManager(), DisableContactSyncRemoveCalendarDialog.class.getSimpleName());
        return false;
      }
    } catch (Exception e) {
      Timber.e(e, "Cannot setup syncing");
      return false;
    }
    return true;
  }

  /**
   * With no rationale needed for either permission the system dialog is requested directly;
   * otherwise a rationale snackbar with an OK action asks first, shown only while the view exists.
   */
  private void requestContactsPermissions(int requestCode) {
    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
        && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
      requestPermissions(PERMISSIONS_CONTACT, requestCode);
    } else {
      if (getView() != null) {
        showContactPermissionRequestSnackBar(requestCode);
      }
    }
  }

  /**
   * Same logic as requestContactsPermissions for the calendar permission pair.
   */
  private void requestCalendarPermissions(int requestCode) {
    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)
        && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
      requestPermissions(PERMISSIONS_CALENDAR, requestCode);
    } else {
      if (getView() != null) {
        showCalendarPermissionRequestSnackBar(requestCode);
      }
    }
  }

  /**
   * Routes results by request code; removal codes wipe data on success and enable codes start
   * sync.
   */
  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CONTACTS:
        handleRequestContactsPermissionResult(requestCode, grantResults);
        break;
      case REQUEST_CALENDAR:
        handleRequestCalendarPermissionResult(requestCode, grantResults);
        break;
      case REQUEST_CONTACTS_REMOVAL:
        handleRequestContactsRemovalPermissionResult(requestCode, grantResults);
        break;
      case REQUEST_CALENDAR_REMOVAL:
        handleRequestCalendarPermissionRemovalPermissionResult(requestCode, grantResults);
        break;
      default:
        Timber.d("Request permission result, unknown request code: %d", requestCode);
    }
  }

  /**
   * Handles the result of the enable flow for contacts; on success it checks the box, starts sync
   * and hides the revoked entry.
   */
  private void handleRequestContactsPermissionResult(int requestCode, int[] grantResults) {
    // Sync is enabled only when both contact permissions are granted; an empty result, as when
    // the request is interrupted, counts as denied.
    if (grantResults.length < 2
        || grantResults[0] != PackageManager.PERMISSION_GRANTED
        || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
      showNoContactPermissionSnackBar(
          requestCode, R.string.contactsync_read_write_contacts_permission_not_granted_goto_settings);
    } else {
      // The box is checked here because handleContactSyncPrefChanged returned false while the
      // permission was pending.
      contactSyncPreference.setChecked(true);
      new EnableAuthorityAsyncTask(requireContext(), () -> account.getAndroidAccount())
          .execute(ContactsContract.AUTHORITY);

      contactPermissionRevokedPreferences.setVisible(false);
      contactSyncPreference.setEnabled(true);
    }
  }

  /**
   * Any result other than an explicit denial of the first permission counts as success: contacts
   * are wiped and the checkbox is cleared through cardDavSettingsChangedInPopUp.
   */
  private void handleRequestContactsRemovalPermissionResult(int requestCode, int[] grantResults) {
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
      showNoContactPermissionSnackBar(
          requestCode,
          R.string
              .contactsync_contacts_removal_read_write_contacts_permission_not_granted_goto_settings);
    } else {
      new WipeAuthorityAsyncTask(requireContext(), () -> account.getAndroidAccount())
          .execute(ContactsContract.AUTHORITY);
      cardDavSettingsChangedInPopUp(false);

      contactPermissionRevokedPreferences.setVisible(false);
      contactSyncPreference.setEnabled(true);
    }
  }

  /**
   * Only the first result is checked; if it is not a denial the box is checked, the revoked entry
   * hidden and calendar sync started.
   */
  private void handleRequestCalendarPermissionResult(int requestCode, int[] grantResults) {
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
      showNoCalendarPermissionSnackBar(
          requestCode,
          R.string
              .calendarsync_read_write_calendar_permission_not_granted_goto_settings);
    } else {
      calendarSyncPreference.setChecked(true);

      calendarPermissionRevokedPreferences.setVisible(false);
      calendarSyncPreference.setEnabled(true);
      new EnableAuthorityAsyncTask(requireContext(), () -> account.getAndroidAccount())
          .execute(CalendarContract.AUTHORITY);
    }
  }

  /**
   * Calendar counterpart of the contacts removal result: unless the first permission is denied,
   * the calendar data is wiped and the checkbox cleared.
   */
  private void handleRequestCalendarPermissionRemovalPermissionResult(int requestCode, int[] grantResults) {
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
      showNoCalendarPermissionSnackBar(
          requestCode,
          R.string
              .calendarsync_calendar_removal_read_write_calendar_permission_not_granted_goto_settings);
    } else {
      new WipeAuthorityAsyncTask(requireContext(), () -> account.getAndroidAccount())
          .execute(CalendarContract.AUTHORITY);
      calDavSettingsChangedInPopUp(false);

      calendarPermissionRevokedPreferences.setVisible(false);
      calendarSyncPreference.setEnabled(true);
    }
  }

  /**
   * Runs after a denial: when no rationale is needed for either permission the system will not ask
   * again, so the message points to system settings; otherwise the rationale snackbar offers
   * another request.
   */
  private void showNoContactPermissionSnackBar(int requestCode, int errorMsgContactsSync) {
    if (getView() != null) {
      if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
          && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
        ColoredSnackbar.make(getView(), errorMsgContactsSync, Snackbar.LENGTH_LONG).show();
      } else {
        showContactPermissionRequestSnackBar(requestCode);
      }
    }
  }

  /**
   * Calendar counterpart of showNoContactPermissionSnackBar, choosing between the settings message
   * and the rationale snackbar.
   */
  private void showNoCalendarPermissionSnackBar(int requestCode, int errorMsgCalendarSync) {
    if (getView() != null) {
      if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)
          && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
        ColoredSnackbar.make(getView(), errorMsgCalendarSync, Snackbar.LENGTH_LONG).show();
      } else {
        showCalendarPermissionRequestSnackBar(requestCode);
      }
    }
  }

  /**
   * REQUEST_CONTACTS gets the sync rationale; any other code, in practice
   * REQUEST_CONTACTS_REMOVAL, gets the removal rationale.
   */
  private void showContactPermissionRequestSnackBar(final int requestCode) {
      int stringResId = 0;
      if (requestCode == REQUEST_CONTACTS) {
          stringResId = R.string.contactsync_read_write_contacts_permission_rational;
      } else {
        stringResId =
              R.string.contactsync_contacts_removal_read_write_contacts_permission_rational;
      }

    // The snackbar stays until the user acts; OK requests the same permissions with the same code,
    // so the result returns to the matching handler.
    ColoredSnackbar.make(requireView(), stringResId, Snackbar.LENGTH_INDEFINITE)
        .setAction(android.R.string.ok, view -> requestPermissions(PERMISSIONS_CONTACT, requestCode))
        .show();
  }

  /**
   * REQUEST_CALENDAR gets the sync rationale; any other code gets the removal rationale.
   */
  private void showCalendarPermissionRequestSnackBar(final int requestCode) {
    int stringResId = 0;
    if (requestCode == REQUEST_CALENDAR) {
      stringResId = R.string.calendarsync_read_write_calendar_permission_rational;
    } else {
      stringResId = R.string.calendarsync_calendar_removal_read_write_calendar_permission_rational;
    }

    ColoredSnackbar.make(requireView(), stringResId, Snackbar.LENGTH_INDEFINITE)
        .setAction(android.R.string.ok, view -> requestPermissions(PERMISSIONS_CALENDAR, requestCode))
        .show();
  }

  /**
   * Updates the contact sync checkbox after the removal flow; when unchecked and the account can
   * no longer use contact sync, the entry is removed from the category.
   */
  public void cardDavSettingsChangedInPopUp(boolean isContactSyncChecked) {
    if (!isContactSyncChecked && !account.canUseContactSync()) {
      accountSyncCategory.removePreference(contactSyncPreference);
    }
    contactSyncPreference.setChecked(isContactSyncChecked);
  }

  /**
   * Calendar counterpart of cardDavSettingsChangedInPopUp.
   */
  public void calDavSettingsChangedInPopUp(boolean isCalDavChecked) {
    if (!isCalDavChecked && !account.canUseCalendarSync()) {
      accountSyncCategory.removePreference(calendarSyncPreference);
    }
    calendarSyncPreference.setChecked(isCalDavChecked);
  }

  /**
   * Returns at most WORD_COUNT_IN_SIGNATURE_PREVIEW words joined by single spaces, with " ..." if
   * more remain; null, empty or whitespace-only input gives "".
   */
  private static String shortenSignatureToSummary(String signature) {
    if (signature == null || signature.length() <= 0) {
      return "";
    }

    // Splits on the tokenizer's default whitespace, so line breaks in the signature become single
    // spaces; for example "Kind regards from all of us at the shop" gives "Kind regards from all
    // of us at ...".
    StringTokenizer tokens = new StringTokenizer(signature);
    StringBuilder summary = new StringBuilder();
    for (int i = 0; i < WORD_COUNT_IN_SIGNATURE_PREVIEW; i++) {
      if (tokens.hasMoreTokens()) {
        if (summary.length() > 0) {
          summary.append(" ");
        }
        summary.append(tokens.nextToken());
      }
    }
    if (tokens.hasMoreTokens()) {
      summary.append(" ...");
    }
    return summary.toString();
  }

  /**
   * The brand's authority config decides whether calendar sync can be offered, independent of the
   * account's own flag checked by the caller.
   */
  private boolean hasCalendarSyncAuthority() {
    final AccountBrand brand = AccountBrand.getFromInt(account.getBrand());
    return jsonAuthorityConfigFactoryFactory
        .authorityConfigFactory(brand)
        .hasAuthority(CalendarContract.AUTHORITY);
  }

  /**
   * Same check as hasCalendarSyncAuthority, for the contacts authority.
   */
  private boolean hasContactSyncAuthority() {
    final AccountBrand brand = AccountBrand.getFromInt(account.getBrand());
    return jsonAuthorityConfigFactoryFactory
        .authorityConfigFactory(brand)
        .hasAuthority(ContactsContract.AUTHORITY);
  }

  /**
   * Writes the screen's values back each time the fragment pauses; persistAccount runs last so
   * every setter above is included in one save.
   */
  @Override
  public void onPause() {
    super.onPause();

    saveDefaultAccount();
    saveNotifyNewMail();
    saveVibration();
    saveRingtone();
    savePush();
    savePollInterval();
    persistAccount();
  }

  /**
   * account.save writes through the injected preferences; with no account only an error is logged.
   */
  private void persistAccount() {
    if (this.account != null) {
      account.save(preferences);
    } else {
      Timber.e("Can't save account preferences, account was null!");
    }
  }

  /**
   * Sets the default only when the checkbox is checked, matching the change listener's behavior; a
   * removed checkbox is not found and nothing happens.
   */
  private void saveDefaultAccount() {
    final CheckBoxPreference defaultPreference =
        (CheckBoxPreference) findPreference(PREFERENCE_ACCOUNT_DEFAULT);
    if (preferences != null && defaultPreference != null && defaultPreference.isChecked()) {
      preferences.setDefaultAccount(account);
    }
  }

  /**
   * Writes the notify flag into the notification settings only when the hidden checkbox is
   * checked.
   */
  private void saveNotifyNewMail() {
    final CheckBoxPreference notify = (CheckBoxPreference) findPreference(PREFERENCE_NOTIFY);
    if (account != null && notify != null && notify.isChecked()) {
      notificationSetting.setMailNotificationEnabled(notify.isChecked());
    }
  }

  /**
   * Reads the ringtone from the shared preferences under the preference key: a stored value turns
   * ringing on with that tone, and no value clears the tone if ringing was on.
   */
  private void saveRingtone() {
    final MaterialRingtonePreference ringtone =
        (MaterialRingtonePreference) findPreference(PREFERENCE_RINGTONE);
    if (account != null && ringtone != null) {
      String status =
          getPreferenceManager()
              .getSharedPreferences()
              .getString(PREFERENCE_RINGTONE, null); // Get ringtone
      if (status != null) { // If sound is set
        notificationSetting.setRing(true); // ringtone has been set
        notificationSetting.setRingtone(status);
      } else if (notificationSetting.shouldRing()) // Otherwise if ringtone was previously set
      {
        notificationSetting.setRingtone(null); // remove it
      }
    }
  }

  /**
   * Syncs the account's push flag with the checkbox; a checkbox that is missing or unchecked
   * counts as off.
   */
  private void savePush() {
    if (account == null) {
      return;
    }
    boolean isChecked = accountSyncPreference != null && accountSyncPreference.isChecked();
    account.setUsingPush(isChecked);

    final HostApi hostApi = this.hostApi;
    // Turning push on asks the host to initialize messaging and restarts the push worker; turning
    // it off asks the host to remove the instance id.
    if (isChecked) {
      hostApi.requestFirebaseInitialization();
      schedulePushJob();
    } else {
      hostApi.requestInstanceIdRemoval();
    }
  }

  /**
   * Writes the vibrate flag into the notification settings only when the hidden checkbox is
   * checked.
   */
  private void saveVibration() {
    CheckBoxPreference vibrate = (CheckBoxPreference) findPreference(PREFERENCE_VIBRATE);
    if (account != null && vibrate != null && vibrate.isChecked()) {
      notificationSetting.setVibrate(vibrate.isChecked());
    }
  }

  /**
   * Uses the application context, as the worker outlives this screen.
   */
  private void schedulePushJob() {
    new RestartPushWorker.Enqueuer(getContext().getApplicationContext()).enqueue(true);
  }

  /**
   * Computes the final check interval: 180 minutes with push, the selected list value when the
   * list is shown without push, and -1 otherwise; polling is rescheduled whenever push is off.
   */
  private void savePollInterval() {
    if (account != null) {
      ListPreference frequency = (ListPreference) findPreference(PREFERENCE_FREQUENCY);
      int frequencyValue;

      if (account.isUsingPush()) {
        frequencyValue = 180;
      } else if (frequency.isVisible() && !account.isUsingPush()) {
        frequencyValue = Integer.parseInt(frequency.getValue());
      } else {
        frequencyValue = -1;
      }

      account.setAutomaticCheckIntervalMinutes(frequencyValue);

      if (!account.isUsingPush()) {
        schedulePollJob();
      }
    }
  }

  /**
   * Queues the poll rescheduling worker with the application context and the argument 1.
   */
  private void schedulePollJob() {
    new ReschedulePollWorker.Enqueuer(getContext().getApplicationContext())
        .enqueue(1);
  }

  /**
   * Passes results to the ringtone picker and rebuilds the push section, as the Play services
   * resolution flow may have changed their availability.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    MaterialRingtonePreference ringtone =
        (MaterialRingtonePreference) findPreference(PREFERENCE_RINGTONE);
    ringtone.onActivityResult(requestCode, data);

    initPushPreference();
  }

  /**
   * Called by the removal dialog: with both contact permissions the contacts are wiped and the box
   * cleared; otherwise permission is requested under the removal code.
   */
  @Override
  public void removeContacts() {
    if (isContactPermissionAvailable()) {
      new WipeAuthorityAsyncTask(requireContext(), () -> account.getAndroidAccount())
          .execute(ContactsContract.AUTHORITY);
      cardDavSettingsChangedInPopUp(false);
    } else {
      requestContactsPermissions(REQUEST_CONTACTS_REMOVAL);
    }
  }

  /**
   * Calendar counterpart of removeContacts, using the calendar permissions and
   * REQUEST_CALENDAR_REMOVAL.
   */
  @Override
  public void removeCalendar() {
    if (isCalendarPermissionAvailable()) {
      new WipeAuthorityAsyncTask(requireContext(), () -> account.getAndroidAccount())
          .execute(CalendarContract.AUTHORITY);
      calDavSettingsChangedInPopUp(false);
    } else {
      requestCalendarPermissions(REQUEST_CALENDAR_REMOVAL);
    }
  }

  /**
   * Left empty because the preferences are added in onCreate with addPreferencesFromResource.
   */
  @Override
  public void onCreatePreferences(Bundle bundle, String rootKey) {}

  /**
   * Disposes the smart inbox downloads before the fragment is destroyed so their callbacks do not
   * run afterwards.
   */
  @Override
  public void onDestroy() {
    if (!compositeDisposable.isDisposed()) {
      compositeDisposable.dispose();
    }
    super.onDestroy();
  }

  /**
   * True only if both read and write contacts are granted.
   */
  private boolean isContactPermissionAvailable() {
    return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
            == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS)
            == PackageManager.PERMISSION_GRANTED;
  }

  private boolean isCalendarPermissionAvailable() {
    return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALENDAR)
            == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CALENDAR)
            == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Called when the storage preference is ready: fills the account header and storage info, keeps
   * the storage info for onStart re-tracking and sends the quota expose event.
   */
  @Override
  public void onUpgradePreferenceLoaded(StoragePreferenceScreen preference) {
    preference.setupAccountInfo(account, profileAvatarViewModel);
    lastAccountStorageInfo = preference.setupStorageInfo(account.getMailaccountQuota(), viewModel);
    preference.setupUpgradeInfo(viewModel);
    viewModel.trackMailQuotaExposeEvent(account.toAccountId(), lastAccountStorageInfo, getString(R.string.mc_mail_accountsettings));
  }

  @Override
  public void onUpgradeOptionsShown(StoragePreferenceScreen.Status status) {}

  /**
   * Delegates upgrade handling to a Kotlin helper, passing the purchase launcher so its result
   * reaches initInAppPurchaseActivityLauncher's callback.
   */
  @Override
  public void onUpgradeClicked(StoragePreferenceScreen.Status status) {
    AccountSettingsFragmentKotlinUtils.handeOnUpgradeClicked(this, account, viewModel, inAppPurchaseActivityLauncher);
  }

  /**
   * The view model resolves the URI for this account and posts the resolution to the LiveData
   * observed in onViewCreated.
   */
  @Override
  public void onAnaUriLaunch(@NonNull Uri data) {
    viewModel.resolveAnaUri(data.toString(), account);
  }

  /**
   * Dispatches a resolution with the purchase launcher available to it; a detached fragment with
   * no context skips it.
   */
  private void dispatchAnaResolution(Resolution resolution) {
    final Context context = getContext();
    if (context == null) {
      return;
    }
    final List<ActivityResultLauncher<Intent>> launchers = new ArrayList<ActivityResultLauncher<Intent>>() {{
      add(inAppPurchaseActivityLauncher);
    }};
    anaDispatcher.dispatch(resolution, context, launchers);
  }

  /**
   * Starts loading the account name; the value reaches saveUserNamePreference through the name
   * LiveData.
   */
  public void initUserNamePreference() {
    viewModel.setupAccountName(account.getId());
  }

  /**
   * Shows the removal confirmation dialog with the account's UUID and name in the child fragment
   * manager.
   */
  @Override
  public void onRemoveAccountClicked() {
    ConfirmRemovalAccountDialogFragment.newInstance(account.getUuid(), account.getName())
        .show(getChildFragmentManager(), "dialog_remove_account");
  }

  /**
   * Shows a progress dialog while the view model fetches the deletion URL;
   * handleAccountOttJumpResult dismisses it and opens the deletion screen or shows an error.
   */
  @Override
  public void onDeleteAccountClicked() {
    progressDialogFragment =
        ProgressDialogFragment.newInstance(
            R.string.account_settings_delete_account_please_wait);
    progressDialogFragment.show(getChildFragmentManager(), "progressdialog");
    viewModel.fetchAccountDeletionUrl(account.getId());
  }
}
