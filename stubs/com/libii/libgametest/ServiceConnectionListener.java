/*
 * Stand-in for the maker's QA test tool: the answer to LibiiGameTestServer.connect.
 */
package com.libii.libgametest;

public interface ServiceConnectionListener {
    void onConnected();

    void onConnectFailed();
}
