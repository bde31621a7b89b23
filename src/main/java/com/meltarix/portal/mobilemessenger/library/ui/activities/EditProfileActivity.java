package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.os.Bundle;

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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, new EditProfileFragment()).commit();
        }
    }
}
