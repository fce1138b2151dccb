/*
 * Reads device details through the given Context and returns each one as a String: the telephony
 * device ID, the battery charge percentage and the battery temperature. The two battery readers
 * fetch the sticky ACTION_BATTERY_CHANGED broadcast by registering a null receiver, so nothing
 * stays registered afterwards.
 */
package mn.sodmng.shared;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

public class InfoService {
    /**
     * Context set at construction; used for system services and, when it is an Activity, for the
     * permission prompt.
     */
    Context mContext;

    public InfoService(Context context) {
        this.mContext = context;
    }

    /**
     * Returns an empty string whenever READ_PHONE_STATE is not granted, so callers must call again
     * after the user grants it to get the real ID.
     */
    public String getImeiCode() {
        TelephonyManager telephonyManager=(TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Without the right there is no ID to read: ask for the right and give none this time.
            if (mContext instanceof Activity) {
                // Request code 0 is what the activity's onRequestPermissionsResult receives; a
                // Context that is not an Activity gets no prompt.
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            }
            return "";
        }
        return telephonyManager.getDeviceId().toString();
    }
    public String getBattery() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = mContext.registerReceiver(null, ifilter);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Example: level 57 on scale 100 gives 57 * 100 / 100 = 57, returned as "57.0".
        float batteryPct = level * 100 / scale;
        return  String.valueOf(batteryPct);
    }
    public String getTemp(){
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = mContext.registerReceiver(null, ifilter);
        float temp = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);

        // battery temperature is reported in tenths of a degree
        temp=temp/10;
        // Example: a reported 315 becomes 31.5 and is returned as "31.5".
        return  String.valueOf(temp);
    }

}
