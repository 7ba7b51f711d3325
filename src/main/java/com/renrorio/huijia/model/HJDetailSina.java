/*
 * Serializable, but with no fields, methods or constructors of its own.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class HJDetailSina implements Serializable {
}
