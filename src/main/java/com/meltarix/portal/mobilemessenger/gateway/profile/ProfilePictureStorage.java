/*
 * Saves and deletes profile picture bytes by name; the manager stores the saved handle's string
 * form.
 */
package com.meltarix.portal.mobilemessenger.gateway.profile;

import java.io.IOException;

public interface ProfilePictureStorage<T> {

    T storePicture(String juid, byte[] pictureData) throws IOException;

    boolean deletePicture(String juid);

    boolean deletePicturesDir();
}
