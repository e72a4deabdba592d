package com.xm.ark.ext;

/**
 * The host's risk-control settings for {@link SceneAdSdkExt#init}.
 */
public class RiskParams {
    private final boolean riskEnabled;

    public RiskParams(boolean riskEnabled) {
        this.riskEnabled = riskEnabled;
    }

    public boolean isRiskEnabled() {
        return riskEnabled;
    }
}
