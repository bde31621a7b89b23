/*
 * Shows one recipient as a chip: a profile picture, the name, and a remove marker that is visible
 * only while the chip is selected. The selection flag lives in the Recipient model, not the view,
 * so setSelected and isSelected read and write it there and it travels with the recipient when
 * that is parcelled. Recipient carries the name, image, jid and phone number, and it is the value
 * that container code compares, lists and saves.
 */
package com.meltarix.portal.k9ui.chips;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.RequestCreator;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import javax.inject.Inject;

@SuppressLint("ViewConstructor")
public class RecipientChipView extends LinearLayout {

    @Inject
    ProfilePictureLoader profilePictureLoader;

    private Recipient recipient;

    private View recipientRemoveView;

    /**
     * Package-private, so chips are created from within this package; init must run after the
     * recipient is stored because it reads it.
     */
    RecipientChipView(Context context, Recipient recipient) {
        super(context);
        this.recipient = recipient;
        init();
    }

    private void init() {
        // Injection comes first so profilePictureLoader is set before it is used below.
        MessengerModule.INSTANCE.getLibComponent().inject(this);

        inflate(getContext(), R.layout.view_recipient_chip, this);
        // Recipients without a jid fall back to the phone number as the picture key; if both are
        // null, null is passed to the loader.
        String contact = recipient.jid != null ? recipient.jid : recipient.phoneNumber;
        ImageView recipientImage = findViewById(R.id.recipient_image);
        profilePictureLoader.loadUserPicture(contact, recipientImage, R.dimen.chip_height, new ProfilePictureLoader.RequestCreatorTransformer() {
            @Override
            public RequestCreator transform(RequestCreator requestCreator) {
                return requestCreator.placeholder(R.drawable.ic_single_chat);
            }
        });

        TextView recipientNameTextView = findViewById(R.id.recipient_name);
        recipientNameTextView.setText(recipient.name);

        recipientRemoveView = findViewById(R.id.recipient_remove);
        // Shows the marker at once for a recipient that arrives already selected, such as one
        // rebuilt from saved state.
        recipientRemoveView.setVisibility(recipient.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        // Writes the flag into the model instead of calling super, so isSelected reflects the
        // recipient and not the View's own selected state.
        recipient.setSelected(selected);
        recipientRemoveView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isSelected() {
        return recipient.isSelected();
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public static class Recipient implements Parcelable {

        public static final Creator<Recipient> CREATOR = new Creator<Recipient>() {
            @Override
            public Recipient createFromParcel(Parcel source) {
                return new Recipient(source);
            }

            @Override
            public Recipient[] newArray(int size) {
                return new Recipient[size];
            }
        };


        public final String name;
        public final String image;
        public final String jid;
        public final String phoneNumber;

        private boolean selected;

        public Recipient(String name, String image, String jid, String phoneNumber) {
            this.name = name;
            this.image = image;
            this.jid = jid;
            this.phoneNumber = phoneNumber;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one side
         * without the other scrambles the fields. Any positive int counts as selected.
         */
        private Recipient(Parcel source) {
            this.name = source.readString();
            this.image = source.readString();
            this.jid = source.readString();
            this.phoneNumber = source.readString();
            this.selected = source.readInt() > 0;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(jid);
            dest.writeString(phoneNumber);
            dest.writeInt(selected ? 1 : 0);
        }

        /**
         * Compares name, image, jid and phone number but not the selected flag, so a selected chip
         * equals an unselected one with the same details. This recipient's name must be non-null
         * or this throws.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Recipient recipient = (Recipient) o;

            if (!name.equals(recipient.name)) return false;
            if (image != null ? !image.equals(recipient.image) : recipient.image != null)
                return false;
            if (jid != null ? !jid.equals(recipient.jid) : recipient.jid != null) return false;
            return phoneNumber != null ? phoneNumber.equals(recipient.phoneNumber) : recipient.phoneNumber == null;

        }

        @Override
        public int hashCode() {
            // Hashes the same four fields that equals compares, combined with the multiplier 31,
            // so equal recipients hash alike; it also needs a non-null name.
            int result = name.hashCode();
            result = 31 * result + (image != null ? image.hashCode() : 0);
            result = 31 * result + (jid != null ? jid.hashCode() : 0);
            result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Recipient{" +
                    "name='" + name + '\'' +
                    ", image='" + image + '\'' +
                    ", jid='" + jid + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", selected=" + selected +
                    '}';
        }
    }
}
