/*
 * Shows and edits the settings of one shared resource: its link, expiration, read or write
 * permission, PIN and upload notifications, with a floating button whose color and icon report
 * request state. onCreate reads the Resource from the intent extra, binds the views, builds the
 * expiration and permission dropdowns, and then creates ShareDetailViewModel and observes its
 * LiveData. User actions call the view model, and its LiveData push results back into the same
 * views. The visible UI also acts as shared state: the current permission item and the password
 * label's visibility are read back to build each SharePermissions sent to the view model.
 */
package com.meltarix.portal.android.onlinestorage.shares.detail;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.DeviceUtils;
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager;
import com.meltarix.portal.android.lib.view.AmxRect;
import com.meltarix.portal.android.lib.view.ViewExtension;
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.AmxEdgeToEdge;
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider;
import com.meltarix.portal.android.onlinestorage.shares.spinner.SpinnerItemAdapter;
import com.meltarix.portal.android.onlinestorage.shares.spinner.SpinnerItemModel;
import com.meltarix.portal.android.onlinestorage.shares.spinner.SpinnerViewHolder;
import com.meltarix.portal.android.onlinestorage.utils.ErrorMessageHelper;
import com.meltarix.portal.android.onlinestorage.utils.Unique;
import com.meltarix.portal.android.onlinestorage.utils.ui.ColoredSnackbar;
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The detail view of cloud sharing option. All setting of a share are displayed and modifiable here.
 */
public class ShareDetailActivity extends BaseActivity implements ModifyPasswordDialogFragment.Callback {

    /**
     * Intent extra key under which both start helpers put the Resource parcelable and from which
     * onCreate reads it into sharedItem.
     */
    public static final String RESOURCE_EXTRA_KEY = "resource";

    /**
     * Result code set by handleStopShareConfirmation once the user confirms stopping the share; a
     * caller using startShareDetailActivityForResult receives it when the activity finishes.
     */
    public static final int RESULT_CODE_STOP_SHARING_REQUESTED = 2;

    /**
     * Tag handed to ConfirmationDialogFragment for the stop-sharing dialog;
     * handleStopShareConfirmation observes the outcome through the view model's stop-share
     * LiveData.
     */
    static final String STOP_SHARE_CONFIRMATION_DIALOG_EVENT_BUS_TAG = "STOP_SHARE_CONFIRMATION_DIALOG_TAG";
    /**
     * Day counts multiplied by DateUtils.DAY_IN_MILLIS to build the relative expiration choices;
     * ONE_WEEK gives 7 * 86,400,000 = 604,800,000 ms. The month and year choices are fixed 30 and
     * 365 day spans, not calendar months or years.
     */
    private static final int ONE_WEEK = 7;
    private static final int ONE_MONTH = 30;
    private static final int ONE_YEAR = 365;

    /**
     * Maps each invalid PIN outcome to its error string resource. VALID_PIN has no entry because
     * handlePinValidity only looks values up here for non-valid results, so every other validity
     * value the view model can emit needs an entry.
     */
    private static final Map<SharePermissionPinValidity, Integer> PIN_ERRORS = new HashMap<>();

    static {
        PIN_ERRORS.put(
                SharePermissionPinValidity.NON_ALPHANUMERIC_PIN,
                R.string.cloud_sharing_pin_is_not_alphanumeric
        );
        PIN_ERRORS.put(SharePermissionPinValidity.PIN_REQUIRED, R.string.cloud_sharing_pin_is_required);
        PIN_ERRORS.put(
                SharePermissionPinValidity.WRONG_LENGTH_PIN,
                R.string.cloud_sharing_pin_is_not_of_right_length
        );
    }

    /**
     * Banner shown only for brands that pass checkIfBrandHasMalwareScanning; its description gets
     * a clickable footnote when an info URL is configured.
     */
    private ConstraintLayout malwareAlert;
    private TextView malwareAlertDescription;
    private FrameLayout cvExpirationList;

    private FrameLayout cvPermissions;

    private FrameLayout cvPermissionsList;

    private FloatingActionButton stateIndicator;

    private TextView labelShareUrl;

    private View root;

    private TextView labelTitle;

    private TextView tvSubTitle;

    private CollapsingToolbarLayout collapsingToolbar;

    private Toolbar toolbar;

    private View content;

    /**
     * Permission choices where true means writable. populatePermissionsInfo always puts the
     * share's current permission first, and getCurrentItem supplies writability whenever the PIN
     * or notification settings change.
     */
    private SpinnerItemAdapter<Boolean> permissionsAdapter;

    /**
     * Expiration choices. Values are offsets in milliseconds, -1 for "never", or null for the
     * first row once setExpirationDate has replaced it.
     */
    private SpinnerItemAdapter<Long> expirationAdapter;

    private View icCopy;

    /**
     * Resource passed in the intent extra. setupExpirationChooser reads it without a null check,
     * so the extra must be present, while getShareName tolerates null.
     */
    private Resource sharedItem;

    private TextView sharingPermissionsHeader;

    private TextView tvPermissionsExplanation;

    private View hasPasswordLabel;

    private Button passwordButton;

    private View dropdownPermission;

    private View dropdownExpiration;

    private ShareDetailViewModel viewModel;

    /**
     * Held in a field so the listener can unregister itself after its first run.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    private View notificationSettings;
    private SwitchMaterial notificationSwitch;
    private View cvNotifications;
    private View notificationIcon;
    private View notificationLabel;
    private View notificationDescription;

    @Inject
    ShareLabelsProvider shareLabelsProvider;

    @Inject
    ShareDetailViewModelFactory viewModelFactory;

    @Inject
    ShareExpirityDecider shareExpirityDecider;

    @Inject
    CustomTabsLauncher customTabsLauncher;

    /**
     * Sent when the user toggles notifications. It rebuilds a full SharePermissions from the
     * current permission item, the switch's new state and hasPin(), rather than sending only the
     * notification flag. It is detached while populatePermissionsInfo sets the switch
     * programmatically.
     */
    private final CompoundButton.OnCheckedChangeListener notificationSwitchListener =
            (buttonView, isChecked) -> viewModel.updatePermissions(
                    new SharePermissions(
                            permissionsAdapter.getCurrentItem(),
                            "Yeah, there needs to be some way to flag when we don't intend to change pin.",
                            true,
                            notificationSwitch.isChecked(),
                            hasPin()));

    /**
     * This method allows to start the ShareDetailActivity for a given resource using a regular startActivity() call.
     *
     * @param context Any valid Android context.
     * @param sharedItem The resource for which we want to see shares.
     */
    public static void startShareDetailActivity(final Context context, final Resource sharedItem) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as a service or application
        // start this screen. No result is delivered on this path.
        final Intent intent = new Intent(context, ShareDetailActivity.class);
        intent.putExtra(ShareDetailActivity.RESOURCE_EXTRA_KEY, sharedItem);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This method makes it possible to start ShareDetailActivity for a given resource,
     * using startActivityForResult()
     *
     * @param sender fragment that need to receive the result.
     * @param shareDetailData The resource for which showing shares.
     * @param requestCode codes for fragment communication
     */
    public static void startShareDetailActivityForResult(
            final Fragment sender,
            final Resource shareDetailData,
            final int requestCode
    ) {
        // Routes the launch through the fragment, so the result, including
        // RESULT_CODE_STOP_SHARING_REQUESTED, comes back to that fragment with requestCode.
        final Intent intent = new Intent(sender.getContext(), ShareDetailActivity.class);
        intent.putExtra(ShareDetailActivity.RESOURCE_EXTRA_KEY, shareDetailData);
        sender.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onNewPin(final String pin) {
        // Called by ModifyPasswordDialogFragment with the entered PIN. It keeps the current
        // writability and notification state, marks the share as having a PIN, and uses the
        // updatePermissions overload with the extra true flag, as onRemovePin does.
        viewModel.updatePermissions(
                new SharePermissions(
                        permissionsAdapter.getCurrentItem(),
                        pin,
                        true,
                        notificationSwitch.isChecked(),
                        true
                ), true);
    }

    @Override
    public void onRemovePin() {
        // Same as onNewPin, but sends a null PIN and false, so the share loses its password.
        viewModel.updatePermissions(
                new SharePermissions(
                        permissionsAdapter.getCurrentItem(),
                        null,
                        true,
                        notificationSwitch.isChecked(),
                        false
                ), true);
    }

    @Override
    public void onPinDialogDismissed() {
        // On rotation the fragment manager destroys and recreates the dialog, so the edit session
        // must stay open in the view model. It is only closed when the user really dismissed the
        // dialog.
        final boolean userRotating = isChangingConfigurations();
        if (!userRotating) {
            viewModel.onPinEditCompleted();
        }
    }

    private ModifyPasswordDialogFragment getModifyPasswordDialogFragment() {
        // Looks the dialog up by the same class-name tag showPinDialog uses when showing it;
        // returns null when no PIN dialog is attached.
        return (ModifyPasswordDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(ModifyPasswordDialogFragment.class.getName());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede the setup methods, which use shareLabelsProvider, and
        // initializeViewModel, which uses viewModelFactory.
        ComponentProvider.getApplicationComponent().inject(this);

        // Edge-to-edge has to be enabled before setContentView so the layout is inflated into a
        // window that already draws behind the system bars.
        EdgeToEdge.enable(this, AmxEdgeToEdge.brandedStatusBar(this));
        AmxEdgeToEdge.enableCompat(getWindow());
        setContentView(R.layout.cloud_activity_sharedetail);

        AmxEdgeToEdge.installCompatInsetsDispatch(this, R.id.root);

        // Every later setup step dereferences the view fields this assigns, so it must run first.
        bindView();

        // Without the extra, sharedItem stays null; getShareName falls back to a generic title,
        // but setupExpirationChooser would fail.
        if (ShareDetailActivity.this.getIntent().hasExtra(ShareDetailActivity.RESOURCE_EXTRA_KEY)) {
            this.sharedItem = ShareDetailActivity.this.getIntent().getExtras()
                    .getParcelable(ShareDetailActivity.RESOURCE_EXTRA_KEY);
        }

        // The order matters. setupToolbar reads sharedItem for the title. setupExpirationChooser
        // creates expirationAdapter, which setExpirationDate writes to, and
        // setupPermissionsChooser creates permissionsAdapter. initializeViewModel runs last so
        // everything its observers update already exists.
        setupToolbar();
        applyInsetsToContent();
        setupShareUrlLabel();
        setupExpirationChooser();
        setupPermissionsChooser();
        setupNotifications();
        setUpMalwareAlert();
        initializeViewModel();
    }

    private void applyInsetsToContent() {
        // The content pads itself with system-bar and cutout insets on the left, right and bottom,
        // plus a 32 dp base value. Top insets are handled by the collapsing toolbar in
        // setupToolbar instead.
        final int dp32 = DeviceUtils.dpToPx(this, 32F);

        final int insetsTypes = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
        final int insetSides = ViewExtension.insetsSidesHorizontal() | ViewExtension.insetsSidesBottom();
        ViewExtension.setPaddingInsetUpdateListener(content, insetsTypes, insetSides, AmxRect.create(0, dp32, 0, 0));
    }

    private void bindView() {
        this.labelShareUrl = findViewById(R.id.label_share_uri);
        this.root = findViewById(R.id.root);
        this.stateIndicator = findViewById(R.id.fab_state);
        this.cvPermissionsList = findViewById(R.id.cv_permissions_list);
        this.cvExpirationList = findViewById(R.id.cv_expiration_list);
        this.tvSubTitle = findViewById(R.id.label_sub_title);
        this.content = findViewById(R.id.ctr_content);
        this.collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        this.toolbar = findViewById(R.id.toolbar);
        this.labelTitle = findViewById(R.id.label_title);
        this.tvPermissionsExplanation = findViewById(R.id.tv_permissions_explanation);
        this.dropdownPermission = findViewById(R.id.dropdown_permissions);
        this.dropdownExpiration = findViewById(R.id.dropdown_expiration);
        this.notificationSettings = findViewById(R.id.tv_notification_settings);
        this.notificationSwitch = findViewById(R.id.s_notification_switch);
        this.notificationIcon = findViewById(R.id.iv_notification_icon);
        this.notificationLabel = findViewById(R.id.tv_notification_label);
        this.notificationDescription = findViewById(R.id.tv_notification_description);
        this.cvNotifications = findViewById(R.id.cv_notifications);
        this.hasPasswordLabel = findViewById(R.id.tv_hasPassword);
        this.passwordButton = findViewById(R.id.btn_password);
        this.cvPermissions = findViewById(R.id.cv_permissions);
        this.icCopy = findViewById(R.id.ic_copy);
        this.sharingPermissionsHeader = findViewById(R.id.tv_sharing_permissions_title);
        this.malwareAlert = findViewById(R.id.malware_alert);
        this.malwareAlertDescription = findViewById(R.id.malware_alert_description);
        // Opens the stop-sharing confirmation; nothing is sent to the server until the user
        // confirms.
        findViewById(R.id.stop_sharing).setOnClickListener(v -> onStopSharingClicked());

        this.passwordButton.setOnClickListener(v -> onPinButtonClicked());
    }

    private void onPinButtonClicked() {
        // Asks the view model to open the PIN dialog with the current PIN flag and writability;
        // the view model answers through getPinDialogLivedata, which drives showPinDialog.
        viewModel.onEditPinRequested(hasPin(), permissionsAdapter.getCurrentItem());
    }

    private void setupPermissionsChooser() {
        this.permissionsAdapter = new SpinnerItemAdapter<>(true);
        final RecyclerView viewById = this.cvPermissionsList.findViewById(R.id.list_dropdown);
        viewById.setLayoutManager(new LinearLayoutManager(this));
        viewById.setAdapter(permissionsAdapter);
        // The lambda parameter is the clicked item model, not the activity's view model, which is
        // reached as this.viewModel.
        this.permissionsAdapter.setOnClickListener(viewModel -> {
            final Boolean updatedModel = viewModel.getItem();
            // Acts only when the choice differs. For example, if the current item is false
            // (read-only) and the user taps true, a writable SharePermissions is sent; tapping the
            // already-current row just closes the list. Both values are unboxed, so the current
            // item must be non-null.
            if (permissionsAdapter.getCurrentItem().booleanValue() != updatedModel.booleanValue()) {
                final SharePermissions updatedSharePermissions = new SharePermissions(
                        updatedModel,
                        "Yeah, there needs to be some way to flag when we don't intend to change pin.",
                        true,
                        notificationSwitch.isChecked(),
                        hasPin()
                );
                this.viewModel.updatePermissions(updatedSharePermissions);
                // Repopulates locally so the dropdown header, list order, explanation text and
                // notification card change at once, without waiting for the server.
                this.populatePermissionsInfo(updatedSharePermissions);
            }

            // The list closes on every tap, whether or not anything changed.
            this.cvPermissionsList.setVisibility(View.GONE);
        });

        this.cvPermissions.setVisibility(View.VISIBLE);
        this.dropdownPermission.setVisibility(View.VISIBLE);
    }

    private void setupNotifications() {
        // This link is only visible while notifications are globally disabled; see
        // notificationGlobalState.
        notificationSettings.setOnClickListener(view -> NotificationPreferencesActivity.start(this));
        notificationSwitch.setOnCheckedChangeListener(notificationSwitchListener);
    }

    private void setUpMalwareAlert() {
        if (checkIfBrandHasMalwareScanning()) {
            malwareAlertDescription.setText(getMalwareAlertDescription());
            // A TextView only passes taps to a ClickableSpan when LinkMovementMethod is set, so
            // without this the footnote would not open.
            malwareAlertDescription.setMovementMethod(LinkMovementMethod.getInstance());
            malwareAlert.setVisibility(View.VISIBLE);
        } else {
            malwareAlert.setVisibility(View.GONE);
        }
    }

    @NonNull
    private Spannable getMalwareAlertDescription() {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                getString(R.string.cloud_shares_malware_alert_description)
        );
        final String clickableFootnote = getString(R.string.cloud_malware_clickable_footnote);

        final String malwareInfoLink = getString(R.string.cloud_malware_info_url);
        // With an empty URL no footnote is appended and the plain description is returned.
        if (!malwareInfoLink.isEmpty()) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span on the footnote alone, so the trailing space
            // appended afterwards does not become part of the link.
            spannableStringBuilder.append(" ")
                    .append(
                            clickableFootnote,
                            new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull final View widget) {
                                    customTabsLauncher.launch(malwareInfoLink, ShareDetailActivity.this);
                                }

                                @Override
                                public void updateDrawState(@NonNull final TextPaint textPaint) {
                                    super.updateDrawState(textPaint);
                                    // ClickableSpan's default draw state underlines the text; this
                                    // keeps the link color but removes the underline.
                                    textPaint.setUnderlineText(false);
                                }
                            },
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    .append(" ");
        }
        return spannableStringBuilder;
    }

    private boolean checkIfBrandHasMalwareScanning() {
        // The alert is hidden only when detectBrand returns 2 or 3; every other value shows it.
        final int brand = BrandHelper.detectBrand(getPackageName());
        return brand != 2 && brand != 3;
    }

    private void setupExpirationChooser() {
        // Builds the rows in this order: the current expiration with its absolute date, three
        // relative offsets, and "never" only when the share currently never expires. "Never"
        // therefore cannot be chosen for a share that already has an expiry.
        final List<SpinnerItemModel<Long>> items = new ArrayList<>();
        // This row's value is an absolute timestamp, unlike the offsets below. It does not last,
        // because the setExpirationDate call at the end of this method replaces it with a
        // null-valued row.
        items.add(
                new SpinnerItemModel<>(
                        this.shareLabelsProvider.getShareExpirationFullText(this.sharedItem.getShareExpirationDateMillis()),
                        R.drawable.cloud_ic_access_time,
                        this.sharedItem.getShareExpirationDateMillis()
                )
        );
        items.add(
                new SpinnerItemModel<>(
                        this.getString(R.string.cloud_sharing_expiration_one_week), R.drawable.cloud_ic_access_time,
                        ONE_WEEK * DateUtils.DAY_IN_MILLIS
                )
        );
        items.add(
                new SpinnerItemModel<>(
                        this.getString(R.string.cloud_sharing_expiration_one_month), R.drawable.cloud_ic_access_time,
                        ONE_MONTH * DateUtils.DAY_IN_MILLIS
                )
        );
        items.add(
                new SpinnerItemModel<>(
                        this.getString(R.string.cloud_sharing_expiration_one_year), R.drawable.cloud_ic_access_time,
                        ONE_YEAR * DateUtils.DAY_IN_MILLIS
                )
        );
        // -1 marks a share that never expires
        if (this.sharedItem.getShareExpirationDateMillis() == -1L) {
            items.add(
                    new SpinnerItemModel<>(
                            this.getString(R.string.cloud_sharing_never_expires),
                            R.drawable.cloud_ic_access_time,
                            -1L
                    )
            );
        }

        this.expirationAdapter = new SpinnerItemAdapter<>(false);
        final RecyclerView viewById = this.cvExpirationList.findViewById(R.id.list_dropdown);
        viewById.setLayoutManager(new LinearLayoutManager(this));
        viewById.setAdapter(expirationAdapter);
        this.expirationAdapter.setList(items);
        this.expirationAdapter.setOnClickListener(viewModel -> {
            // A null value comes from the first row after replaceFirstItem; tapping it only closes
            // the list.
            if (viewModel.getItem() != null) {
                final long itemValue = viewModel.getItem();
                final long expiresAt;
                // Converts the offset to an absolute time. For example, at now = 1,000,000 ms,
                // tapping one week gives 1,000,000 + 604,800,000 = 605,800,000; -1 passes through
                // unchanged as "never".
                if (itemValue != -1L) {
                    expiresAt = System.currentTimeMillis() + viewModel.getItem();
                } else {
                    expiresAt = -1L;
                }
                // The UI updates at once, before the view model reports back through
                // getExpirationDateLiveData.
                this.setExpirationDate(expiresAt);
                this.viewModel.updateExpirationDate(expiresAt);
            }

            this.cvExpirationList.setVisibility(View.GONE);
        });

        this.dropdownExpiration.setOnClickListener(view -> cvExpirationList.setVisibility(View.VISIBLE));

        // The dropdown stays unclickable until onShareCreated receives a share URI, so no
        // expiration change is sent before the share exists.
        this.dropdownExpiration.setClickable(false);

        // Shows the current date and replaces the first row with its null-valued header.
        this.setExpirationDate(sharedItem.getShareExpirationDateMillis());
    }

    public void setState(final IndicatorState state) {
        // Starts from the button's current tint, so each transition animates from the last shown
        // color. This requires the layout to give the button a background tint list.
        final int backgroundTintColor = this.stateIndicator.getBackgroundTintList().getDefaultColor();

        // The green and progress defaults only remain for an unexpected state, which is logged.
        // LOADING keeps the progress icon and only changes the color.
        int stateColor = Color.GREEN;
        int iconId = R.drawable.cloud_avd_progress_indeterminate_circular;
        switch (state) {
            case LOADING:
                stateColor = ContextCompat.getColor(this, R.color.cloud_share_settings_loading);
                break;
            case ERROR:
                stateColor = ContextCompat.getColor(this, R.color.cloud_share_settings_error);
                iconId = R.drawable.cloud_avd_cross;
                break;
            case DONE:
                // A successful but expired share gets the tick icon with the loading color instead
                // of the done color.
                if (this.viewModel.isShareExpired()) {
                    stateColor = ContextCompat.getColor(this, R.color.cloud_share_settings_loading);
                } else {
                    stateColor = ContextCompat.getColor(this, R.color.cloud_share_settings_done);
                }
                iconId = R.drawable.cloud_avd_tick;
                break;
            default:
                Timber.e("Unknown state passed");
        }

        // A new drawable is created on every call so its animation plays from the start each time.
        AnimatedVectorDrawableCompat anim = AnimatedVectorDrawableCompat.create(this, iconId);
        this.stateIndicator.setImageDrawable(anim);
        anim.start();

        // ArgbEvaluator interpolates each color channel separately; treating the ints as plain
        // numbers would pass through unrelated colors.
        final ValueAnimator colorAnimation =
                ValueAnimator.ofObject(new ArgbEvaluator(), backgroundTintColor, stateColor);
        colorAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        colorAnimation.addUpdateListener(
                animator -> this.stateIndicator.setBackgroundTintList(ColorStateList.valueOf((int) animator.getAnimatedValue()))
        );
        colorAnimation.start();
    }

    private void setupShareUrlLabel() {
        // The URL label and the copy icon share the same click and long-click behaviour.
        final View.OnClickListener urlClickListener = view -> handleUrlClick();
        labelShareUrl.setOnClickListener(urlClickListener);
        icCopy.setOnClickListener(urlClickListener);

        final View.OnLongClickListener urlLongClickListener = view -> {
            handleUrlClick();
            // Returning true consumes the long click, so the click listener does not also run on
            // release.
            return true;
        };
        labelShareUrl.setOnLongClickListener(urlLongClickListener);
        icCopy.setOnLongClickListener(urlLongClickListener);
    }

    private void handleUrlClick() {
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies whatever the label currently shows, which is the share URI once onShareCreated
        // has run.
        ClipData clip = ClipData.newPlainText(null, labelShareUrl.getText());
        clipboard.setPrimaryClip(clip);
        StyledToast.make(this, R.string.cloud_sharing_url_copied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // The button has no height until it has been laid out, so the half-height offset is
        // computed in the first global layout callback.
        this.onGlobalLayoutListener = () -> {
            // move the FAB by half out of the toolbar
            stateIndicator.setTranslationY(stateIndicator.getHeight() / 2F);
            // the offset only needs to be applied once
            stateIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        };

        stateIndicator.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // To keep the Toolbars back button we hide the title and set our own.
        collapsingToolbar.setTitleEnabled(false);
        // Both titles are blanked so only labelTitle shows the name, while the toolbar keeps its
        // up arrow.
        collapsingToolbar.setTitle("");
        toolbar.setTitle(null);

        final int insetsTypes = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
        final int insetSides = ViewExtension.insetsSidesHorizontal() | ViewExtension.insetsSidesTop();
        // The collapsing toolbar absorbs the top, left and right insets with no extra base
        // padding, complementing applyInsetsToContent.
        ViewExtension.setPaddingInsetUpdateListener(collapsingToolbar, insetsTypes, insetSides, new Rect(), true);

        labelTitle.setText(getShareName());
    }

    private void initializeViewModel() {
        // ViewModelProvider returns the same instance after rotation. initialize still receives
        // sharedItem on every onCreate.
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(ShareDetailViewModel.class);
        this.viewModel.initialize(sharedItem);

        // The share URI arriving is what enables the expiration dropdown.
        this.viewModel.getShareUriLiveData().observe(this, this::onShareCreated);
        this.viewModel.getGeneralErrorLiveData().observe(this, this::handleError);
        this.viewModel.getCreateShareErrorLiveData().observe(this, this::showCreateShareError);
        this.viewModel.getExpirationDateLiveData().observe(this, this::setExpirationDate);
        this.viewModel.getShowPermissionLiveData().observe(this, this::populatePermissionsInfo);
        this.viewModel.getStateIndicatorLiveData().observe(this, this::setState);
        this.viewModel.getPermissionPinValidityLiveData().observe(this, this::handlePinValidity);
        this.viewModel.getPinDialogLivedata().observe(this, this::showPinDialog);
        // Finishes only on a non-null true; false and null are ignored.
        this.viewModel.getFinishOnSuccessLiveData().observe(this, finish -> {
            if (finish != null && finish) {
                finishActivity();
            }
        });
        this.viewModel.getStopShareConfirmationDialogLiveData().observe(this, this::handleStopShareConfirmation);
        this.viewModel.getNotificationGloballyEnabledLiveData().observe(this, this::notificationGlobalState);
    }

    private void showPinDialog(final PinDialogState pinDialogState) {
        final DialogFragment dialog = getModifyPasswordDialogFragment();

        if (!(pinDialogState instanceof PinDialogState.HideDialog)) {
            // A dialog is created only when none is attached, so a state that is re-emitted after
            // rotation does not stack a second dialog on the restored one.
            if (dialog == null) {
                ModifyPasswordDialogFragment.newInstance(pinDialogState)
                        .show(
                                getSupportFragmentManager(),
                                ModifyPasswordDialogFragment.class.getName()
                        );
            }
        } else {
            if (dialog != null) {
                // Allowing state loss lets the hide request succeed even if it arrives after
                // onSaveInstanceState.
                dialog.dismissAllowingStateLoss();
            }
        }
    }

    private void notificationGlobalState(final Boolean isEnabled) {
        // When notifications are disabled app-wide, the switch is disabled and every notification
        // view is faded to 50%, while the link to the settings screen appears. Enabling reverses
        // all of these.
        notificationSwitch.setEnabled(isEnabled);
        notificationSettings.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
        final float alpha = isEnabled ? 1f : 0.5f;
        notificationSwitch.setAlpha(alpha);
        notificationIcon.setAlpha(alpha);
        notificationLabel.setAlpha(alpha);
        notificationDescription.setAlpha(alpha);
    }

    private void finishActivity() {
        // The keyboard may still be open from the PIN dialog, so it is hidden before finishing.
        SoftwareKeyboardManager.hideSoftwareKeyboard(this);
        finish();
    }

    private void handlePinValidity(final Unique<SharePermissionPinValidity> unique) {
        final SharePermissionPinValidity sharePermissionPinValidity = unique.get();
        // A valid PIN clears the error and anything else shows its mapped message. Both branches
        // only act while the dialog is attached, so a result that arrives with no dialog open is
        // dropped.
        if (SharePermissionPinValidity.VALID_PIN.equals(sharePermissionPinValidity)) {
            if (getModifyPasswordDialogFragment() != null) {
                getModifyPasswordDialogFragment().setError(null);
            }
        } else {
            if (getModifyPasswordDialogFragment() != null) {
                getModifyPasswordDialogFragment().setError(
                        getString(PIN_ERRORS.get(sharePermissionPinValidity))
                );
            }
        }
    }

    private void showCreateShareError(final ErrorType errorType) {
        // Share-creation errors stay on screen indefinitely and offer a retry that requests the
        // share detail again. General errors in handleError disappear after LENGTH_LONG and have
        // no action.
        ColoredSnackbar.make(root, ErrorMessageHelper.getErrorMessage(this, errorType), Snackbar.LENGTH_INDEFINITE)
                .setAction(
                        R.string.cloud_notification_action_retry,
                        v -> viewModel.requestShareDetail(sharedItem)
                )
                .show();
    }

    private void populatePermissionsInfo(final SharePermissions sharePermissions) {
        final List<SpinnerItemModel<Boolean>> permissionItems = new ArrayList<>();

        final SpinnerItemModel<Boolean> readOnlyItem = new SpinnerItemModel<>(
                shareLabelsProvider.getSharePermissionText(false),
                R.drawable.cloud_ic_eye,
                false
        );

        // With several options, both rows are offered, the dropdown opens on tap, and the
        // notification card is shown only for writable shares. Otherwise only the read-only row is
        // offered, the dropdown is inert, and notifications are hidden.
        if (sharePermissions.getHasMultiOptions()) {
            dropdownPermission.setEnabled(true);
            dropdownPermission.setOnClickListener(v -> cvPermissionsList.setVisibility(View.VISIBLE));

            final SpinnerItemModel<Boolean> writeAndReadItem = new SpinnerItemModel<>(
                    shareLabelsProvider.getSharePermissionText(true),
                    R.drawable.cloud_ic_upload,
                    true
            );

            // The current permission goes first; for example a writable share yields [write,
            // read], and index 0 becomes the visible header.
            if (sharePermissions.isWritable()) {
                permissionItems.add(writeAndReadItem);
                permissionItems.add(readOnlyItem);
            } else {
                permissionItems.add(readOnlyItem);
                permissionItems.add(writeAndReadItem);
            }

            cvNotifications.setVisibility(sharePermissions.isWritable() ? View.VISIBLE : View.GONE);
        } else {
            cvNotifications.setVisibility(View.GONE);
            dropdownPermission.setOnClickListener(null);
            dropdownPermission.setEnabled(false);
            permissionItems.add(readOnlyItem);
        }

        // Binds the visible dropdown header to the current permission, which is the first row.
        new SpinnerViewHolder(this.dropdownPermission)
                .bind(permissionItems.get(0), sharePermissions.getHasMultiOptions());

        this.permissionsAdapter.setList(permissionItems);

        final boolean hasPin = sharePermissions.getHasPin();
        // This visibility is what hasPin() reads, so it must be updated before any later
        // SharePermissions is built.
        this.hasPasswordLabel.setVisibility(hasPin ? View.VISIBLE : View.GONE);
        if (hasPin) {
            passwordButton.setText(R.string.cloud_sharing_edit_password);
        } else {
            passwordButton.setText(R.string.cloud_sharing_activate_password);
        }

        // The header and explanation follow writability, matching when the notification card is
        // visible.
        if (sharePermissions.isWritable()) {
            sharingPermissionsHeader.setText(R.string.cloud_sharing_permissions_and_notifications);
            tvPermissionsExplanation.setText(R.string.cloud_sharing_writable_explanation);
        } else {
            sharingPermissionsHeader.setText(R.string.cloud_sharing_permissions);
            tvPermissionsExplanation.setText(R.string.cloud_sharing_read_only_explanation);
        }

        updateNotificationSwitchStateWithoutTriggeringViewModel(sharePermissions);
    }

    private void updateNotificationSwitchStateWithoutTriggeringViewModel(
            final SharePermissions sharePermissions
    ) {
        notificationSwitch.setVisibility(View.VISIBLE);
        // Without detaching the listener, setChecked would fire notificationSwitchListener and
        // send the server state straight back as an update.
        notificationSwitch.setOnCheckedChangeListener(null);
        notificationSwitch.setChecked(sharePermissions.getNotificationsEnabled());
        notificationSwitch.setOnCheckedChangeListener(notificationSwitchListener);
    }

    private void onShareCreated(final String shareUri) {
        // From now on, tapping the expiration row opens its list.
        this.dropdownExpiration.setClickable(true);
        this.labelShareUrl.setText(shareUri);
    }

    private void setExpirationDate(final Long expirationDate) {
        // Called for the initial value, for user picks and from view model LiveData. Each call
        // rewrites the first row as a null-valued header with the new date text and updates the
        // active or expired subtitle.
        final String subTitle = this.shareLabelsProvider.getShareExpirationFullText(expirationDate);
        final SpinnerItemModel<Long> item = new SpinnerItemModel<>(subTitle, R.drawable.cloud_ic_access_time, null);
        this.expirationAdapter.replaceFirstItem(item);
        new SpinnerViewHolder(this.dropdownExpiration).bind(item, true);
        this.tvSubTitle.setText(
                this.shareLabelsProvider.getShareStatusText(
                        shareExpirityDecider.isExpired(expirationDate)
                )
        );
        // Content is revealed on the first call, so it never appears without an expiration shown.
        this.content.setVisibility(View.VISIBLE);
    }

    private void onStopSharingClicked() {

        // A quantity of 1 selects the singular wording, because this screen stops exactly one
        // share.
        final String title = getResources().getQuantityString(R.plurals.cloud_stop_sharing_confirmation_title, 1);

        final String message = getResources().getQuantityString(R.plurals.cloud_stop_sharing_confirmation, 1);

        final String positiveText = getResources().getQuantityString(R.plurals.cloud_stop_sharing_positive, 1);

        final String negativeText = getResources().getString(R.string.cloud_stop_sharing_negative);

        final ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(
                title,
                message,
                positiveText,
                negativeText,
                STOP_SHARE_CONFIRMATION_DIALOG_EVENT_BUS_TAG
        );

        dialog.show(getSupportFragmentManager());
    }

    private void handleError(final ErrorType errorType) {
        // Non-fatal errors show briefly without a retry action; compare showCreateShareError.
        ColoredSnackbar.make(root, ErrorMessageHelper.getErrorMessage(this, errorType), Snackbar.LENGTH_LONG).show();
    }

    private String getShareName() {
        // Falls back to the generic shares label when sharedItem is null or its name is empty.
        String title = getString(R.string.cloud_drawer_menu_shares);
        if (sharedItem != null && !StringUtils.isEmpty(sharedItem.getName())) {
            title = sharedItem.getName();
        }
        return title;
    }

    private void handleStopShareConfirmation(
            final ConfirmationDialogFragment.ConfirmationDialogEvent confirmationDialogEvent
    ) {
        // Only CONFIRMED acts. This method sets the result code but does not finish the activity;
        // finishing happens through getFinishOnSuccessLiveData.
        if (ConfirmationDialogFragment.ConfirmationDialogEvent.CONFIRMED == confirmationDialogEvent) {
            viewModel.requestStopSharing(sharedItem);
            setResult(RESULT_CODE_STOP_SHARING_REQUESTED);
        }
    }

    private boolean hasPin() {
        // Derived from the label that populatePermissionsInfo shows or hides. Before the first
        // populate it reflects the layout's initial visibility.
        return hasPasswordLabel.getVisibility() == View.VISIBLE;
    }

    /**
     * The states this indicator can be in.
     */
    public enum IndicatorState {
        /**
         * The states setState maps to an icon and a tint color.
         */
        LOADING,
        ERROR,
        DONE
    }
}
