/*
 * Copies the TopOn ids from the application's manifest meta-data into the static fields of
 * TopOnId. It initialises the TopOn SDK only when both the app id and the app key are non-empty.
 */
package come.libii.toponad;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.anythink.core.api.ATSDK;
import com.libii.utils.LogUtils;

public class TopOnAds {

    /**
     * Reads the TopOn ids from the manifest's meta-data into TopOnId, then starts the TopOn SDK
     * with the app id and key.
     */
    public static void initTopOnAds(Application application) {
        // If the package lookup fails or the app has no meta-data, Bundle.EMPTY stands in, so each
        // getString below returns null instead of dereferencing null.
        Bundle metaData = null;
        try {
            metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (metaData == null) {
            metaData = Bundle.EMPTY;
        }
        // getString gives null for a missing key, so a second run after a key is removed
        // overwrites the old id with null.
        TopOnId.APP_ID = metaData.getString("topon_app_id");
        TopOnId.APP_KEY = metaData.getString("topon_app_key");
        TopOnId.SPLASH_ID = metaData.getString("topon_splash_id");
        TopOnId.BANNER_ID = metaData.getString("topon_banner_id");
        TopOnId.INTER_ID = metaData.getString("topon_inter_id");
        TopOnId.INTER_VIDEO_ID = metaData.getString("topon_inter_video_id");
        TopOnId.VIDEO_ID = metaData.getString("topon_video_id");
        TopOnId.FEED_ADS = metaData.getString("topon_feed_id");

        // An empty string counts as unset, like null. In that case the SDK is not initialised,
        // though the ids read above are already stored.
        if (!TopOnAdsUntil.topOnIdIsUse(TopOnId.APP_ID) || !TopOnAdsUntil.topOnIdIsUse(TopOnId.APP_KEY)) {
            LogUtils.W("Check Manifest App Id and App Key.");
            return;
        }
        ATSDK.init(application, TopOnId.APP_ID, TopOnId.APP_KEY);
    }
}
