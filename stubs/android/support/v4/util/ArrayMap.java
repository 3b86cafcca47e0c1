// Stand-in for android.support.v4.util.ArrayMap (support library map, not in support-v4 r7): a plain HashMap.
package android.support.v4.util;

import java.util.HashMap;

/** Key/value map; the app only creates, fills and passes it on. */
public class ArrayMap<K, V> extends HashMap<K, V> {
	/**
	 * Unlike the library's ArrayMap, no capacity or copy constructor here.
	 */
	public ArrayMap() {
	}
}
