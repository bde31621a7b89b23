package com.meltarix.portal.mobilemessenger.library.di.components;

import com.meltarix.portal.mobilemessenger.library.ui.fragments.EditProfileFragment;

/**
 * Dependency Injection Component for all dependencies needed to display, edit and update profile
 * settings.
 */
public interface EditProfileComponent {

    /**
     * Fills the injected fields of the fragment; call it before those fields are read.
     */
    void inject(EditProfileFragment editProfileFragment);

}
