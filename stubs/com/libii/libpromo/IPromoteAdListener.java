/*
 * Stand-in for the maker's cross-promotion ad: its events.
 */
package com.libii.libpromo;

public interface IPromoteAdListener {
    void onShown();

    void onClick();

    void onClose();

    class PromoteAdDefaultListener implements IPromoteAdListener {
        @Override
        public void onShown() {
        }

        @Override
        public void onClick() {
        }

        @Override
        public void onClose() {
        }
    }
}
