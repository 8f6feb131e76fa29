/*
 * Every callback logs under one fixed tag with its kind as a prefix, so kind 2 answering ok logs
 * 2-callback: ok.
 */
package handlers;

import android.util.Log;

import com.smallbuer.jsbridge.core.CallBackFunction;

/** Logs the page's answer to a call; kind tells which call it was. */
public final class BridgeCallback implements CallBackFunction {
    public final int kind;

    public BridgeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCallBack(String data) {
        Log.i("AppsConnect_TEST", kind + "-callback: " + data);
    }
}
