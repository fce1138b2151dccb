/*
 * Edits the super_id setting shown in the superCardNo field. The stored value prefills the field
 * when it is non-empty, and onSaveSuperCardNo writes the field's text back under the same key.
 */
package mn.sodmng.view.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import mn.sodmng.R;
import mn.sodmng.view.services.DbHelper;

public class SuperUserActivity extends Activity {
  EditText superCardNo;

  private DbHelper db;
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_super);
    this.superCardNo = this.findViewById(R.id.superCardNo);
    this.db = new DbHelper(this);
    String defaultValue = db.getVariablesValueWhere("super_id");
    if(!defaultValue.equals("")){
      this.superCardNo.setText(defaultValue);
    }
  }

  public void onSaveSuperCardNo(View view){
    boolean isSaved = db.updateVariablesValueWhere("super_id", this.superCardNo.getText().toString());
    // Success shows a confirmation and closes the screen; failure shows an error and leaves the
    // text in place for a retry.
    if(isSaved){
      Toast.makeText(this, R.string.successfully_saved, Toast.LENGTH_SHORT).show();
      super.onBackPressed();
    }else{
      Toast.makeText(this, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
    }
  }
}
