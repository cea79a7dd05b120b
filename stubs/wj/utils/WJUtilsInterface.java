/*
 * Stand-in for the maker's game framework: the game activity's side of the bridge.
 */
package wj.utils;

public interface WJUtilsInterface {
    boolean isUnity();

    boolean nativeIsV2();
}
