package com.meltarix.davsync.davclient.okhttp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Locale;

import org.dmfs.httpessentials.types.CommentedProduct;
import org.dmfs.httpessentials.types.Product;
import org.dmfs.httpessentials.types.SafeToken;
import org.dmfs.httpessentials.types.SimpleComment;

/**
 * Creates an HTTP Product that identifies this application for the current application context.
 *         <p>
 * The {@link Product} is created from the following values:
 * <ol>
 * <li>The name of the application as declared in the Manifest.</li>
 * <li>The version name, package name and version code from the current {@link android.content.pm.PackageInfo}.</li>
 * <li>The default {@link Locale}.</li>
 * </ol>
 * For the example application org.example.application with version 13 in the German locale, this product would result
 * in the user agent "Example Application/1.3 (org.example.application/13; de_DE)"
 */
public final class ApplicationProduct implements Product
{
    public final Product delegate;


    /**
     * Reads label, version and package data once; the product is fixed for the lifetime of this
     * instance.
     */
    public ApplicationProduct(Context context)
    {
        final ApplicationInfo ai = context.getApplicationInfo();
        try
        {
            // Flags 0 requests only basic package data, which is enough for version name and code.
            final PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Locale.ENGLISH keeps the version code digits ASCII regardless of the device locale,
            // while the default locale still appears in the comment, e.g.
            // "org.example.application/13; de_DE".
            delegate = new CommentedProduct(
                    new SafeToken(context.getString(ai.labelRes)),
                    new SafeToken(pi.versionName),
                    new SimpleComment(
                            String.format(Locale.ENGLISH, "%s/%d; %s", pi.packageName, pi.versionCode,
                                    Locale.getDefault().toString())));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // this is basically an internal error
            throw new RuntimeException(
                    String.format("Ouch! PackageManager couldn't find our own Package %s.", context.getPackageName()),
                    e);
        }
    }


    @Override
    public void appendTo(StringBuilder stringBuilder)
    {
        delegate.appendTo(stringBuilder);
    }
}
