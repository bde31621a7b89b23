package com.meltarix.davsync.davclient.okhttp;

import android.text.TextUtils;

import org.dmfs.httpessentials.types.CommentedProduct;
import org.dmfs.httpessentials.types.Product;
import org.dmfs.httpessentials.types.SafeToken;
import org.dmfs.httpessentials.types.SimpleComment;

/**
 * An HTTP {@link Product} that identifies this library by its package name and version.
 * <p>
 * The comment consists of the given postfix followed by the build type.
 */
public final class PackageProduct implements Product
{
    public final Product delegate;


    /**
     * The comment is the postfix followed by the build type, e.g. postfix "x" gives "x; release".
     */
    public PackageProduct(String commentPostfix)
    {
        delegate = new CommentedProduct(
                new SafeToken("com.meltarix.davsync"), new SafeToken("9.21.1"),
                new SimpleComment(
                        TextUtils.join("; ", new String[] {commentPostfix, "release" })
                )
        );
    }


    @Override
    public void appendTo(StringBuilder stringBuilder)
    {
        delegate.appendTo(stringBuilder);
    }


    @Override
    public String toString()
    {
        return delegate.toString();
    }
}
