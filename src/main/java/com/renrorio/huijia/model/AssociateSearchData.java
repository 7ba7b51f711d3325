/*
 * Wraps the list of AssociateItem entries; the list is kept by reference and is null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class AssociateSearchData implements Serializable{
    private List<AssociateItem> list;

    public List<AssociateItem> getList() {
        return list;
    }

    public void setList(List<AssociateItem> list) {
        this.list = list;
    }
}
