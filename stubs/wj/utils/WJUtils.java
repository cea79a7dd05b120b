/*
 * Stand-in for the maker's game framework: the bridge between the native game and Java. The game's
 * messages come in through sendMessage, its string queries through getStringValue, and events go
 * back to it through call_cpp_back, which this stand-in logs.
 */
package wj.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class WJUtils {
    private static WJUtils sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this::onHandleMessage);
    private WJUtilsInterface mInterface;
    private Activity mActivity;
    private RelativeLayout mAbsLayout;

    public static WJUtils getInstance() {
        return sInstance;
    }

    public WJUtilsInterface getInterface() {
        return mInterface;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /** The layout laid over the game activity's content, where the banner goes. */
    public RelativeLayout getAbsLayout() {
        return mAbsLayout;
    }

    /** Makes this the running bridge of the game activity that implements context. */
    public void start(WJUtilsInterface context) {
        sInstance = this;
        mInterface = context;
        mActivity = (Activity) context;
        mAbsLayout = new RelativeLayout(mActivity);
        mActivity.addContentView(mAbsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onActivityCreate();
    }

    /** The game's message: id with its param, handled on the main thread. */
    public static void sendMessage(int id, String param) {
        Message message = sInstance.mHandler.obtainMessage(id);
        Bundle data = new Bundle();
        data.putString("param", param);
        message.setData(data);
        message.sendToTarget();
    }

    /** The game's string query. */
    public static String getStringValue(int id, String param) {
        return sInstance.onHandleRetStringMessage(id, param);
    }

    /** The event to the game. An interstitial shown ("2", 119) is recorded for the show cooldown. */
    public static void call_cpp_back(int value, String param, int type) {
        Log.i("WJUtils", "call_cpp_back(" + value + ", " + param + ", " + type + ")");
        if (type == 119 && "2".equals(param)) {
            ExposureCounter.recordShow();
        }
    }

    /** The game asks whether it may exit. */
    public static boolean canExit() {
        return sInstance == null || sInstance.canExitGame();
    }

    public static boolean isMoreGameAvailable() {
        return sInstance != null && !TextUtils.isEmpty(sInstance.getPlatformMoreGameUrl());
    }

    /** Whether the game's native side has rewarded-video support. */
    public boolean nativeIsV2() {
        return mInterface.nativeIsV2();
    }

    public void onStart() {
        onActivityStart();
    }

    public void onStop() {
        onActivityStop();
    }

    public void onPause() {
        onActivityPause();
    }

    public void onResume() {
        onActivityResume();
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** The base answers no message; returns whether it handled it. */
    protected boolean onHandleMessage(Message message) {
        return false;
    }

    /** The base answers no query. */
    protected String onHandleRetStringMessage(int id, String param) {
        return null;
    }

    protected abstract void onActivityCreate();

    protected abstract void onActivityStart();

    protected abstract void onActivityStop();

    protected abstract void onActivityPause();

    protected abstract void onActivityResume();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void extractObbFile();

    public abstract void registerNotification();

    public abstract void registerIap();

    public abstract void unRegisterIap();

    public abstract String getPlatformName();

    public abstract String getStoreName();

    protected abstract String getPlatformMoreGameUrl();

    protected abstract void requestIap(String productId);

    protected abstract boolean canExitGame();
}
