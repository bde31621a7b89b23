// Stand-in for SimpleAuthStrategyCache of org.dmfs:http-executor-decorators 0.20 (served), whose build calls a jems 1.23
// constructor (Backed(Optional, Single)) that the served jems 1.44 lacks; same behaviour, no jems.
package org.dmfs.httpessentials.executors.authorizing.authcaches;

import org.dmfs.httpessentials.executors.authorizing.AuthStrategy;
import org.dmfs.httpessentials.executors.authorizing.AuthStrategyCache;
import org.dmfs.httpessentials.executors.authorizing.authstrategies.PassThroughStrategy;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;


public final class SimpleAuthStrategyCache implements AuthStrategyCache
{
    private final Map<URI, AuthStrategy> mMap = new HashMap<>();


    @Override
    public AuthStrategy authStrategy(URI uri)
    {
        AuthStrategy strategy = mMap.get(uri);
        return strategy == null ? new PassThroughStrategy() : strategy;
    }


    @Override
    public void update(URI uri, AuthStrategy authStrategy)
    {
        mMap.put(uri, authStrategy);
    }
}
