// Stand-in for a two-way map (shrunk name com.google.a.b.b).
package com.google.a.b;

import java.util.Map;
import java.util.Set;

public interface b<K, V> extends Map<K, V> {

    /** The values. */
    Set<V> a();

    /** The map from each value back to its key. */
    Map<V, K> getNameToIdMap();
}
