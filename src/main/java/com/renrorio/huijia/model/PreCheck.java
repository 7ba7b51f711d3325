package com.renrorio.huijia.model;

/**
 * Answer of /Order/preCheck: the code/msg envelope and its data.
 */
public class PreCheck extends BaseEntity {
    private PreCheckData data;

    public PreCheckData getData() {
        return data;
    }

    public void setData(PreCheckData data) {
        this.data = data;
    }
}
