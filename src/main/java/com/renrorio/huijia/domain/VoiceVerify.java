/*
 * Declares an empty type with no fields, methods or interfaces.
 */
package com.renrorio.huijia.domain;

public class VoiceVerify {
}
