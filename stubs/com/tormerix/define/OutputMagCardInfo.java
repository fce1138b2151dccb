package com.tormerix.define;

import android.content.Intent;

/**
 * Stand-in for the terminal SDK's magnetic card data: the card number that the reader found.
 */
public class OutputMagCardInfo {
    public static final String PAN = "PAN";

    private final Intent intent;

    public OutputMagCardInfo(Intent intent) {
        this.intent = intent;
    }

    public String getPAN() {
        return intent.getStringExtra(PAN);
    }
}
