/*
 * Declares an empty serializable type with no fields or behavior of its own.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class HJDetailQQ implements Serializable {
}
