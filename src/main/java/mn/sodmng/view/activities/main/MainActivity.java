/*
 * Runs the home screen. It shows the saved user name, sends taps to the card info, trade list,
 * charge, deduction and join screens, and puts the settings screen behind a numeric password read
 * from the local database. Values in DbHelper's variables table (super_id, secure_password, server
 * address, port, project name, API path and others) feed both the navigation extras and the remote
 * settings request. setSettings asks the server for this device's configuration and writes it back
 * into that same table, so later requests and password checks use the new values. onCreate must
 * run first, because it creates db and info and injects the posService that the handlers use.
 */
package mn.sodmng.view.activities.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import mn.sodmng.R;
import mn.sodmng.model.Payer;
import mn.sodmng.model.Settings;
import mn.sodmng.model.SodResponse;
import mn.sodmng.shared.AppDelegate;
import mn.sodmng.shared.InfoService;
import mn.sodmng.shared.PosService;
import mn.sodmng.view.activities.cardcharge.CardChargeActivity;
import mn.sodmng.view.activities.carddeduction.CardDeductionActivity;
import mn.sodmng.view.activities.cardinfo.CardInfoActivity;
import mn.sodmng.view.activities.join.JoinActivity;
import mn.sodmng.view.activities.listtrade.ListActivity;
import mn.sodmng.view.activities.login.LoginActivity;
import mn.sodmng.view.activities.settings.SettingsActivity;
import mn.sodmng.view.services.DbHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MainActivity extends Activity {

    TextView username;
    @Inject
    PosService posService;
    DbHelper db;
    /**
     * Name of the SharedPreferences file that holds the login session. logout clears the whole
     * file.
     */
    public static final String TOKEN = "sod_auth_token";
    /**
     * Key in that file for the signed-in user name shown in username.
     */
    public static final String USERNAME = "sod_username";
    InfoService info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new DbHelper(this);
        SharedPreferences preferences = getSharedPreferences(MainActivity.TOKEN, Context.MODE_PRIVATE);
        username = findViewById(R.id.username);
        // When no user name was saved, the fixed placeholder text is shown.
        username.setText(preferences.getString(MainActivity.USERNAME, "Хоосон"));
        info = new InfoService(MainActivity.this);

        // Injection runs last in onCreate, so posService stays null until this point. setSettings
        // reads it only after the screen is up.
        MainActivityComponent component =
                DaggerMainActivityComponent
                .builder()
                .appComponent(AppDelegate.get(MainActivity.this).component())
                .build();

        component.injectMainActivity(MainActivity.this);
    }

    public void card(View view){
        Intent intent = new Intent(MainActivity.this, CardInfoActivity.class);
        startActivity(intent);
    }
    public void person(View view){
        Intent intent = new Intent(MainActivity.this, ListActivity.class);


        // The no-card trade list gets a Payer whose card id is the stored super_id and whose user
        // type is "noncard". It is passed as a Serializable under the "data" key.
        Payer payer = new Payer();
        payer.setCardId(db.getVariablesValueWhere("super_id"));
        payer.setUserType("noncard");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", payer);
        intent.putExtras(bundle);

        startActivity(intent);
    }
    public void charge(View view){
        Intent intent = new Intent(MainActivity.this, CardChargeActivity.class);
        startActivity(intent);
    }
    public void deduct(View view){
        Intent intent = new Intent(MainActivity.this, CardDeductionActivity.class);
        startActivity(intent);
    }
    public void join(View view){
        Intent intent = new Intent(MainActivity.this, JoinActivity.class);
        startActivity(intent);
    }
    public void settings(View view){
        askPassword();
    }

    /**
     * The typed text goes to onDialogPositiveClick. Tapping outside the dialog or pressing the
     * negative button closes it without a check.
     */
    public void askPassword(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Нууц үг").setCancelable(true);

        builder.setMessage("Нууц үгээр оруулна уу");
        // Use an EditText view to get user input.

        final EditText input = new EditText(this);

        // The number class with the password variation masks the digits and limits the keyboard to
        // numerals.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        builder.setView(input);

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                MainActivity.this.onDialogPositiveClick(dialog, input.getText().toString());
                // The dialog closes whether or not the password matched, so after a wrong entry
                // the user must open it again.
                dialog.dismiss();
            }
        })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.onDialogNegativeClick();
                    }
                });

        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();

    }
    public void onDialogPositiveClick(DialogInterface dialog, String value) {

        // The check is an exact string match with the stored secure_password. For example, input
        // "1234" opens SettingsActivity only if the table holds exactly "1234". Anything else,
        // even with extra spaces, shows the wrong-password toast.
        if(value.equals(db.getVariablesValueWhere("secure_password"))){
            dialog.dismiss();
            Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
            startActivity(intent);
        }
        else{
            Toast.makeText(MainActivity.this, "Нууц үг буруу байна", Toast.LENGTH_SHORT).show();
        }



    }
    public void onDialogNegativeClick() {

    }

    public void setSettings(View view){
        System.out.println("http://"+db.getVariablesValueWhere("server_address")+":"+db.getVariablesValueWhere("server_port")+"/"+db.getVariablesValueWhere("project_name")+"/"+db.getVariablesValueWhere("api_path")+"/soPosTerminal/"+info.getImeiCode());
        posService.configSettings("http://"+db.getVariablesValueWhere("server_address")+":"+db.getVariablesValueWhere("server_port")+"/"+db.getVariablesValueWhere("project_name")+"/"+db.getVariablesValueWhere("api_path")+"/soPosTerminal/"+info.getImeiCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SodResponse<Settings>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed request only shows the exception text, and no stored value
                        // changes.
                        Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(SodResponse<Settings> response) {

                        // Only a result type of exactly "SUCCESS" can change settings. Any other
                        // type shows the configuration-error toast.
                        if ("SUCCESS".equals(response.getResponseResultTypes())) {

                            Toast.makeText(MainActivity.this, "Амжилттай дата ирлээ", Toast.LENGTH_SHORT).show();
                            Settings settings = response.getData();
                            if (settings != null) {
                                // Values are applied only when the returned IMEI matches this
                                // device. A null body or a different IMEI leaves the table
                                // unchanged, and the user still sees the success toast.
                                if(settings.getImei().equals(info.getImeiCode())){
                                    System.out.println(settings.getBranchId());
                                    db.updateVariablesValueWhere("branch_id", settings.getBranchId());
                                    db.updateVariablesValueWhere("super_id", settings.getSuperUserNo());
                                    db.updateVariablesValueWhere("local_address", settings.getLocalAddress());
                                    db.updateVariablesValueWhere("local_port", settings.getLocalPort());
                                    db.updateVariablesValueWhere("local_path", settings.getLocalPath());
                                    // The address, port, project name and API path are overwritten
                                    // as well. The next setSettings call builds its URL from this
                                    // answer, and secure_password changes the password used by
                                    // askPassword.
                                    db.updateVariablesValueWhere("server_address", settings.getServerAddress());
                                    db.updateVariablesValueWhere("server_port", settings.getServerPort());
                                    db.updateVariablesValueWhere("project_name", settings.getProjectName());
                                    db.updateVariablesValueWhere("api_path", settings.getApiPath());
                                    db.updateVariablesValueWhere("own_code", settings.getOwnCode());
                                    db.updateVariablesValueWhere("secure_password", settings.getSecurePassword());
                                    db.updateVariablesValueWhere("trade_minut", settings.getMinute());


                                }
                            }
                        }
                        else{
                            Toast.makeText(MainActivity.this, "Тохиргоо алдаа гарлаа", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    public void logout(View view){
        // Clearing the whole TOKEN file removes the saved user name and every other value stored
        // there. This activity is not finished, so it stays on the back stack under the login
        // screen.
        SharedPreferences preferences = getSharedPreferences(TOKEN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);


        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this screen. CLEAR_TOP closes any activities above it, and SINGLE_TOP
        // reuses the running instance instead of creating a new one.
        Intent intent = new Intent(MainActivity.this, this.getClass() );
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
