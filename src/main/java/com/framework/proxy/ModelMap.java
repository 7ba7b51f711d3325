package com.framework.proxy;

import java.util.HashMap;

/**
 * The model a screen shares with its control: the control puts its results here on a worker
 * thread, the screen reads them in the callback that follows. Keys are names or numbers.
 */
public class ModelMap {

	private final HashMap<Object, Object> values = new HashMap<Object, Object>();

	public synchronized Object put(Object key, Object value) {
		return values.put(key, value);
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> T get(Object key) {
		return (T) values.get(key);
	}
}
