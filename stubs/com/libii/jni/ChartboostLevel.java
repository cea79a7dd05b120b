/*
 * Stand-in for the maker's game framework: the places in the game that ask for an interstitial.
 */
package com.libii.jni;

public enum ChartboostLevel {
    LEVEL_PICTURE,
    LEVEL_LOADING_IN_GAME,
    LEVEL_LOADING_OUT_GAME
}
