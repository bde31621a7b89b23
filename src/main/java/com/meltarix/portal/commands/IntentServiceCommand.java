package com.meltarix.portal.commands;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base class for the Commands, which will be executed in a background thread, and even killed
 * by the system afterwards.
 * The Command will be sent to the background thread by packing it into an intent with an extra
 * key value pair with {@link #EXTRA_COMMAND} as KEY.
 */
public abstract class IntentServiceCommand<T> extends SyncCommand<T> implements Parcelable {

    /**
     * Key under which this command is stored as a Parcelable extra in the intent passed to the
     * service.
     */
    private static final String EXTRA_COMMAND = "command";

    public IntentServiceCommand() {
    }

    /**
     * Parcel constructor for subclasses; it reads nothing, so every subclass must restore its own
     * fields from the parcel.
     */
    public IntentServiceCommand(Parcel in) {
    }

    public void send(Context context) {
        Intent intent = new Intent(); // Replace with intent for your IntentService subclass
        intent.putExtra(EXTRA_COMMAND, this);
        context.startService(intent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
