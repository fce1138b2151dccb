/*
 * Reads a card through the reader service, asks for a numeric password, logs the card holder in on
 * the server and shows the card's balance, number and active state. Then it passes a Payer with
 * the entered amount on to ListActivity. cardLoad starts the read. The reader's onFindingCard
 * callback opens the password dialog, and its positive button calls onDialogPositiveClick, which
 * sends the login through the injected posService. A successful login stores userData, and
 * onNextCard refuses to continue until that is set. A text watcher enables the next button only
 * while the amount field holds a non-empty run of digits.
 */
package mn.sodmng.view.activities.cardinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormerix.aidl.OnPBOCListener;
import com.tormerix.define.OutputMagCardInfo;
import com.tormerix.services.ServiceManager;

import java.util.List;

import javax.inject.Inject;

import mn.sodmng.R;
import mn.sodmng.model.Payer;
import mn.sodmng.model.SodResponse;
import mn.sodmng.model.UserLoginRequest;
import mn.sodmng.model.UserLoginResult;
import mn.sodmng.shared.AppDelegate;
import mn.sodmng.shared.PosService;
import mn.sodmng.view.activities.listtrade.ListActivity;
import mn.sodmng.view.services.DbHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CardInfoActivity extends Activity {

    /**
     * Null until injectCardInfoActivity runs at the end of onCreate; onDialogPositiveClick is its
     * only user here.
     */
    @Inject
    PosService posService;
    TextView totalBonus;
    TextView cardNo;
    LinearLayout isActive;

    EditText editAmount;
    Button nextActivity;
    Button read;
    DbHelper db;
    /**
     * Only a SUCCESS login response sets this. A later failed login leaves any earlier value in
     * place, so onNextCard may still use the previous card.
     */
    UserLoginResult userData;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info);
        totalBonus = findViewById(R.id.totalPointInfo);
        cardNo = findViewById(R.id.cardNoInfo);
        editAmount = findViewById(R.id.usedAmountInput);
        nextActivity = findViewById(R.id.onNextCardInfo);
        isActive = findViewById(R.id.isActiveInfo);
        read = findViewById(R.id.infoRefresh);
        // Starts disabled because the amount field starts empty; the watcher below decides again
        // after every edit.
        nextActivity.setEnabled(false);
        db = new DbHelper(this);
        editAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty case is tested first because checkString("") returns false, which
                // would otherwise enable the button. Worked: "150" enables it, while "15a" and ""
                // disable it.
                if (editAmount.getText().toString().equals("")) {
                    nextActivity.setEnabled(false);
                } else {
                    if (checkString(editAmount.getText().toString())) {
                        nextActivity.setEnabled(false);
                    } else {
                        nextActivity.setEnabled(true);
                    }
                }
            }
        });

        // The activity component hangs off the application's component; injection has to finish
        // before any login request can use posService.
        CardInfoActivityComponent component = DaggerCardInfoActivityComponent.builder()
                .appComponent(AppDelegate.get(this).component())
                .build();

        component.injectCardInfoActivity(this);
    }

    /** Returns true if the string contains any non-digit character. */
    public boolean checkString(String str) {
        // Starting at true makes an empty string return false. The loop stops at the first
        // non-digit: for "12a", index 2 sets ret to false, the loop breaks and the method returns
        // true.
        boolean ret = true;
        for (int i = 0; i < str.length(); i++) {
            ret = Character.isDigit(str.charAt(i));
            if (!ret) {
                break;
            }
        }
        return !ret;
    }

    public void cardLoad(View view) {
        // The button shows the swipe prompt and is disabled while a read is pending; onError,
        // onFindingCard and the catch block below restore its text and enable it again.
        read.setText(R.string.swipe_the_card);
        read.setEnabled(false);
        final Intent in = new Intent();
        // These extras and the 264 argument are handed to startTransfer as given; the outcome
        // comes back only through the listener callbacks.
        in.putExtra("use_device", 5);
        in.putExtra("timeout", 60);
        try {
            ServiceManager.getInstence().getPboc().startTransfer(264, in, new OnPBOCListener() {
                // Most callbacks here only log. Only onError and onFindingCard change the screen.
                @Override
                public void onReadECBalance(Intent intent) throws RemoteException {
                    Timber.d("onReadECBalance", intent);
                }

                @Override
                public void onRequestAmount() throws RemoteException {
                    Timber.d("onRequestAmount");
                }

                @Override
                public void onTransactionResult(int result, Intent intent) throws RemoteException {
                    Timber.d("onTransactionResult", result, intent);
                }

                @Override
                public void onAARequestOnlineProcess(Intent intent) throws RemoteException {
                    Timber.d("onAARequestOnlineProcess", intent);
                }

                @Override
                public void onRequestInputPIN(boolean flag, int count) throws RemoteException {
                    Timber.d("onRequestInputPIN", flag, count);
                }

                @Override
                public void onConfirmCardInfo(Intent info) throws RemoteException {
                    Timber.d("onConfirmCardInfo", info);
                }

                @Override
                public void onConfirmCertInfo(String certType, String certInfo) throws RemoteException {
                    Timber.d("onConfirmCertInfo", certType, certInfo);

                }

                @Override
                public void onSelectApplication(List<String> listapp) throws RemoteException {
                    Timber.d("onSelectApplication", listapp);

                }

                @Override
                public void onStartPBOC() throws RemoteException {
                    Timber.d("onStartPBOC");
                }

                @Override
                public void onReadCardOfflineRecord(Intent intent) throws RemoteException {
                    Timber.d("onReadCardOfflineRecord", intent);
                }

                @Override
                public void onError(Intent intent) throws RemoteException {
                    Timber.d("onError", intent);
                    // View changes are posted through runOnUiThread because these callbacks are
                    // not assumed to arrive on the main thread.
                    CardInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            read.setText(R.string.read);
                            read.setEnabled(true);
                        }
                    });
                }

                @Override
                public void onFindingCard(int way, Intent info) throws RemoteException {
                    Timber.d("onFindingCard", info);
                    CardInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            read.setText(R.string.read);
                            read.setEnabled(true);
                        }
                    });

                    // The card data is wrapped so that its PAN can be sent as the card number when
                    // the password is confirmed.
                    final OutputMagCardInfo mag = new OutputMagCardInfo(info);

                    final AlertDialog.Builder builder = new AlertDialog.Builder(CardInfoActivity.this);
                    builder.setTitle("Нууц үг").setCancelable(true);
                    builder.setMessage("Нууц үгээр оруулна уу");
                    final EditText input = new EditText(CardInfoActivity.this);
                    // A numeric keypad whose digits are masked as a password.
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    input.setLayoutParams(lp);
                    builder.setView(input);
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Sends the PAN and the typed password, then dismisses right away; the
                            // login answer arrives later on the main thread.
                            onDialogPositiveClick(dialog, mag.getPAN(), input.getText().toString());
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Does nothing more; the dialog closes when its button is pressed.
                            onDialogNegativeClick();
                        }
                    });
                    // The dialog is only shown on the main thread, even though it is built in the
                    // callback.
                    CardInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            builder.create().show();
                        }
                    });

                }
            });
        } catch (Exception e) {
            // Reached if getting the reader service or starting the transfer throws; the button is
            // reset so the user can try again.
            e.printStackTrace();
            read.setText(R.string.read);
            read.setEnabled(true);
            Toast.makeText(this, R.string.failed_to_swipe, Toast.LENGTH_SHORT).show();
        }
    }

    public void onDialogPositiveClick(final DialogInterface dialog, String cardno, String password) {
        UserLoginRequest userRequest = new UserLoginRequest();
        userRequest.setCardNo(cardno);
        userRequest.setPassword(password);
        posService.doLogin("http://" + db.getVariablesValueWhere("server_address") + ":" + db.getVariablesValueWhere("server_port") + "/" + db.getVariablesValueWhere("project_name") + "/" + db.getVariablesValueWhere("api_path") + "/soUser/loginUserAtStation", userRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SodResponse<List<UserLoginResult>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        Toast.makeText(CardInfoActivity.this, R.string.failed_to_swipe, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(SodResponse<List<UserLoginResult>> sodResponse) {
                        // Success takes the first entry of the returned data list as the logged-in
                        // card.
                        if ("SUCCESS".equals(sodResponse.getResponseResultTypes())) {
                            UserLoginResult userResult = sodResponse.getData().get(0);
                            totalBonus.setText(userResult.getBalance());
                            cardNo.setText(userResult.getCardNo());
                            if (userResult.getActive()) {
                                // Green marks an active card and red an inactive one.
                                isActive.setBackground(getResources().getDrawable(R.drawable.circle_green));
                            } else {
                                isActive.setBackground(getResources().getDrawable(R.drawable.circle_red));
                            }
                            userData = userResult;
                        } else {
                            dialog.dismiss();
                            // On failure, the text of the first server message is shown to the
                            // user.
                            String errorMessage = sodResponse.getMessages().getMessages().get(0).getMessage();
                            Toast.makeText(CardInfoActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void onDialogNegativeClick() {
        // User touched the dialog's negative button
    }

    public void onNextCard(View view) {
        // Stops here until a successful login has set userData.
        if (userData == null) {
            Toast.makeText(this, R.string.swipe_the_card, Toast.LENGTH_SHORT).show();
            return;
        }
        Payer payer = new Payer();
        payer.setCardId(userData.getCardId());
        payer.setUserType("card");
        payer.setTotalBalance(Double.valueOf(userData.getBalance()));
        // The watcher enables the button only for a non-empty run of digits, so "150" becomes
        // 150.0 here.
        payer.setUsedAmount(Double.valueOf(editAmount.getText().toString()));
        Bundle myBundle = new Bundle();
        // The Payer travels under the key "data", which the receiving screen must read with the
        // same key.
        myBundle.putSerializable("data", payer);
        Intent intent = new Intent(this, ListActivity.class);
        intent.putExtras(myBundle);
        startActivity(intent);
    }
}
