/*
 * Wraps a GourmetWishes payload with an int code and a message text.
 */
package com.renrorio.huijia.model;

public class GourmetWishesResponse {

    public int code;
    public GourmetWishes data;
    public String msg;
}
