package com.framework.proxy;

import java.util.HashMap;

/**
 * The model a screen shares with its control: the control puts its results here on a worker
 * thread, the screen reads them in the callback that follows. Keys are names or numbers.
 */
public class ModelMap extends HashMap<Object, Object> {

	@Override
	public synchronized Object put(Object key, Object value) {
		return super.put(key, value);
	}

	@Override
	public synchronized Object get(Object key) {
		return super.get(key);
	}
}
