/*
 * A map from a long key, here a packed cell hash, to a value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class LongHashMap<V> {
    private final Map<Long, V> map = new HashMap<>();

    @Nullable
    public V getValue(long key) {
        return this.map.get(key);
    }

    public void put(long key, V value) {
        this.map.put(key, value);
    }

    public void clear() {
        this.map.clear();
    }
}
