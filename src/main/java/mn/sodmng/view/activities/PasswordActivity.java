/*
 * Edits the secure_password setting. onCreate loads the stored value into the field unless it is
 * empty, and onSavePassword saves the field's text under the same key through DbHelper.
 */
package mn.sodmng.view.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import mn.sodmng.R;
import mn.sodmng.view.services.DbHelper;

public class PasswordActivity extends Activity {
  EditText password;

  private DbHelper db;
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_password);
    this.password = this.findViewById(R.id.secure_password);
    this.db = new DbHelper(this);
    String defaultValue = db.getVariablesValueWhere("secure_password");
    if(!defaultValue.equals("")){
      this.password.setText(defaultValue);
    }
  }

  public void onSavePassword(View view){
    boolean isSaved = db.updateVariablesValueWhere("secure_password", this.password.getText().toString());
    // The screen is closed through onBackPressed only after a successful write; otherwise an error
    // toast appears and the user stays on this screen.
    if(isSaved){
      Toast.makeText(this, R.string.successfully_saved, Toast.LENGTH_SHORT).show();
      super.onBackPressed();
    }else{
      Toast.makeText(this, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
    }
  }
}
