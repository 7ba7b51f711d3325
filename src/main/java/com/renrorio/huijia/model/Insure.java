package com.renrorio.huijia.model;

public class Insure extends BaseEntity {
}
