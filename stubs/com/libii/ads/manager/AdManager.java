/*
 * Stand-in for the maker's ad manager: per-kind rules, the defaults that the channel sets unless the
 * ad-config server sent its own, and whether each kind is on. The server can't be reached here:
 * only a test's own call to setServerAnswer plays its answer.
 */
package com.libii.ads.manager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final Map<Class<?>, Object> defaults = new HashMap<>();
    private final Map<Class<?>, Object> server = new HashMap<>();
    private final Set<String> disabled = new HashSet<>();

    public static AdManager get() {
        return INSTANCE;
    }

    /**
     * The ad-config server's answer: its rules beans, and the kinds it turns off ("splash",
     * "banner", "interstitial", "rewarded"). An empty answer leaves the defaults in force.
     */
    public void setServerAnswer(List<Object> rules, String... disabledKinds) {
        server.clear();
        for (Object bean : rules) {
            server.put(bean.getClass(), bean);
        }
        disabled.clear();
        disabled.addAll(Arrays.asList(disabledKinds));
    }

    private <T> T rules(Class<T> kind) {
        return kind.cast(server.containsKey(kind) ? server.get(kind) : defaults.get(kind));
    }

    public boolean isEnableSplashAd() {
        return !disabled.contains("splash");
    }

    public boolean isEnableBannerAd() {
        return !disabled.contains("banner");
    }

    public boolean isEnableInterstitialAd() {
        return !disabled.contains("interstitial");
    }

    public boolean isEnableRewardedAd() {
        return !disabled.contains("rewarded");
    }

    public void setDefaultSplashRules(SplashRulesBean bean) {
        defaults.put(SplashRulesBean.class, bean);
    }

    public SplashRulesBean getSplashRules() {
        return rules(SplashRulesBean.class);
    }

    public void setDefaultBannerRules(BannerRulesBean bean) {
        defaults.put(BannerRulesBean.class, bean);
    }

    public BannerRulesBean getBannerRules() {
        return rules(BannerRulesBean.class);
    }

    public void setDefaultInterstitialRules(InterstitialRulesBean bean) {
        defaults.put(InterstitialRulesBean.class, bean);
    }

    public InterstitialRulesBean getInterstitialRules() {
        return rules(InterstitialRulesBean.class);
    }

    public void setDefaultRewardedAdRules(RewardedAdRulesBean bean) {
        defaults.put(RewardedAdRulesBean.class, bean);
    }

    public RewardedAdRulesBean getRewardedAdRules() {
        return rules(RewardedAdRulesBean.class);
    }
}
