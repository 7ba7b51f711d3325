/*
 * An empty type with no fields, no methods and no supertype besides Object.
 */
package com.renrorio.huijia.domain;

public class ComplaintTagItem {
}
