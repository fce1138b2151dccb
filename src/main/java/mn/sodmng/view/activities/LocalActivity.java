/*
 * Edits the local connection settings, address, port and path, stored under local_address,
 * local_port and local_path. onCreate loads each stored value into its field. onSaveLocal writes
 * all three back and leaves the screen only when every write reports success.
 */
package mn.sodmng.view.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import mn.sodmng.R;
import mn.sodmng.view.services.DbHelper;

public class LocalActivity extends Activity {
  EditText address, port, path;

  private DbHelper db;
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_local);
    this.db = new DbHelper(this);

    this.address = this.findViewById(R.id.local_ip_address);
    this.port = this.findViewById(R.id.local_port_no);
    this.path = this.findViewById(R.id.local_path);

    String defaultAddress = db.getVariablesValueWhere("local_address");
    String defaultPort = db.getVariablesValueWhere("local_port");
    String defaultPath = db.getVariablesValueWhere("local_path");

    // Each field is filled only when its stored value is non-empty; otherwise it keeps the
    // layout's text.
    if(!defaultAddress.equals("")){
      this.address.setText(defaultAddress);
    }
    if(!defaultPort.equals("")){
      this.port.setText(defaultPort);
    }
    if(!defaultPath.equals("")){
      this.path.setText(defaultPath);
    }

  }

  public void onSaveLocal(View view){
    boolean isSavedAddress = db.updateVariablesValueWhere("local_address", this.address.getText().toString());
    boolean isSavedPort = db.updateVariablesValueWhere("local_port", this.port.getText().toString());
    boolean isSavedPath = db.updateVariablesValueWhere("local_path", this.path.getText().toString());

    // All three updates run before this check, so a failure in one does not stop the others. Any
    // that succeeded stay written while the user remains here to retry.
    if(isSavedAddress && isSavedPort && isSavedPath){
      Toast.makeText(this, R.string.successfully_saved , Toast.LENGTH_SHORT).show();
      super.onBackPressed();
    }else{
      Toast.makeText(this, R.string.failed_to_save , Toast.LENGTH_SHORT).show();
    }
  }
}
