/*
 * Declares a BaseEntity subtype that adds no fields or methods of its own.
 */
package com.renrorio.huijia.domain;

public class OrderCheck extends BaseEntity {
}
