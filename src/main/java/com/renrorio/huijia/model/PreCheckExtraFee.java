/*
 * Holds one extra fee line as a name, a value and an explanatory msg, all strings, so the caller
 * must parse any amount in value.
 */
package com.renrorio.huijia.model;

public class PreCheckExtraFee {
    private String msg;
    private String name;
    private String value;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
