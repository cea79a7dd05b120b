/*
 * Stand-in for the maker's ad manager: interstitial rules. The show interval is set in seconds and
 * read in milliseconds; the promotion ad's show time is a count of interstitial calls. Rules type
 * "pro" picks the source by probability values, any other type goes by adSourcesPriority.
 */
package com.libii.ads.manager;

public class InterstitialRulesBean {
    private int interShowInterval;
    private int promoteAdShowTime;
    private String interRulesType;
    private int interVacancyValue;
    private int apiInterProbabilityValue;
    private int nativeInterProbabilityValue;
    private int sdkInterProbabilityValue;
    private int videoInterProbabilityValue;
    private String[] adSourcesPriority;

    public void setInterShowInterval(int seconds) {
        interShowInterval = seconds;
    }

    public long getInterShowInterval() {
        return interShowInterval * 1000L;
    }

    public void setPromoteAdShowTime(int count) {
        promoteAdShowTime = count;
    }

    public int getPromoteAdShowTime() {
        return promoteAdShowTime;
    }

    public void setInterRulesType(String type) {
        interRulesType = type;
    }

    public String getInterRulesType() {
        return interRulesType;
    }

    public void setInterVacancyValue(int value) {
        interVacancyValue = value;
    }

    public int getInterVacancyValue() {
        return interVacancyValue;
    }

    public void setApiInterProbabilityValue(int value) {
        apiInterProbabilityValue = value;
    }

    public int getApiInterProbabilityValue() {
        return apiInterProbabilityValue;
    }

    public void setNativeInterProbabilityValue(int value) {
        nativeInterProbabilityValue = value;
    }

    public int getNativeInterProbabilityValue() {
        return nativeInterProbabilityValue;
    }

    public void setSdkInterProbabilityValue(int value) {
        sdkInterProbabilityValue = value;
    }

    public int getSdkInterProbabilityValue() {
        return sdkInterProbabilityValue;
    }

    public void setVideoInterProbabilityValue(int value) {
        videoInterProbabilityValue = value;
    }

    public int getVideoInterProbabilityValue() {
        return videoInterProbabilityValue;
    }

    public void setAdSourcesPriority(String... sources) {
        adSourcesPriority = sources;
    }

    public String[] getAdSourcesPriority() {
        return adSourcesPriority;
    }
}
