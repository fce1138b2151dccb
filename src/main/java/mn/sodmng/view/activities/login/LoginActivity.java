/*
 * Login screen that posts the typed username and password to the server's soUser/login endpoint,
 * building the address from settings stored through DbHelper. Dagger fills posService and auth in
 * onCreate, and the login button handler then sends the request. On success it stores the token in
 * Auth, saves the username in shared preferences and moves on to MainActivity.
 */
package mn.sodmng.view.activities.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import javax.inject.Inject;

import mn.sodmng.R;
import mn.sodmng.model.Auth;
import mn.sodmng.model.LoginModel;
import mn.sodmng.model.LoginResponse;
import mn.sodmng.shared.AppDelegate;
import mn.sodmng.shared.PosService;
import mn.sodmng.view.activities.main.MainActivity;
import mn.sodmng.view.services.DbHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LoginActivity extends Activity {

    @Inject
    PosService posService;
    @Inject
    Auth auth;
    EditText username;
    EditText password;
    DbHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        username = findViewById(R.id.loginUsername);
        password = findViewById(R.id.loginPassword);
        db = new DbHelper(this);

        // Injection runs after the views are bound; posService and auth stay null until this call,
        // so login can only work once onCreate has finished.
        DaggerLoginActivityComponent.builder()
                .appComponent(AppDelegate.get(this).component())
                .build()
                .injectLoginActivity(this);
    }

    public void login(View view) {
        final LoginModel loginModel = new LoginModel();
        loginModel.setUsername(username.getText().toString());
        loginModel.setPassword(password.getText().toString());
        posService.auth("http://" + db.getVariablesValueWhere(DbHelper.SERVER_ADDRESS) + ":" + db.getVariablesValueWhere(DbHelper.SERVER_PORT) + "/" + db.getVariablesValueWhere(DbHelper.PROJECT_NAME) + "/" + db.getVariablesValueWhere(DbHelper.API_PATH) + "/soUser/login", loginModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(LoginActivity.this, "Нэвтрэхэд алдаа гарлаа", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        auth.setToken(response.getToken());
                        // Only the username is saved, under USERNAME in the preferences file named
                        // by MainActivity.TOKEN. finish then drops the login screen, so back does
                        // not return to it.
                        getSharedPreferences(MainActivity.TOKEN, Context.MODE_PRIVATE).edit()
                                .putString(MainActivity.USERNAME, loginModel.getUsername())
                                .apply();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }
                });
    }
}
