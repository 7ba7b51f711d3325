/*
 * Wraps a list of PayMethodItem entries; getList returns the stored reference, which is null until
 * setList runs.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class PayMethodData implements Serializable {
    private List<PayMethodItem> list;

    public List<PayMethodItem> getList() {
        return list;
    }
    public void setList(List<PayMethodItem> list) {
        this.list = list;
    }
}
