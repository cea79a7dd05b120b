/*
 * Stand-in for the maker's game framework: the channel's answers to the game's channel questions,
 * asked through the registered handler; no answer while none is registered.
 */
package com.libii.jni;

public abstract class JNICNChannelHandler {
    private static JNICNChannelHandler sHandler;

    public static void setHandler(JNICNChannelHandler handler) {
        sHandler = handler;
    }

    public static String isRateButtonEnabled() {
        return sHandler == null ? null : sHandler.enableRateButton();
    }

    public static String isMoreGameButtonEnabled() {
        return sHandler == null ? null : sHandler.enableMoreGameButton();
    }

    public abstract String enableRateButton();

    public abstract String enableMoreGameButton();
}
