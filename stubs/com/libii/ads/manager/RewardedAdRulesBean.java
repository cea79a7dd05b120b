/*
 * Stand-in for the maker's ad manager: rewarded-video rules.
 */
package com.libii.ads.manager;

public class RewardedAdRulesBean {
    private boolean enableRewardImmediately;

    public void setEnableRewardImmediately(boolean enable) {
        enableRewardImmediately = enable;
    }

    public boolean isEnableRewardImmediately() {
        return enableRewardImmediately;
    }
}
