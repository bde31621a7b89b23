/*
 * Single that builds a map from an iterable by reducing it into a map from the generator, putting
 * keyFunction(element) to valueFunction(element) for each element. The shorter constructors
 * default to a new HashMap, and the first one also uses the elements themselves as values.
 */
package com.meltarix.davsync.syncservice.utils;

import java.util.HashMap;
import java.util.Map;

import org.dmfs.jems.function.Function;
import org.dmfs.jems.generator.Generator;
import org.dmfs.jems.single.decorators.DelegatingSingle;
import org.dmfs.jems.single.elementary.Reduced;

public final class MapCollected<Key, Value> extends DelegatingSingle<Map<Key, Value>> {

    public MapCollected(Function<? super Value, ? extends Key> keyFunction, Iterable<Value> collection) {
        this(HashMap::new, keyFunction, o -> o, collection);
    }

    public <V> MapCollected(Function<? super V, ? extends Key> keyFunction, Function<? super V, ? extends Value> valueFunction, Iterable<V> collection) {
        this(HashMap::new, keyFunction, valueFunction, collection);
    }

    public <V> MapCollected(Generator<Map<Key, Value>> generator, Function<? super V, ? extends Key> keyFunction, Function<? super V, ? extends Value> valueFunction, Iterable<V> collection) {
        super(new Reduced<V, Map<Key, Value>>(
                generator,
                (acc, element) -> {
                    // put overwrites, so with duplicate keys the last element in iteration order
                    // wins: keying ["ab", "ac"] by first letter gives {a=ac}.
                    acc.put(keyFunction.value(element), valueFunction.value(element));
                    return acc;
                },
                collection));
    }
}
