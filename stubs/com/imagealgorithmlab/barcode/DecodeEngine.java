package com.imagealgorithmlab.barcode;

import android.content.Context;

/**
 * Stand-in for the barcode decode engine's licence check. The check stays in force: no key is
 * made for it, and this stand-in refuses every key, so the engine stays unlicensed.
 */
public class DecodeEngine {
    private static boolean licensed;

    public static boolean init(Context context, String licenseKey) {
        licensed = false;
        return licensed;
    }

    public static boolean isLicensed() {
        return licensed;
    }
}
