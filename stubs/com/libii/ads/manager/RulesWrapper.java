/*
 * Stand-in for the maker's ad manager: reads the interstitial rules for the executor.
 */
package com.libii.ads.manager;

import java.util.Random;

public class RulesWrapper {
    private static final Random RANDOM = new Random();
    private final InterstitialRulesBean rules;

    public RulesWrapper(InterstitialRulesBean rules) {
        this.rules = rules;
    }

    public boolean enableInterProbabilityDisplay() {
        return "pro".equals(rules.getInterRulesType());
    }

    /**
     * Picks "API", "NATIVE", "SDK" or "SDK_VIDEO" at random by their probability values, with the
     * vacancy value as the chance of none, which answers "NONE".
     */
    public String getInterProbabilityAd() {
        String[] names = {"NONE", "API", "NATIVE", "SDK", "SDK_VIDEO"};
        int[] weights = {rules.getInterVacancyValue(), rules.getApiInterProbabilityValue(),
                rules.getNativeInterProbabilityValue(), rules.getSdkInterProbabilityValue(),
                rules.getVideoInterProbabilityValue()};
        int total = 0;
        for (int weight : weights) {
            total += weight;
        }
        int pick = total > 0 ? RANDOM.nextInt(total) : 0;
        for (int i = 0; i < names.length; i++) {
            pick -= weights[i];
            if (pick < 0) {
                return names[i];
            }
        }
        return "NONE";
    }

    /** The configured order of sources when not in probability mode, else null. */
    public String[] getAdSourcesPriority() {
        return enableInterProbabilityDisplay() ? null : rules.getAdSourcesPriority();
    }
}
