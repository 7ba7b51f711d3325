/*
 * Callback invoked when the server accepts the voice verification code.
 */
package com.renrorio.huijia.utils.riskcontrol;

public interface RiskControl {

    void onRiskControlSubmit();
}
