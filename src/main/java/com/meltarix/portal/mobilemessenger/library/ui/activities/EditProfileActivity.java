package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.EditProfileFragment;

/**
 * Edits the user's own profile (name, status, picture).
 */
public class EditProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // The fragment brings its own toolbar in its collapsing app bar.
        findViewById(R.id.toolbar).setVisibility(View.GONE);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, new EditProfileFragment()).commit();
        }
    }
}
