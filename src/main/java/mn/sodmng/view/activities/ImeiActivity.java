/*
 * Shows three device readings from InfoService, the IMEI code, battery and temperature, in text
 * views.
 */
package mn.sodmng.view.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import mn.sodmng.R;
import mn.sodmng.shared.InfoService;

public class ImeiActivity extends Activity {
  TextView imei;
  TextView battery;
  TextView temp;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_imei);
    this.imei = this.findViewById(R.id.imeiCode);
    this.battery = this.findViewById(R.id.batteryLife);
    this.temp = this.findViewById(R.id.tempCels);
    // The values are read once, when the screen is created, and are not refreshed while it stays
    // open.
    InfoService info = new InfoService(this);
    this.imei.setText(info.getImeiCode());
    this.battery.setText(info.getBattery());
    this.temp.setText(info.getTemp());
  }
}
