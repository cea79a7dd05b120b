/*
 * Stand-in for the maker's cross-promotion ad, which shows the maker's other games. Its content
 * comes with the app, so a load is ready at once; show puts up a placeholder dialog the player can
 * click or close.
 */
package com.libii.libpromo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class PromoteInterstitialAd {
    private final Activity mActivity;
    private IPromoteAdListener mListener = new IPromoteAdListener.PromoteAdDefaultListener();
    private boolean mLoaded, mClickClose;

    public PromoteInterstitialAd(Activity activity) {
        mActivity = activity;
    }

    public void loadAd() {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void setClickClose(boolean clickClose) {
        mClickClose = clickClose;
    }

    public void setPromoteAdListener(IPromoteAdListener listener) {
        mListener = listener;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle("More games")
                .setPositiveButton("Play", null)
                .setNegativeButton("Close", null)
                .setOnDismissListener(d -> mListener.onClose())
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            mListener.onClick();
            if (mClickClose) {
                dialog.dismiss();
            }
        });
        mListener.onShown();
    }
}
