package com.renrorio.huijia.model;

public class ClickEventModel extends BaseEntity {
}
