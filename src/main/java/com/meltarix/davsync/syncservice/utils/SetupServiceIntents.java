/*
 * Builds, for each given content authority, an intent aimed at the installed service that handles
 * sync setup for that authority under one account type. The convenience constructors read the
 * account type from a string resource. Nothing is resolved at construction: each call to
 * iterator() walks the authorities and queries the package manager then, so results follow what is
 * installed at that moment.
 */
package com.meltarix.davsync.syncservice.utils;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meltarix.davsync.R;

import java.util.Arrays;
import java.util.Iterator;

import org.dmfs.iterators.elementary.PresentValues;
import org.dmfs.jems.iterator.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.jetbrains.annotations.NotNull;

public final class SetupServiceIntents implements Iterable<Intent>
{
    public final String accountType;
    public final Iterable<String> authorities;
    public final Context context;

    /**
     * Arrays.asList wraps the varargs array without copying, so the authorities are exactly the
     * given array elements in order.
     */
    public SetupServiceIntents(@NotNull Context context, @NotNull String... authorities)
    {
        this(context, context.getString(R.string.account_type), Arrays.asList(authorities));
    }

    public SetupServiceIntents(@NotNull Context context, @NotNull Iterable<String> authorities)
    {
        this(context, context.getString(R.string.account_type), authorities);
    }

    public SetupServiceIntents(@NotNull Context context, @NotNull String accountType, @NotNull Iterable<String> authorities)
    {
        // The application context is kept, so an instance never holds on to a shorter-lived
        // context such as an activity.
        this.context = context.getApplicationContext();
        this.accountType = accountType;
        this.authorities = authorities;
    }

    @NotNull
    @Override
    public Iterator<Intent> iterator()
    {
        // The category carries the account type; for account type "a" it becomes the fixed prefix
        // followed by "a".
        final String intentCategory = "com.meltarix.category.account." + accountType;
        // only authorities with a resolvable sync setup service yield an intent
        return new PresentValues<>(new Mapped<>(authority -> {
            final Intent intent = new Intent("com.meltarix.action.SYNC_SETUP").addCategory(intentCategory).setDataAndType(Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + authority), "vnd.com.meltarix/vnd.authority");

            // resolveService returns null when no service matches, which NullSafe turns into an
            // absent value; otherwise the intent is made explicit with the resolved service's
            // package and class name.
            return new org.dmfs.jems.optional.decorators.Mapped<>(info -> intent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name)), new NullSafe<>(context.getPackageManager().resolveService(intent, 0)));
        }, authorities.iterator()));
    }
}
