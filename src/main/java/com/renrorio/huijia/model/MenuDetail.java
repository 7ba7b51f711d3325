/*
 * Declares a serializable type without fields, so its instances hold no state.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class MenuDetail implements Serializable {
}
