package com.renrorio.huijia.model;

/**
 * Answer of /Public/getInsureUrl: the code/msg envelope.
 */
public class Insure extends BaseEntity {
}
