package com.tormerix.aidl;

/**
 * Stand-in for the terminal SDK's printer callback.
 */
public interface OnPrinterListener {
    void onStart();

    void onFinish();

    void onError(int error, String detail);
}
