/*
 * Stand-in for the maker's ad manager: splash rules. Set in seconds, read in milliseconds.
 */
package com.libii.ads.manager;

public class SplashRulesBean {
    private int splashCountdown;

    public void setSplashCountdown(int seconds) {
        splashCountdown = seconds;
    }

    public long getSplashCountdown() {
        return splashCountdown * 1000L;
    }
}
