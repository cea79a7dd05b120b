package come.libii.toponad;

/**
 * Events of one ad, passed from the ad classes to TopOnAdsExecutor.
 */
public interface OnEventLisenter {
    void onClick();

    void onClose();

    void onShow();

    void onRewarded();
}
