package com.tormerix.utils;

import android.content.Context;

/**
 * Stand-in for the terminal SDK's resource lookup: a resource id of the app by type and name.
 */
public class MResource {
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
