/*
 * Looks up a scope type by name in a map held by reference. A null or unknown name yields null,
 * and EMPTY is a shared instance with no scopes.
 */
package com.meltarix.portal.android.lib.mobilecontext;

import java.util.HashMap;
import java.util.Map;

public class ScopeResolver {
    public static final ScopeResolver EMPTY = new ScopeResolver(new HashMap<>());

    private final Map<String, String> atScopes;

    public ScopeResolver(Map<String, String> atScopes) {
        this.atScopes = atScopes;
    }

    public String resolveScope(String scopeName) {
        if (scopeName == null) {
            return null;
        }

        return atScopes.get(scopeName);
    }

    public int getAmountOfScopes() {
        return atScopes.size();
    }
}
