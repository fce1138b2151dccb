/*
 * Lets a user link a swiped card to a phone number and PIN and send them to a server. onCreate
 * wires the views and injects posService. cardLoad asks the device payment service to read a card,
 * and the read callback puts the card number into the shared card object. The fields watcher
 * enables the join button only when the phone and PIN have the required lengths. onJoinNetwork
 * then adds the phone and PIN to the same object and posts it to a URL built from stored settings,
 * and both actions disable their buttons while they run.
 */
package mn.sodmng.view.activities.join;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tormerix.aidl.OnPBOCListener;
import com.tormerix.define.OutputMagCardInfo;
import com.tormerix.services.ServiceManager;

import java.util.List;

import javax.inject.Inject;

import mn.sodmng.R;
import mn.sodmng.model.CardJoin;
import mn.sodmng.model.Messages;
import mn.sodmng.shared.AppDelegate;
import mn.sodmng.shared.PosService;
import mn.sodmng.view.activities.main.MainActivity;
import mn.sodmng.view.services.DbHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class JoinActivity extends Activity{

    protected TextView cardNo;
    protected EditText pin;
    protected EditText phone;
    protected Button read;
    protected Button joinButton;
    /**
     * Shared by the read callback, which sets the card number, and onJoinNetwork, which adds phone
     * and PIN before sending; a later swipe overwrites the earlier number.
     */
    private CardJoin card;
    DbHelper db;

    @Inject
    PosService posService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);

        cardNo = findViewById(R.id.cardNoJoin);
        phone = findViewById(R.id.phoneNumber);
        pin = findViewById(R.id.newPinCode);
        read = findViewById(R.id.joinRefresh);
        joinButton = findViewById(R.id.joinNetwork);
        card = new CardJoin();
        db = new DbHelper(this);
        joinButton.setEnabled(false);

        // Fills posService from the app-wide component; it must be set before onJoinNetwork runs.
        DaggerJoinActivityComponent.builder()
                .appComponent(AppDelegate.get(this).component())
                .build()
                .injectJoinActivity(this);

        TextWatcher fieldsWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // Enable joining only with an 8-digit phone number and a 4-digit PIN
                if(pin.getText().toString().equals("")) {
                    joinButton.setEnabled(false);
                } else {
                    // Only lengths are checked, not characters. For example, phone "99112233" with
                    // PIN "12" keeps the button off, and changing the PIN to "1234" turns it on.
                    // The card number is not checked here, so onJoinNetwork tests it.
                    if(phone.getText().toString().length() == 8) {
                        if(pin.getText().toString().length() == 4) {
                            joinButton.setEnabled(true);
                        } else {
                            joinButton.setEnabled(false);
                        }
                    } else {
                        joinButton.setEnabled(false);
                    }
                }

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        };
        // One watcher on both fields, so editing either field checks both again.
        pin.addTextChangedListener(fieldsWatcher);
        phone.addTextChangedListener(fieldsWatcher);
    }

    /**
     * Starts an asynchronous card read; the read button stays disabled until a callback or the
     * catch block restores it, so reads cannot overlap.
     */
    public void cardLoad(View view) {
        read.setText(R.string.swipe_the_card);
        read.setEnabled(false);
        Intent pbocIntent = new Intent();
        pbocIntent.putExtra("use_device", 5);
        pbocIntent.putExtra("timeout", 60);
        try {
            ServiceManager.getInstence().getPboc().startTransfer(264, pbocIntent, new OnPBOCListener() {
                @Override
                public void onError(Intent intent) throws RemoteException {
                    Timber.d("onError", intent);
                    // Views are changed through runOnUiThread because the listener's callbacks may
                    // arrive off the main thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            read.setText(R.string.read);
                            read.setEnabled(true);
                        }
                    });
                }

                @Override
                public void onFindingCard(int code,Intent intent) throws RemoteException {
                    Timber.d("onFindingCard",intent);

                    final OutputMagCardInfo mag = new OutputMagCardInfo(intent);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            read.setText(R.string.read);
                            read.setEnabled(true);
                            cardNo.setText(mag.getPAN());
                            // The PAN is shown on screen and stored in card; onJoinNetwork checks
                            // that stored value for null.
                            card.setCardNo(mag.getPAN());
                        }
                    });

                }

                // The remaining callbacks only log; this screen uses only the card found in
                // onFindingCard.
                @Override
                public void onStartPBOC() throws RemoteException {
                    Timber.d("onStartPBOC");

                }

                @Override
                public void onSelectApplication(List<String> list) throws RemoteException {
                    Timber.d("onSelectApplication",list);
                }

                @Override
                public void onConfirmCertInfo(String certType, String certInfo) throws RemoteException {
                    Timber.d("onConfirmCertInfo",certType,certInfo);
                }

                @Override
                public void onConfirmCardInfo(Intent intent) throws RemoteException {
                    Timber.d("onConfirmCardInfo",intent);
                }

                @Override
                public void onRequestInputPIN(boolean flag, int value) throws RemoteException {
                    Timber.d("onRequestInputPIN",flag,value);
                }

                @Override
                public void onAARequestOnlineProcess(Intent intent) throws RemoteException {
                    Timber.d("onAARequestOnlineProcess",intent);
                }

                @Override
                public void onTransactionResult(int code, Intent intent) throws RemoteException {
                    Timber.d("onTransactionResult",code,intent);
                }

                @Override
                public void onRequestAmount() throws RemoteException {
                    Timber.d("onRequestAmount");
                }

                @Override
                public void onReadECBalance(Intent intent) throws RemoteException {
                    Timber.d("onReadECBalance",intent);
                }

                @Override
                public void onReadCardOfflineRecord(Intent intent) throws RemoteException {
                    Timber.d("onReadCardOfflineRecord",intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            read.setText(R.string.read);
            read.setEnabled(true);
            Toast.makeText(this, R.string.failed_to_swipe, Toast.LENGTH_SHORT).show();
        }
    }

    public void onJoinNetwork(View view) {

        // A null number means no card has been read since onCreate, so the user is asked to swipe
        // first.
        if (card.getCardNo() == null) {
            Toast.makeText(this, R.string.swipe_the_card, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both buttons stay off while the request is in flight, so the card cannot change and the
        // join cannot be sent twice.
        read.setEnabled(false);
        joinButton.setEnabled(false);
        card.setPhoneNo(phone.getText().toString());
        card.setPinCode(pin.getText().toString());
        System.out.println("http://" + db.getVariablesValueWhere("server_address") + ":" + db.getVariablesValueWhere("server_port") + "/" + db.getVariablesValueWhere("project_name") + "/" + db.getVariablesValueWhere("api_path") + "/" + "soCard" + "/" + "olgolt");
        // The request runs on a new thread and its results arrive on the main thread, so the
        // subscriber can touch views directly.
        posService.doJoin("http://" + db.getVariablesValueWhere("server_address") + ":" + db.getVariablesValueWhere("server_port") + "/" + db.getVariablesValueWhere("project_name") + "/" + db.getVariablesValueWhere("api_path") + "/" + "soCard" + "/" + "olgolt", card)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Messages>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Both buttons are enabled again so the user can retry.
                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(JoinActivity.this,
                                R.string.failed_to_swipe, Toast.LENGTH_SHORT)
                                .show();
                        read.setEnabled(true);
                        joinButton.setEnabled(true);

                    }

                    // Shows the server's message as given; this path leaves both buttons disabled.
                    @Override
                    public void onNext(Messages messages) {
                        Toast.makeText(JoinActivity.this,
                                messages.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }
    /**
     * Goes back to MainActivity. If MainActivity is already in the task, CLEAR_TOP finishes the
     * activities above it, this one included, and SINGLE_TOP hands the intent to that instance.
     */
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class );
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

}
