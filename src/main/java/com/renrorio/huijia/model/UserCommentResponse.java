/*
 * Pairs a UserComment payload with an integer code and a message.
 */
package com.renrorio.huijia.model;

public class UserCommentResponse {

    public int code;
    public String msg;
    public UserComment data;

}
