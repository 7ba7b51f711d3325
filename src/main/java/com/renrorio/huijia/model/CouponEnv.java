/*
 * An empty class that declares no fields or methods of its own.
 */
package com.renrorio.huijia.model;

public class CouponEnv {
}
