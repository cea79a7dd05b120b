package come.libii.toponad;

/**
 * The TopOn ids of this app. TopOnAds.initTopOnAds reads them from the manifest's meta-data; an id
 * missing there stays null, and its ad is not built.
 */
public class TopOnId {
    public static String APP_ID;
    public static String APP_KEY;
    public static String SPLASH_ID;
    public static String BANNER_ID;
    public static String INTER_ID;
    public static String INTER_VIDEO_ID;
    public static String VIDEO_ID;
    public static String FEED_ADS;
}
