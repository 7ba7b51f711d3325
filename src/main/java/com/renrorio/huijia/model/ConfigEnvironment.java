/*
 * Wraps a single int code, which reads 0 until setCode is called.
 */
package com.renrorio.huijia.model;

public class ConfigEnvironment {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
