// Stand-in for the DH SDK's LCOpenSDK_EventListener (com.lechange.opensdk.listener), which no registry serves: the play window's callbacks.
package com.lechange.opensdk.listener;

public abstract class LCOpenSDK_EventListener {

    public void onPlayBegan(int windowIndex) {
    }

    public void onPlayFinished(int windowIndex) {
    }

    public void onPlayerResult(int windowIndex, String code, int type) {
    }
}
