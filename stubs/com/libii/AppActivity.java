/*
 * Stand-in for the game's activity (the host): starts the channel's bridge and passes its
 * lifecycle on. isUnity() answers the system property game.unity (off by default), nativeIsV2()
 * the property game.nativeV2 (on by default).
 */
package com.libii;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import come.libii.toponchannel.WJUtsTopOn;
import wj.utils.WJUtils;
import wj.utils.WJUtilsInterface;

public class AppActivity extends Activity implements WJUtilsInterface {
    private WJUtsTopOn mWJUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game's own surface.
        setContentView(new FrameLayout(this));
        mWJUtils = new WJUtsTopOn();
        mWJUtils.start(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mWJUtils.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mWJUtils.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWJUtils.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWJUtils.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mWJUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWJUtils.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (WJUtils.canExit()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isUnity() {
        return Boolean.getBoolean("game.unity");
    }

    @Override
    public boolean nativeIsV2() {
        return Boolean.parseBoolean(System.getProperty("game.nativeV2", "true"));
    }
}
