/*
 * Empty base type that the risk-control popup component extends.
 */
package com.renrorio.huijia.utils.riskcontrol;

public class ComponentBase {

}
