/*
 * Shows an update prompt whose text, title and kind come from intent extras, then lets the user
 * open the app's store page, dismiss the prompt for good, or close it for now. onCreate only binds
 * views. onStart reads the extras, applies the title and, for the "hard" kind, hides both dismiss
 * buttons and sets isHardUpdate, which onBackPressed then reads. Dismissing for good writes a flag
 * through ForceUpdateStorage, and that flag hides the stored rule on later reads.
 */
package com.meltarix.portal.android.lib.forceupdate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meltarix.android.forceupdate.R;

import timber.log.Timber;

public class ForceUpdateActivity extends AppCompatActivity {

    public static final String EXTRA_UPDATE_TYPE = "updateType";
    public static final String EXTRA_UPDATE_TEXT = "updateText";
    public static final String EXTRA_UPDATE_TITLE = "updateTitle";

    /**
     * Set only in onStart, when the type extra is "hard"; it decides whether Back can leave the
     * prompt.
     */
    private boolean isHardUpdate = false;

    private Toolbar toolbar;
    private Button updateButton;
    private Button cancelButton;
    private Button laterButton;
    private TextView updateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_update_activity);
        toolbar = findViewById(R.id.toolbar);
        updateButton = findViewById(R.id.buttonUpdate);
        cancelButton = findViewById(R.id.buttonCancel);
        laterButton = findViewById(R.id.buttonLater);
        updateText = findViewById(R.id.updateText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without extras nothing in this block runs, so the text, the title and both dismiss
        // buttons keep their layout defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey(EXTRA_UPDATE_TEXT)) {
                String text = bundle.getString(EXTRA_UPDATE_TEXT);
                updateText.setText(text);
            }
            if (bundle.containsKey(EXTRA_UPDATE_TITLE)) {
                String title = bundle.getString(EXTRA_UPDATE_TITLE);
                toolbar.setTitle(title);
            } else {
                // A missing title extra falls back to the library's string resource; the
                // controller adds the extra only when a title exists.
                toolbar.setTitle(getResources().getString(R.string.forceupdate_title));
            }
            setSupportActionBar(toolbar);
            // Any other type, including a null or missing one, keeps Cancel and Later visible.
            if ("hard".equals(bundle.getString(EXTRA_UPDATE_TYPE))) {
                cancelButton.setVisibility(View.GONE);
                laterButton.setVisibility(View.GONE);
                isHardUpdate = true;
            }
            Timber.d("displaying forceUpdate: " + bundle.getString(EXTRA_UPDATE_TYPE));
        }

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packageName = getApplicationContext().getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Persists the dismissal, so getForceUpdateResponse(int) returns null until
                // storage is cleared, for example when a different rule is stored.
                new ForceUpdateStorage(ForceUpdateActivity.this).setDontShowAgain(true);
                finish();
            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the prompt; when a soft prompt comes back is decided by the
                // controller's next soft display time.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // For a hard update, Back sends the whole task to the background instead of finishing this
        // activity, so Back cannot dismiss the prompt.
        if (isHardUpdate) moveTaskToBack(true);
        else super.onBackPressed();
    }
}
