/*
 * Runs the settings screen. Most handlers only open a separate screen for editing one group of
 * values. onGetSettings reads every stored value from the local variables table through DbHelper,
 * adds the device IMEI from InfoService, and posts the result to a server URL built from the
 * stored server values. onCreate must run first: it creates db and info, and the Dagger component
 * fills posService, which onGetSettings needs.
 */
package mn.sodmng.view.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import javax.inject.Inject;

import mn.sodmng.R;
import mn.sodmng.model.Settings;
import mn.sodmng.model.SodResponse;
import mn.sodmng.shared.AppDelegate;
import mn.sodmng.shared.InfoService;
import mn.sodmng.shared.PosService;
import mn.sodmng.view.activities.BranchActivity;
import mn.sodmng.view.activities.ImeiActivity;
import mn.sodmng.view.activities.LocalActivity;
import mn.sodmng.view.activities.MinutActivity;
import mn.sodmng.view.activities.OrganizationActivity;
import mn.sodmng.view.activities.PasswordActivity;
import mn.sodmng.view.activities.ServerActivity;
import mn.sodmng.view.activities.SuperUserActivity;
import mn.sodmng.view.services.DbHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SettingsActivity extends Activity {
    /**
     * Created in onCreate; each getter call in onGetSettings runs its own query on this helper.
     */
    DbHelper db;
    InfoService info;
    /**
     * Stays null until injection at the end of onCreate, so onGetSettings must not run before
     * then.
     */
    @Inject
    PosService posService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        info=new InfoService(this);
        db=new DbHelper(this);

        // The component depends on the app-wide component held by AppDelegate, which supplies the
        // PosService binding that the injection call below writes into the field.
        SettingsActivityComponent component = DaggerSettingsActivityComponent
                .builder()
                .appComponent(AppDelegate.get(this).component())
                .build();
        component.injectSettingsActivity(this);
    }

    /**
     * Each navigation handler takes the clicked View only to fit the click-handler signature, and
     * starts its screen on top of this one.
     */
    public void onBranchSettings(View view){
        Intent myIntent = new Intent(this, BranchActivity.class);
        this.startActivity(myIntent);
    }

    public void onServerAddress(View view){
        Intent myIntent = new Intent(this, ServerActivity.class);
        this.startActivity(myIntent);
    }
    public void onLocalAddress(View view){
        Intent myIntent = new Intent(this, LocalActivity.class);
        this.startActivity(myIntent);
    }

    public void onOrganizationId(View view){
        Intent myIntent = new Intent(this, OrganizationActivity.class);
        this.startActivity(myIntent);
    }

    public void onSuperUser(View view){
        Intent myIntent = new Intent(this, SuperUserActivity.class);
        this.startActivity(myIntent);
    }

    public void onSecurePassword(View view){
        Intent myIntent = new Intent(this, PasswordActivity.class);
        this.startActivity(myIntent);
    }

    public void onChangeMinut(View view){
        Intent myIntent = new Intent(this, MinutActivity.class);
        this.startActivity(myIntent);
    }

    /**
     * Each value is read in a separate query, and a key with no row comes back as "", so the
     * Settings object is always fully populated even if the table lacks a key.
     */
    public void onGetSettings(View view){
        Settings settings=new Settings();
        settings.setBranchId(db.getVariablesValueWhere(DbHelper.BRANCH_ID));
        settings.setSuperUserNo(db.getVariablesValueWhere(DbHelper.SUPER_CARD_NO));
        settings.setLocalAddress(db.getVariablesValueWhere(DbHelper.LOCAL_ADDRESS));
        settings.setLocalPort(db.getVariablesValueWhere(DbHelper.LOCAL_PORT));
        settings.setLocalPath(db.getVariablesValueWhere(DbHelper.LOCAL_PATH));
        settings.setServerAddress(db.getVariablesValueWhere(DbHelper.SERVER_ADDRESS));
        settings.setServerPort(db.getVariablesValueWhere(DbHelper.SERVER_PORT));
        settings.setProjectName(db.getVariablesValueWhere(DbHelper.PROJECT_NAME));
        settings.setApiPath(db.getVariablesValueWhere(DbHelper.API_PATH));
        settings.setOwnCode(db.getVariablesValueWhere(DbHelper.OWN_CODE));
        settings.setSecurePassword(db.getVariablesValueWhere(DbHelper.SECURE_PASSWORD));
        settings.setMinute(db.getVariablesValueWhere(DbHelper.MINUT));
        // The IMEI comes from the device through InfoService, not from the variables table.
        settings.setImei(info.getImeiCode());
        System.out.print(info.getImeiCode());
        System.out.println("http://"+db.getVariablesValueWhere(DbHelper.SERVER_ADDRESS)+":"+db.getVariablesValueWhere(DbHelper.SERVER_PORT)+"/"+db.getVariablesValueWhere(DbHelper.PROJECT_NAME)+"/"+db.getVariablesValueWhere(DbHelper.API_PATH)+"/soPosTerminal");
        // The URL is built by reading the server values again, not from the Settings object; with
        // port 8081, project "sc" and API path "rest" it ends ":8081/sc/rest/soPosTerminal".
        // observeOn moves the callbacks to the main thread so the Toasts below may touch the UI.
        posService.sendSettings("http://"+db.getVariablesValueWhere(DbHelper.SERVER_ADDRESS)+":"+db.getVariablesValueWhere(DbHelper.SERVER_PORT)+"/"+db.getVariablesValueWhere(DbHelper.PROJECT_NAME)+"/"+db.getVariablesValueWhere(DbHelper.API_PATH)+"/soPosTerminal",settings)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SodResponse<Settings>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, network or parsing, is shown to the user only as the
                        // exception text; nothing is retried.
                        Toast.makeText(SettingsActivity.this,e.toString(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(SodResponse<Settings> object) {
                        // The response body is ignored; reaching onNext alone counts as success
                        // and shows a fixed message.
                        Toast.makeText(SettingsActivity.this,"Амжилттай илгээлээ",Toast.LENGTH_SHORT).show();
                    }
                });
    }
    public void onSeeImei(View view){
        Intent myIntent = new Intent(this, ImeiActivity.class);
        this.startActivity(myIntent);
    }
}
