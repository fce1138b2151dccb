/*
 * Edits the server connection settings, address, port, project name and API path, kept in DbHelper
 * under server_address, server_port, project_name and api_path. onCreate copies each non-empty
 * stored value into its field. onSaveServer writes all four back and closes the screen only when
 * every update succeeds.
 */
package mn.sodmng.view.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import mn.sodmng.R;
import mn.sodmng.view.services.DbHelper;

public class ServerActivity extends Activity {
  EditText address, port, project,path;

  private DbHelper db;
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_server);
    this.db = new DbHelper(this);

    this.address = this.findViewById(R.id.server_ip_address);
    this.port = this.findViewById(R.id.server_port_no);
    this.project = this.findViewById(R.id.server_project_name);
    this.path = this.findViewById(R.id.server_api_path);

    // Two keys differ from the field names: project reads project_name and path reads api_path, so
    // both methods must use the same key pairs.
    String defaultAddress = db.getVariablesValueWhere("server_address");
    String defaultPort = db.getVariablesValueWhere("server_port");
    String defaultProject = db.getVariablesValueWhere("project_name");
    String defaultPath = db.getVariablesValueWhere("api_path");

    if(!defaultAddress.equals("")){
      this.address.setText(defaultAddress);
    }
    if(!defaultPort.equals("")){
      this.port.setText(defaultPort);
    }
    if(!defaultProject.equals("")){
      this.project.setText(defaultProject);
    }
    if(!defaultPath.equals("")){
      this.path.setText(defaultPath);
    }
  }

  public void onSaveServer(View view){
    boolean isSavedAddress = db.updateVariablesValueWhere("server_address", this.address.getText().toString());
    boolean isSavedPort = db.updateVariablesValueWhere("server_port", this.port.getText().toString());
    boolean isSavedProject = db.updateVariablesValueWhere("project_name", this.project.getText().toString());
    boolean isSavedPath = db.updateVariablesValueWhere("api_path", this.path.getText().toString());

    // Every update has already run before this check, so one failure still leaves the other values
    // saved. The user stays here to correct and save again.
    if(isSavedAddress && isSavedPort && isSavedProject && isSavedPath){
      Toast.makeText(this, R.string.successfully_saved, Toast.LENGTH_SHORT).show();
      super.onBackPressed();
    }else{
      Toast.makeText(this, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
    }
  }
}
