/*
 * Stand-in for the maker's game framework: the Application base, which keeps the application
 * context for the framework's static helpers.
 */
package wj.utils;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }
}
