package com.renrorio.huijia.model;

/**
 * Answer of /User/getCouponByCode: the code/msg envelope.
 */
public class CodeCoupon extends BaseEntity {
}
