package com.renrorio.huijia.model;

/**
 * Answer of /UBootConfig/afterBootUp: the code/msg envelope.
 */
public class ClickEventModel extends BaseEntity {
}
