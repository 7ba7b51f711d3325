/*
 * Response envelope: the BaseEntity fields, plus the message-board payload in data.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class UserLeaveMsgResponse extends BaseEntity implements Serializable {
    public UserLeaveMsg data;

}
