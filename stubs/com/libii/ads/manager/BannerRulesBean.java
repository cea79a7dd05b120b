/*
 * Stand-in for the maker's ad manager: banner rules. Intervals are set in seconds and read in
 * milliseconds.
 */
package com.libii.ads.manager;

public class BannerRulesBean {
    private int bannerShowInterval;
    private int bannerRefreshInterval;
    private boolean enableBannerClickRefresh;

    public void setBannerShowInterval(int seconds) {
        bannerShowInterval = seconds;
    }

    public long getBannerShowInterval() {
        return bannerShowInterval * 1000L;
    }

    public void setBannerRefreshInterval(int seconds) {
        bannerRefreshInterval = seconds;
    }

    public long getBannerRefreshInterval() {
        return bannerRefreshInterval * 1000L;
    }

    public void setEnableBannerClickRefresh(boolean enable) {
        enableBannerClickRefresh = enable;
    }

    public boolean isEnableBannerClickRefresh() {
        return enableBannerClickRefresh;
    }
}
