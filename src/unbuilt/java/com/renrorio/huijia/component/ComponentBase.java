/*
 * Empty base type that ComponentRiskControl extends.
 */
package com.renrorio.huijia.component;

public class ComponentBase
{
}
