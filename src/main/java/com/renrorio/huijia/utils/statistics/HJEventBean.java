/*
 * Holds a cached event's key and value as two strings, set and read through plain getters and
 * setters with no checks or defaults.
 */
package com.renrorio.huijia.utils.statistics;

public class HJEventBean {
    private String cacheEventKey;
    private String cacheEventValue;

    public String getCacheEventKey() {
        return cacheEventKey;
    }

    public void setCacheEventKey(String cacheEventKey) {
        this.cacheEventKey = cacheEventKey;
    }

    public String getCacheEventValue() {
        return cacheEventValue;
    }

    public void setCacheEventValue(String cacheEventValue) {
        this.cacheEventValue = cacheEventValue;
    }


}
