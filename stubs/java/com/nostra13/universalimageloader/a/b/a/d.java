// Stand-in for an obfuscated Universal Image Loader memory cache (com.nostra13.universalimageloader.a.b.a.d,
// a size-limited LRU cache): the served LruMemoryCache with the given maximum size in bytes.
package com.nostra13.universalimageloader.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class d extends LruMemoryCache {
    public d(int maxSize) { super(maxSize); }
}
