package com.renrorio.huijia.model;

/**
 * Answer of /Public/getScheme: the code/msg envelope and its data.
 */
public class MineMsg extends BaseEntity {
    private MineMsgData data;

    public MineMsgData getData() {
        return data;
    }

    public void setData(MineMsgData data) {
        this.data = data;
    }
}
