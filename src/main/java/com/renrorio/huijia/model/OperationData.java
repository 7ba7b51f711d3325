/*
 * Wraps a list of OperationEntity items; setList stores the given list reference itself, and the
 * list stays null until it is called.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class OperationData implements Serializable {
    private List<OperationEntity> list;

    public List<OperationEntity> getList() {
        return list;
    }

    public void setList(List<OperationEntity> list) {
        this.list = list;
    }
}
