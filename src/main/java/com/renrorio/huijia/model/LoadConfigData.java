/*
 * Pairs a LoadConfigEntity with a LoadConfigSwitch. Both start null, and nothing links them beyond
 * sharing this holder.
 */
package com.renrorio.huijia.model;

public class LoadConfigData {
    private LoadConfigEntity config;
    private LoadConfigSwitch app_switch;

    public LoadConfigEntity getConfig() {
        return config;
    }

    public void setConfig(LoadConfigEntity config) {
        this.config = config;
    }

    public LoadConfigSwitch getApp_switch() {
        return app_switch;
    }

    public void setApp_switch(LoadConfigSwitch app_switch) {
        this.app_switch = app_switch;
    }
}
