/*
 * Static builders put an operation string, the sources and the source container into the intent,
 * or only URIs under EXTRA_STREAM for uploads. onCreate reads the operation to pick the title,
 * hosts a TargetOperationFragment, and hands the insert button's click to that fragment. The
 * public getters read the operation, sources, container and selected account back, with defaults
 * for extras an intent lacks. An intent from another app that has no operation extra therefore
 * counts as "add".
 */
package com.meltarix.portal.android.onlinestorage.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meltarix.portal.android.onlinestorage.explorer.type.TargetOperationFragment;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.databinding.CloudActivityTargetoperationBinding;
import com.meltarix.portal.android.onlinestorage.utils.LoginHelper;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user pick the target folder of an operation ("add", "copy", "copy_auto_rename", "move")
 * on the sources the intent carries; shared content from other apps counts as "add".
 */
public class TargetOperationActivity extends BaseFileListActivity {

    /**
     * Extra keys shared by the builders and the getters below.
     */
    private static final String EXTRA_OPERATION = "operation";
    private static final String EXTRA_SOURCES = "sources";
    private static final String EXTRA_SOURCE_CONTAINER = "source_container";
    /**
     * Request codes for startActivityForResult, so the calling fragment's result handling can tell
     * copy from move; both copy variants use CODE_COPY.
     */
    private static final int CODE_COPY = 103;
    private static final int CODE_MOVE = 104;

    LoginHelper loginHelper;

    CloudSnackbar cloudSnackbar;

    private TargetOperationFragment fragment;

    /**
     * Uses the standard EXTRA_STREAM key, the same key a share intent uses, and sets neither
     * sources nor a container. The list is copied into an ArrayList because the extra requires
     * one.
     */
    public static Intent getAddIntent(Context context, List<Uri> uris) {
        return new Intent(context, TargetOperationActivity.class)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris))
                .putExtra(EXTRA_OPERATION, "add");
    }

    public static Intent getCopyIntent(Context context, Collection<Resource> resources, String sourceContainer,
            boolean autoRename) {
        // autoRename only chooses between "copy_auto_rename" and "copy"; the title shows copy for
        // both.
        return getIntent(context, autoRename ? "copy_auto_rename" : "copy", resources, sourceContainer);
    }

    public static Intent getMoveIntent(Context context, Collection<Resource> resources, String sourceContainer) {
        return getIntent(context, "move", resources, sourceContainer);
    }

    public static void startActivityForCopy(Fragment fragment, Collection<Resource> resources, String sourceContainer,
            boolean autoRename) {
        // requireContext throws if the fragment is not attached; the result is delivered back to
        // this fragment.
        fragment.startActivityForResult(getCopyIntent(fragment.requireContext(), resources, sourceContainer, autoRename),
                CODE_COPY);
    }

    public static void startActivityForMove(Fragment fragment, Collection<Resource> resources, String sourceContainer) {
        fragment.startActivityForResult(getMoveIntent(fragment.requireContext(), resources, sourceContainer), CODE_MOVE);
    }

    /**
     * Resources go in as a parcelable ArrayList copy; the source container may be null.
     */
    private static Intent getIntent(Context context, String operation, Collection<Resource> resources,
            String sourceContainer) {
        return new Intent(context, TargetOperationActivity.class)
                .putExtra(EXTRA_OPERATION, operation)
                .putParcelableArrayListExtra(EXTRA_SOURCES, new ArrayList<>(resources))
                .putExtra(EXTRA_SOURCE_CONTAINER, sourceContainer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the fragment is added below, so accountManager and the helpers are
        // set by then.
        ComponentProvider.getApplicationComponent().inject(this);

        CloudActivityTargetoperationBinding binding = CloudActivityTargetoperationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String operation = getOperation();
        // "move" gives the move title, "add" gives upload, and anything else, such as "copy" or
        // "copy_auto_rename", gives copy.
        binding.title.setText("move".equals(operation) ? R.string.cloud_button_move
                : "add".equals(operation) ? R.string.cloud_button_upload : R.string.cloud_button_copy);
        binding.abortButton.setOnClickListener(view -> finish());
        // The lambda reads the fragment field at click time, so it sees the instance assigned
        // below, whether new or restored.
        binding.insertButton.setOnClickListener(view -> fragment.triggerOperation(this));

        // On first creation commitNow adds the fragment synchronously. After recreation the
        // fragment manager has already restored it, so it is looked up instead of adding a second
        // one.
        if (savedInstanceState == null) {
            fragment = new TargetOperationFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_activity_fragment_container, fragment)
                    .commitNow();
        } else {
            fragment = (TargetOperationFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.main_activity_fragment_container);
        }
    }

    public String getOperation() {
        String operation = getIntent().getStringExtra(EXTRA_OPERATION);
        // A missing extra, as in share intents from other apps, means "add".
        return operation != null ? operation : "add";
    }

    public String getSourceContainer() {
        // Null for add intents, which carry no container.
        return getIntent().getStringExtra(EXTRA_SOURCE_CONTAINER);
    }

    public List<Resource> getIntentSources() {
        // A missing extra, as in add intents, gives an empty list instead of null.
        List<Resource> sources = getIntent().getParcelableArrayListExtra(EXTRA_SOURCES);
        return sources != null ? sources : Collections.emptyList();
    }

    public AccountId getAccountId() {
        // Comes from the account manager's current selection, not from the intent.
        return accountManager.getSelectedAccountId();
    }

    /**
     * Overridden as a no-op because this screen has no drawer.
     */
    @Override
    public void setDrawerIndicatorEnabled(boolean enabled) {
        // no drawer on this screen
    }
}
