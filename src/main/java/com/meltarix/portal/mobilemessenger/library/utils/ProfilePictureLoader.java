/*
 * Finds a user's profile picture uri in the stored user details, trying the id as a jid and then
 * as a phone number, and loads it with the encrypted store's Picasso. The view and menu overloads
 * look up the uri on the io scheduler and load on the main thread. The Observable overload leaves
 * the lookup thread to its subscriber.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;

import dagger.Lazy;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the profile picture of a user (by jid or phone number) through the encrypted Picasso into a view or menu item.
 */
public class ProfilePictureLoader {

    /**
     * Hook for adjusting a request, for example adding a placeholder or transformation, before it
     * goes into its target.
     */
    public interface RequestCreatorTransformer {
        RequestCreator transform(RequestCreator requestCreator);
    }

    /** Sets the loaded picture as the icon of a menu item. */
    public static class MenuItemTarget implements Target {
        private final Context context;
        private final MenuItem menuItem;

        /**
         * Picasso holds targets by weak reference, so callers must keep this target referenced
         * until the load ends.
         */
        public MenuItemTarget(Context context, MenuItem menuItem) {
            this.context = context;
            this.menuItem = menuItem;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            menuItem.setIcon(new BitmapDrawable(context.getResources(), bitmap));
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // Without an error drawable the item keeps its current icon; the placeholder case
            // below works the same way.
            if (errorDrawable != null) {
                menuItem.setIcon(errorDrawable);
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            if (placeHolderDrawable != null) {
                menuItem.setIcon(placeHolderDrawable);
            }
        }
    }

    private final Context context;
    private final UserDataManager userDataManager;
    private final Lazy<PicassoEncrypted> picasso;

    public ProfilePictureLoader(Context context, UserDataManager userDataManager, Lazy<PicassoEncrypted> picasso) {
        this.context = context;
        this.userDataManager = userDataManager;
        this.picasso = picasso;
    }

    public Subscription loadUserPicture(String userId, ImageView imageView, int sizeRes) {
        // The identity transformer passes the request on unchanged.
        return loadUserPicture(userId, imageView, sizeRes, requestCreator -> requestCreator);
    }

    public Subscription loadUserPicture(String userId, ImageView imageView, int sizeRes, RequestCreatorTransformer transformer) {
        // With a null name, no content description is set.
        return loadUserPicture(userId, null, imageView, sizeRes, transformer);
    }

    public Subscription loadUserPicture(String userId, String name, ImageView imageView, int sizeRes, RequestCreatorTransformer transformer) {
        if (name != null) {
            imageView.setContentDescription(name);
        }
        // A null uri, when the user has no details or no picture, is still passed to Picasso,
        // which then cancels any earlier request for the view and shows the placeholder if one is
        // set.
        return pictureUri(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> transformer.transform(request(uri).resizeDimen(sizeRes, sizeRes).centerCrop()).into(imageView),
                        throwable -> imageView.setImageDrawable(null));
    }

    public Subscription loadUserPicture(String userId, String title, MenuItemTarget target, int sizeRes) {
        // The title is set at once, before the lookup, and stays even if the load fails.
        target.menuItem.setTitle(title);
        return pictureUri(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> request(uri).resizeDimen(sizeRes, sizeRes).centerCrop().into(target), throwable -> { });
    }

    /** Emits whether the user has a picture; loads it into the view on the main thread when there is one. */
    public Observable<Boolean> loadUserPicture(String userId, ImageView imageView, RequestCreatorTransformer transformer) {
        // Without subscribeOn, the user lookup runs on the subscriber's thread; only the Picasso
        // call moves to the main thread.
        return pictureUri(userId).observeOn(AndroidSchedulers.mainThread()).map(uri -> {
            transformer.transform(request(uri)).into(imageView);
            // Emits false for a user without a picture, after the request for the null uri has
            // still been made.
            return uri != null;
        });
    }

    private RequestCreator request(Uri uri) {
        // Dagger's Lazy creates the encrypted Picasso on the first call and returns the same
        // instance after that.
        return picasso.get().getPicasso().load(uri);
    }

    private Observable<Uri> pictureUri(String userId) {
        return Observable.fromCallable(() -> {
            // A null user id skips both lookups and gives a null uri.
            UserDetails details = userId == null ? null : userDataManager.loadUserDetailsForJid(userId);
            if (details == null && userId != null) {
                // Falls back to the phone lookup only when nothing was found by jid.
                details = userDataManager.loadUserDetailsForPhone(userId);
            }
            String uri = details == null ? null : details.getProfileImageUri();
            return uri == null ? null : Uri.parse(uri);
        });
    }
}
