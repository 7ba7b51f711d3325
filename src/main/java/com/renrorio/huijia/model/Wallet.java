package com.renrorio.huijia.model;

public class Wallet extends BaseEntity {
    private WalletData data;

    public WalletData getData() {
        return data;
    }

    public void setData(WalletData data) {
        this.data = data;
    }
}
