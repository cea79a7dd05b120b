/*
 * Stand-in for the TopOn (AnyThink) SDK, whose ad service can't be reached here. It does no ad
 * network's work: init takes the app id and key, every load answers later on the main thread with
 * a fill (unless a test's own setFill call turned it off), and ads show as plain placeholders with
 * a close control.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public class ATSDK {
    /** How long a load takes to answer; a test may make the network slow. */
    public static long loadMillis = 500;
    private static final Set<String> sNoFill = new HashSet<>();
    private static String sAppId;

    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init " + context.getPackageName() + " app id " + appId + " app key " + appKey);
        sAppId = appId;
        sNoFill.clear();
    }

    /** Turns fill off or back on for one placement, or for all with a null placement. */
    public static void setFill(String placementId, boolean fill) {
        if (fill) {
            sNoFill.remove(placementId);
        } else {
            sNoFill.add(placementId);
        }
    }

    /** Answers a load of the placement after loadMillis on the main thread. */
    public static void load(String placementId, Runnable onFill, Consumer<AdError> onFail) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (sAppId == null) {
                onFail.accept(new AdError("2001", "SDK not initialised"));
            } else if (sNoFill.contains(placementId) || sNoFill.contains(null)) {
                onFail.accept(new AdError("4001", "no fill for " + placementId));
            } else {
                onFill.run();
            }
        }, loadMillis);
    }

    /** A placeholder ad: a coloured label that takes the click, with a close control if onClose is given. */
    public static FrameLayout placeholder(Context context, String label, int color, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText(label);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(color);
        ad.setGravity(Gravity.CENTER);
        ad.setContentDescription("ad");
        ad.setOnClickListener(v -> onClick.run());
        frame.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClose != null) {
            addClose(frame, null, onClose);
        }
        return frame;
    }

    /** A close control at the top end of parent, or where params place it. */
    public static void addClose(FrameLayout parent, FrameLayout.LayoutParams params, Runnable onClose) {
        Button close = new Button(parent.getContext());
        close.setText("×");
        close.setContentDescription("close");
        close.setOnClickListener(v -> onClose.run());
        parent.addView(close, params != null ? params : new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** A full-screen placeholder ad over the activity; its close control dismisses it first. */
    public static void showFullScreen(Activity activity, String label, int color, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder(activity, label, color, onClick, () -> {
            dialog.dismiss();
            onClose.run();
        }));
        dialog.show();
    }
}
