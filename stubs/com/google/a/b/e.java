// Stand-in for a hash two-way map (shrunk name com.google.a.b.e): hands on to Guava's HashBiMap.
package com.google.a.b;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.HashBiMap;

import java.util.Map;
import java.util.Set;

public class e<K, V> extends ForwardingMap<K, V> implements b<K, V> {

    private final HashBiMap<K, V> map = HashBiMap.create();

    /** Makes an empty map. */
    public static <K, V> e<K, V> c() {
        return new e<K, V>();
    }

    @Override
    protected Map<K, V> delegate() {
        return map;
    }

    @Override
    public Set<V> a() {
        return map.values();
    }

    @Override
    public Map<V, K> getNameToIdMap() {
        return map.inverse();
    }
}
