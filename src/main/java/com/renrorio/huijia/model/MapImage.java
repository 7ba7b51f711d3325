/*
 * Six public string fields, all null until assigned and never validated.
 */
package com.renrorio.huijia.model;

public class MapImage {
    public String info;
    public String infocode;
    public String key;
    public String sec_code;
    public String sec_code_debug;
    public String status;
}
