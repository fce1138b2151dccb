/*
 * Edits the trade_minut setting. onCreate shows the stored value from DbHelper, and onSaveMinut
 * writes the field's text back under that key, closing the screen only when the update reports
 * success.
 */
package mn.sodmng.view.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import mn.sodmng.R;
import mn.sodmng.view.services.DbHelper;

public class MinutActivity extends Activity {
  EditText minut;

  private DbHelper db;
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_minut);
    this.minut = this.findViewById(R.id.minutId);
    this.db = new DbHelper(this);
    String defaultValue = db.getVariablesValueWhere("trade_minut");
    if(!defaultValue.equals("")){
      this.minut.setText(defaultValue);
    }
  }

  public void onSaveMinut(View view){
    boolean isSaved = db.updateVariablesValueWhere("trade_minut", this.minut.getText().toString());
    // On failure the activity stays open with the typed text intact so the user can retry.
    if(isSaved){
      Toast.makeText(this, R.string.successfully_saved, Toast.LENGTH_SHORT).show();
      super.onBackPressed();
    }else{
      Toast.makeText(this, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
    }
  }
}
