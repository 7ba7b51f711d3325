/*
 * An empty class with no fields, methods or constructors of its own.
 */
package com.renrorio.huijia.model;

public class ConfigMyPageActivity {
}
