package com.renrorio.huijia.model;

public class RelatedKitchen extends BaseEntity {
}
