/*
 * Wraps a list of AddressDataItem entries; the setter stores the list reference as given, and it
 * is null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class AddressData implements Serializable{
    private List<AddressDataItem> list;

    public List<AddressDataItem> getList() {
        return list;
    }

    public void setList(List<AddressDataItem> list) {
        this.list = list;
    }
}
