package com.renrorio.huijia.model;

public class CodeCoupon extends BaseEntity {
}
