package com.renrorio.huijia.model;

/**
 * Answer of /User/wallet: the code/msg envelope and its data.
 */
public class Wallet extends BaseEntity {
    private WalletData data;

    public WalletData getData() {
        return data;
    }

    public void setData(WalletData data) {
        this.data = data;
    }
}
