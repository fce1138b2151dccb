package com.tormerix.database;

import android.content.Context;

/**
 * Stand-in for the terminal SDK's own database: the device opens it here; the app keeps its data
 * in its own DbHelper, so nothing is opened.
 */
public class DataBaseManager {
    private static final DataBaseManager INSTANCE = new DataBaseManager();

    public static DataBaseManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
