/*
 * Edits the setting stored under the key own_code. The field is prefilled with the saved value
 * when it is non-empty, and onSaveOrganization writes the field's text back through DbHelper.
 */
package mn.sodmng.view.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import mn.sodmng.R;
import mn.sodmng.view.services.DbHelper;

public class OrganizationActivity extends Activity {
  EditText organizationId;

  private DbHelper db;
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_organization);
    this.organizationId = this.findViewById(R.id.organizationId);
    this.db = new DbHelper(this);
    String defaultValue = db.getVariablesValueWhere("own_code");
    if(!defaultValue.equals("")){
      this.organizationId.setText(defaultValue);
    }
  }

  public void onSaveOrganization(View view){
    boolean isSaved = db.updateVariablesValueWhere("own_code", this.organizationId.getText().toString());
    // Only a successful update closes the screen; a failed one shows an error toast and keeps the
    // entered text for another attempt.
    if(isSaved){
      Toast.makeText(this, R.string.successfully_saved, Toast.LENGTH_SHORT).show();
      super.onBackPressed();
    }else{
      Toast.makeText(this, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
    }
  }
}
