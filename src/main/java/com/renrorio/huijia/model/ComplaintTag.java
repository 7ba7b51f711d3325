package com.renrorio.huijia.model;

/**
 * Answer of /UComplain/getComplainTag: the code/msg envelope and its data.
 */
public class ComplaintTag extends BaseEntity {
    private ComplaintTagData data;

    public ComplaintTagData getData() {
        return data;
    }

    public void setData(ComplaintTagData data) {
        this.data = data;
    }
}
