/*
 * Public-field holder pairing an int code and a String msg with a list of strings.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class MapImageBean {
    public int code;
    public List<String> data;
    public String msg;
}
