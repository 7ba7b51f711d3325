package com.renrorio.huijia.model;

/**
 * The data of the answer of /UHouseKeeper/headerInfo.
 */
public class StewardHeaderInfo {
}
