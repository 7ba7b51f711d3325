/*
 * Single-method callback invoked after a submission completes.
 */
package com.renrorio.huijia.i;

/**
 * 风控提交完毕以后，回调订单状态展示页面
 */
public interface RiskControl {
    void onRiskControlSubmit();
}
