package come.libii.toponad;

import android.text.TextUtils;

public class TopOnAdsUntil {

    /**
     * Whether an id is set, so that its ad can be built.
     */
    public static boolean topOnIdIsUse(String id) {
        return !TextUtils.isEmpty(id);
    }
}
