/*
 * An empty Serializable class that declares no fields or methods.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class HJDetailFriend implements Serializable {
}
