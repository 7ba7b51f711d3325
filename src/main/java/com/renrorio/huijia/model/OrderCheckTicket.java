/*
 * Declares a serializable type with no fields or methods of its own.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class OrderCheckTicket implements Serializable {
}
