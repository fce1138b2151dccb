/*
 * Edits the branch_id setting. onCreate fills the field with the value stored in DbHelper, and
 * onSaveBranch writes the field's text back under the same key, closing the screen only if the
 * write succeeds.
 */
package mn.sodmng.view.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import mn.sodmng.R;
import mn.sodmng.view.services.DbHelper;

public class BranchActivity extends Activity {
  EditText branchId;

  private DbHelper db;
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_branch);
    this.branchId = this.findViewById(R.id.branchId);
    this.db = new DbHelper(this);
    String defaultValue = db.getVariablesValueWhere("branch_id");
    // An empty string means nothing is stored, so the field keeps its layout text.
    if(!defaultValue.equals("")){
      this.branchId.setText(defaultValue);
    }
  }

  public void onSaveBranch(View view){
    boolean isSaved = db.updateVariablesValueWhere("branch_id", this.branchId.getText().toString());
    if(isSaved){
      Toast.makeText(this, R.string.successfully_saved, Toast.LENGTH_SHORT).show();
      super.onBackPressed();
    }else{
      Toast.makeText(this, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
    }
  }
}
