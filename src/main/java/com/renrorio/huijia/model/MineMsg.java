package com.renrorio.huijia.model;

public class MineMsg extends BaseEntity {
    private MineMsgData data;

    public MineMsgData getData() {
        return data;
    }

    public void setData(MineMsgData data) {
        this.data = data;
    }
}
