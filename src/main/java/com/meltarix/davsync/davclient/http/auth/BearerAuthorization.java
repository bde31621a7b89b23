/*
 * Describes a Bearer-scheme authorization made of three parts: a fixed scheme token, the token
 * string given to the constructor, and an empty parameter list.
 */
package com.meltarix.davsync.davclient.http.auth;

import org.dmfs.httpessentials.executors.authorizing.Authorization;
import org.dmfs.httpessentials.types.SafeToken;
import org.dmfs.httpessentials.types.Token;
import org.dmfs.iterables.EmptyIterable;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.jems.pair.Pair;

public final class BearerAuthorization implements Authorization
{
    /**
     * Shared by every instance, since only the token differs between authorizations.
     */
    public final static SafeToken BEARER_SCHEME_TOKEN = new SafeToken("Bearer");
    public final String bearerToken;

    public BearerAuthorization(String bearerToken)
    {
        this.bearerToken = bearerToken;
    }

    @Override
    public Token scheme()
    {
        return BEARER_SCHEME_TOKEN;
    }

    @Override
    public Optional<CharSequence> token()
    {
        // Always present, wrapping whatever string the constructor received.
        return new Present<>(bearerToken);
    }

    @Override
    public Iterable<Pair<Token, CharSequence>> parameters()
    {
        // No auth-params are sent with a Bearer token here, so this is always empty.
        return EmptyIterable.instance();
    }
}
