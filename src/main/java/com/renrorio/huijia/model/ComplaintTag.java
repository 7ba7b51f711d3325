package com.renrorio.huijia.model;

public class ComplaintTag extends BaseEntity {
    private ComplaintTagData data;

    public ComplaintTagData getData() {
        return data;
    }

    public void setData(ComplaintTagData data) {
        this.data = data;
    }
}
