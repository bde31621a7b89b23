/*
 * Replaces every PHOTO property with one that holds the photo's image bytes, labelled as JPEG.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.procedures;

import com.meltarix.davsync.syncframework.contracts.contacts.Photo;

import ezvcard.VCard;
import ezvcard.parameter.ImageType;

import org.dmfs.jems.procedure.Procedure;

public final class PutPhoto implements Procedure<VCard> {
    public final Photo photo;

    public PutPhoto(Photo photo) {
        this.photo = photo;
    }

    @Override
    public void process(VCard vCard) {
        // Removing first means the card still holds just one PHOTO when this procedure runs again.
        vCard.removeProperties(ezvcard.property.Photo.class);
        vCard.addPhoto(new ezvcard.property.Photo(photo.imageData(), ImageType.JPEG));
    }
}
