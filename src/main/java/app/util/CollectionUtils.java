/*
 * Builds small maps and sets, using compact androidx ArrayMap and ArraySet at small sizes and
 * hash-based collections above a size threshold. The fixed-arity and array builders fill a
 * collection from newArrayMap or newArraySet and return it as an unmodifiable view. Inputs of zero
 * or one element get the JDK's empty or singleton collections instead.
 */
package app.util;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CollectionUtils {
    /**
     * If keys repeat, the later value wins, so the result can hold fewer than three entries; the
     * wrapper rejects any later writes.
     */
    public static <K, V> Map<K, V> mapOf(K key1, V value1, K key2, V value2, K key3, V value3) {
        final Map<K, V> map = newArrayMap(3, false);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> mapOfArrays(K[] keys, V[] values) {
        int keysLength = keys.length;
        final int valuesLength = values.length;
        // Keys and values are paired by index, so arrays of unequal length are rejected before any
        // map is built.
        if (keysLength != valuesLength) {
            throw new IllegalArgumentException("Key and values array lengths not equal: " + keysLength + " != " + valuesLength);
        }
        switch (keysLength) {
            case 0:
                return Collections.emptyMap();
            case 1:
                return Collections.singletonMap(keys[0], values[0]);
            default:
                Map<K, V> map = newArrayMap(keysLength, false);
                for (int i = 0; i < keys.length; i++) {
                    map.put(keys[i], values[i]);
                }
                return Collections.unmodifiableMap(map);
        }
    }

    @Deprecated
    public static <T> Set<T> setOf(T item1, T item2, T item3) {
        final Set<T> set = newArraySet(3, false);
        set.add(item1);
        set.add(item2);
        set.add(item3);
        return Collections.unmodifiableSet(set);
    }

    @Deprecated
    public static <T> Set<T> setOfArray(T... items) {
        // Sizes up to four are filled one element at a time, and larger arrays go through
        // Collections.addAll. Each branch from two elements up returns an unmodifiable view over a
        // set sized for items.length.
        switch (items.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(items[0]);
            case 2:
                final Set<T> set2 = newArraySet(2, false);
                set2.add(items[0]);
                set2.add(items[1]);
                return Collections.unmodifiableSet(set2);
            case 3:
                return setOf(items[0], items[1], items[2]);
            case 4:
                final Set<T> set4 = newArraySet(4, false);
                set4.add(items[0]);
                set4.add(items[1]);
                set4.add(items[2]);
                set4.add(items[3]);
                return Collections.unmodifiableSet(set4);
            default:
                final Set<T> set = newArraySet(items.length, false);
                Collections.addAll(set, items);
                return Collections.unmodifiableSet(set);
        }
    }

    /**
     * Up to 256 entries use an ArrayMap. Larger sizes use a HashMap with load factor 1, so it
     * does not rehash before reaching size entries. fillOrStaticMap is ignored.
     */
    public static <K, V> Map<K, V> newArrayMap(int size, boolean fillOrStaticMap) {
        return size <= 256 ? new ArrayMap<>(size) : new HashMap<>(size, 1f);
    }

    /**
     * Splits between ArraySet and HashSet the same way newArrayMap does. When concurrent is true,
     * the ArraySet limit drops to 128 and the load factor to 0.75. For example, size 200 gives an
     * ArraySet when concurrent is false and a HashSet(200, 0.75) when it is true.
     */
    public static <T> Set<T> newArraySet(int size, boolean concurrent) {
        float loadFactor = !concurrent ? 1f : 0.75f;
        final int threshold = !concurrent ? 256 : 128;
        return size <= threshold ? new ArraySet<>(size) : new HashSet<>(size, loadFactor);
    }
}
