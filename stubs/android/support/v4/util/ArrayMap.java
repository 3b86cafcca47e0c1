package android.support.v4.util;

import java.util.HashMap;

// SKELETON
public class ArrayMap<K, V> extends HashMap<K, V> {
    public ArrayMap() {}
}
