/*
 * Wrapper around a list of TuiTagItem entries, exposed through a getter and setter.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class TuiTagData  {


    private List<TuiTagItem> list;

    public List<TuiTagItem> getList() {
        return list;
    }

    public void setList(List<TuiTagItem> list) {
        this.list = list;
    }
}
