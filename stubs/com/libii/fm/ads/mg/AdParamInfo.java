/*
 * Stand-in for the maker's game framework: the ad param a channel builds, with its channel and SDK
 * parts.
 */
package com.libii.fm.ads.mg;

public class AdParamInfo {
    private ChannelManageInfo channelManageInfo;
    private SDKManageInfo sdkManageInfo;

    public void setChannelManageInfo(ChannelManageInfo info) {
        channelManageInfo = info;
    }

    public void setSdkManageInfo(SDKManageInfo info) {
        sdkManageInfo = info;
    }

    public static class ChannelManageInfo {
    }

    public static class SDKManageInfo {
    }
}
