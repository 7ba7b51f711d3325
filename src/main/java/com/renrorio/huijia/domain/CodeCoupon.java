/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.renrorio.huijia.domain;

public class CodeCoupon {
}
