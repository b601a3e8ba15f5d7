/*
 * An untyped key-value store over java.util.Hashtable. Like Hashtable, it rejects null keys and
 * values with a NullPointerException, and each call is synchronized.
 */
package com.taltavik.platform;

import java.util.Enumeration;
import java.util.Hashtable;

public class DictionaryKeyValue {

    Hashtable hashtable = new Hashtable();

    public Object get(Object key) {
        return hashtable.get(key);
    }

    public void put(Object key, Object value) {
        hashtable.put(key, value);
    }

    public Object remove(Object key) {
        return hashtable.remove(key);
    }

    public boolean containsKey(Object key) {
        return hashtable.containsKey(key);
    }

    public Object[] getAllValues() {
        // Values come out in the Hashtable's own iteration order, not insertion order.
        Enumeration en = hashtable.elements();
        Object o[] = new Object[hashtable.size()];
        for (int i = 0; en.hasMoreElements(); i++) {
            o[i] = en.nextElement();
        }
        return o;
    }

    public void clear()
    {
		hashtable.clear();
	}
}
