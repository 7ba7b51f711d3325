package com.renrorio.huijia.model;

/**
 * Answer of /Kitchen/relatedKitchen: the code/msg envelope.
 */
public class RelatedKitchen extends BaseEntity {
}
