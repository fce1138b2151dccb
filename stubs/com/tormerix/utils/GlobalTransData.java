package com.tormerix.utils;

/**
 * Stand-in for the terminal SDK's shared transaction settings: how long a scan may wait.
 */
public class GlobalTransData {
    private static final GlobalTransData INSTANCE = new GlobalTransData();

    /** Seconds a scanning screen waits for a code. */
    public int ScanTimeout = 60;

    public static GlobalTransData getInstance() {
        return INSTANCE;
    }
}
