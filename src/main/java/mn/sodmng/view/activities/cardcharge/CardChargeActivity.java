/*
 * Lets a user top up a loyalty card. A swiped magnetic card and a numeric password are checked
 * against a remote login endpoint, the amount field is checked as the user types, and a charge
 * request goes to a second endpoint. Both URLs are built on each call from four values kept in
 * DbHelper, and remote calls run on a new thread with results delivered on the main thread. The
 * card-number TextView links the steps: only a successful login fills it, and onChargeCard refuses
 * to run while it is empty. A successful charge updates the shown balance and prints a receipt,
 * and when printing finishes this screen closes and MainActivity opens.
 */
package mn.sodmng.view.activities.cardcharge;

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
import com.tormerix.aidl.OnPrinterListener;
import com.tormerix.define.OutputMagCardInfo;
import com.tormerix.services.ServiceManager;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import mn.sodmng.R;
import mn.sodmng.model.ChargeRequest;
import mn.sodmng.model.ChargeResult;
import mn.sodmng.model.SodResponse;
import mn.sodmng.model.UserLoginRequest;
import mn.sodmng.model.UserLoginResult;
import mn.sodmng.shared.AppDelegate;
import mn.sodmng.shared.PosService;
import mn.sodmng.shared.TimerCountTools;
import mn.sodmng.view.activities.main.MainActivity;
import mn.sodmng.view.services.DbHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CardChargeActivity extends Activity {

    /**
     * read is the swipe button: it is disabled with a prompt while a card read is pending.
     * chargeButton is enabled only by the amount check and is disabled while a charge request is
     * running.
     */
    Button chargeButton, read;
    EditText editAmount;
    TextView totalBonus;
    TextView cardNo;
    LinearLayout isActive;
    /**
     * Set by the Dagger component at the end of onCreate; every remote call goes through it, and
     * it is only read from click handlers, which run after onCreate.
     */
    @Inject
    PosService posService;
    UserLoginResult userData;
    /**
     * Supplies the server_address, server_port, project_name and api_path values used to build
     * both endpoint URLs.
     */
    DbHelper db;
    ChargeRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_charge);

        db = new DbHelper(this);

        totalBonus = findViewById(R.id.totalPointCharge);
        cardNo = findViewById(R.id.cardNoCharge);
        editAmount = findViewById(R.id.chargeAmountInput);
        chargeButton = findViewById(R.id.onNextCardCharge);
        isActive = findViewById(R.id.isActiveCharge);
        // Starts disabled because the amount field is empty until the user types.
        chargeButton.setEnabled(false);
        read = findViewById(R.id.chargeRefresh);
        editAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enable charging only for a whole positive amount
                if (editAmount.getText().toString().equals("")) {
                    chargeButton.setEnabled(false);
                } else {
                    // checkString returns true when any character is not a digit, so input such as
                    // "1.5", "-3" or "1 0" keeps the button off.
                    if (checkString(editAmount.getText().toString())) {
                        chargeButton.setEnabled(false);
                    } else {
                        // Digit-only zero values such as "0" or "000" parse to 0.0 and keep the
                        // button disabled; "150" parses to 150.0 and enables it.
                        if (Double.valueOf(editAmount.getText().toString()) < 1) {
                            chargeButton.setEnabled(false);
                        } else {
                            chargeButton.setEnabled(true);
                        }
                    }
                }
            }
        });

        // Injection comes after the views are wired; posService is null until this line.
        CardChargeActivityComponent component = DaggerCardChargeActivityComponent.builder()
                .appComponent(AppDelegate.get(this).component())
                .build();
        component.injectCardChargeActivity(this);
    }

    /**
     * Returns true at the first non-digit character and false for an all-digit or empty string;
     * the watcher handles the empty case before calling this.
     */
    public boolean checkString(String string) {
        boolean hasNonDigit = false;
        for (int i = 0; i < string.length(); i++) {
            if (!Character.isDigit(string.charAt(i))) {
                hasNonDigit = true;
                break;
            }
        }
        return hasNonDigit;
    }

    /**
     * Starts an asynchronous card read on the terminal service; results arrive through the
     * listener, and its UI changes are posted with runOnUiThread.
     */
    public void cardLoad(View view){

        // Disabling the button stops a second read from starting until this one ends in onError,
        // onFindingCard or the catch block.
        read.setText(R.string.swipe_the_card);
        read.setEnabled(false);

        Intent in = new Intent();
        in.putExtra("use_device", 0x04|0x01);
        in.putExtra("timeout", 60);
        try {
            ServiceManager.getInstence().getPboc().startTransfer(0x108, in, new OnPBOCListener() {

                // The callbacks from here to onReadCardOfflineRecord only log; only onError and
                // onFindingCard change the screen.
                @Override
                public void onStartPBOC() throws RemoteException {
                    Timber.d("onStartPBOC");
                }

                @Override
                public void onSelectApplication(List<String> lstApps) throws RemoteException {
                    Timber.d("onSelectApplication", lstApps);
                }

                @Override
                public void onConfirmCertInfo(String certType, String certInfo) throws RemoteException {
                    Timber.d("onConfirmCertInfo", certType, certInfo);
                }

                @Override
                public void onConfirmCardInfo(Intent cardInfo) throws RemoteException {
                    Timber.d("onConfirmCardInfo", cardInfo);
                }

                @Override
                public void onRequestInputPIN(boolean isOnlinePin, int retryTimes) throws RemoteException {
                    Timber.d("onRequestInputPIN", isOnlinePin, retryTimes);
                }

                // Restores the swipe button so the user can try again.
                @Override
                public void onError(Intent extra) throws RemoteException {
                    Timber.d("onError", extra);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            read.setText(R.string.read);
                            read.setEnabled(true);
                        }
                    });
                }

                @Override
                public void onAARequestOnlineProcess(Intent data) throws RemoteException {
                    Timber.d("onAARequestOnlineProcess", data);
                }

                @Override
                public void onTransactionResult(int result, Intent data) throws RemoteException {
                    Timber.d("onTransactionResult", result, data);
                }

                @Override
                public void onRequestAmount() throws RemoteException {
                    Timber.d("onRequestAmount");
                }

                @Override
                public void onReadECBalance(Intent balance) throws RemoteException {
                    Timber.d("onReadECBalance", balance);
                }

                @Override
                public void onReadCardOfflineRecord(Intent record) throws RemoteException {
                    Timber.d("onReadCardOfflineRecord", record);
                }

                // A card was read: its PAN is taken from the magnetic-card data and a numeric
                // password dialog is built, and confirming it passes both values to
                // onDialogPositiveClick for the server login.
                @Override
                public void onFindingCard(int cardType, Intent cardInfo) throws RemoteException {
                    Timber.d("onFindingCard", cardInfo);
                    final OutputMagCardInfo mag = new OutputMagCardInfo(cardInfo);
                    System.out.println(maskCardNo(mag.getPAN()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            read.setText(R.string.read);
                            read.setEnabled(true);
                        }
                    });
                    // The dialog is configured here, then created and shown on the UI thread
                    // further down.
                    AlertDialog.Builder builder = new AlertDialog.Builder(CardChargeActivity.this);
                    builder.setTitle("Нууц үг").setCancelable(true);
                    builder.setMessage("Нууц үгээ оруулна уу");
                    final EditText input = new EditText(CardChargeActivity.this);
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    input.setLayoutParams(layoutParams);
                    builder.setView(input);
                    // The dialog is dismissed right after the login request is started, before its
                    // result arrives.
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    onDialogPositiveClick(dialog, mag.getPAN(), input.getText().toString());
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // onDialogNegativeClick is empty, so cancelling just closes
                                    // the dialog and leaves the card fields unchanged.
                                    onDialogNegativeClick();
                                }
                            });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Reached when the read cannot be started; the button is restored directly because
            // this runs in the click handler's thread.
            e.printStackTrace();
            read.setText(R.string.read);
            read.setEnabled(true);
            Toast.makeText(this, R.string.failed_to_swipe, Toast.LENGTH_SHORT).show();
        }
    }

    /** The card number as a log may show it: all but its last four digits masked. */
    private static String maskCardNo(String cardNo) {
        // Every character that still has at least four characters after it becomes '*':
        // "1234567890123456" gives "************3456", and a string of four or fewer characters
        // comes back unchanged.
        return cardNo == null ? null : cardNo.replaceAll(".(?=.{4})", "*");
    }

    /**
     * Sends the card number and password to the station-login endpoint. On SUCCESS, the first
     * returned user fills the balance and card-number views, and that is what later lets
     * onChargeCard proceed.
     */
    public void onDialogPositiveClick(final DialogInterface dialog, String cardno, String password) {
        UserLoginRequest request = new UserLoginRequest();
        request.setCardNo(cardno);
        request.setPassword(password);
        System.out.print(request);
        System.out.println("http://" + db.getVariablesValueWhere("server_address") + ":" + db.getVariablesValueWhere("server_port") + "/" + db.getVariablesValueWhere("project_name") + "/" + db.getVariablesValueWhere("api_path") + "/soUser/loginUserAtStation");
        posService.doLogin("http://" + db.getVariablesValueWhere("server_address") + ":" + db.getVariablesValueWhere("server_port") + "/" + db.getVariablesValueWhere("project_name") + "/" + db.getVariablesValueWhere("api_path") + "/soUser/loginUserAtStation" , request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SodResponse<List<UserLoginResult>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dialog.dismiss();
                        Toast.makeText(CardChargeActivity.this, R.string.failed_to_swipe, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(SodResponse<List<UserLoginResult>> userResponse) {
                        if ("SUCCESS".equals(userResponse.getResponseResultTypes())) {
                            // Only the first entry of the returned list is used.
                            UserLoginResult result = userResponse.getData().get(0);
                            totalBonus.setText(result.getBalance());
                            cardNo.setText(result.getCardNo());
                        } else {
                            dialog.dismiss();
                            // The first entry in the response's message list is shown as the
                            // error.
                            String error = userResponse.getMessages().getMessages().get(0).getMessage();
                            Toast.makeText(CardChargeActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void onDialogNegativeClick() {
    }
    /**
     * Needs a successful login first, then disables both buttons while the request runs. They are
     * re-enabled only when the request fails; on success, the printer's finish callback closes the
     * screen.
     */
    public void onChargeCard(View view)  {
        if (cardNo.getText().length() == 0) {
            Toast.makeText(this, R.string.swipe_the_card, Toast.LENGTH_SHORT).show();
            return;
        }
        chargeButton.setEnabled(false);
        read.setEnabled(false);
        ChargeRequest myRequest = new ChargeRequest();
        myRequest.setCardNo(cardNo.getText().toString());
        // The amount is sent as the raw digit string from the field, which the watcher has checked
        // to be whole and at least 1 for the button to be enabled.
        myRequest.setChargeAmount(editAmount.getText().toString());
        System.out.print(maskCardNo(myRequest.getCardNo()));
        System.out.print(myRequest.getChargeAmount());
        System.out.println("http://" + db.getVariablesValueWhere("server_address") + ":" + db.getVariablesValueWhere("server_port") + "/" + db.getVariablesValueWhere("project_name") + "/" + db.getVariablesValueWhere("api_path") + "/soCard/cardCharge");
        // Uses the same URL form as the login, ending in /soCard/cardCharge.
        posService.doCharge("http://" + db.getVariablesValueWhere("server_address") + ":" + db.getVariablesValueWhere("server_port") + "/" + db.getVariablesValueWhere("project_name") + "/" + db.getVariablesValueWhere("api_path") + "/soCard/cardCharge", myRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChargeResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(CardChargeActivity.this, R.string.failed_to_charge_card, Toast.LENGTH_SHORT).show();
                        chargeButton.setEnabled(true);
                        read.setEnabled(true);
                    }

                    @Override
                    public void onNext(ChargeResult response) {
                        Gson json = new Gson();
                        System.out.println(json.toJson(response));
                        // Shows the post-charge balance, then prints the receipt.
                        totalBonus.setText(String.valueOf(response.getPostBalance()));
                        printIt(response);
                        Toast.makeText(CardChargeActivity.this, R.string.successfully_charge_card, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the receipt as a JSON array of text-line objects under the key "spos" and sends it to
     * the terminal printer. The time line is added only when the result carries a time, formatted
     * as year-month-day hour:minute.
     */
    public void printIt(ChargeResult response) {


        Gson json = new Gson();
        System.out.println(json.toJson(response));

        try {

            JSONArray array = new JSONArray();
            array.put(getJSONObject("     ЖИШЭЭ КОМПАНИ    "));
            array.put(getJSONObject("------------------------------------------------"));
            array.put(getJSONObject("Картын дугаар:                            " + response.getCardNo()));
            array.put(getJSONObject("Цэнэглэсэн дүн:                       " + response.getChargedAmount()));
            array.put(getJSONObject("Өмнөх үлдэгдэл:                       " + response.getPreBalance()));
            array.put(getJSONObject("------------------------------------------------"));
            array.put(getJSONObject("Үлдэгдэл:                              " + response.getPostBalance()));
            if(response.getTime() != null) {
                array.put(getJSONObject("Цаг:                       " + String.format(Locale.ENGLISH, "%1$tY-%1$tm-%1$td %1$tH:%1$tM", response.getTime())));
            }
            array.put(getJSONObject("                                                         "));
            array.put(getJSONObject("                                                         "));
            TimerCountTools time = new TimerCountTools();
            time.start();

            ServiceManager.getInstence().getPrinter().setPrintGray(2000);
            ServiceManager.getInstence().getPrinter().setLineSpace(2);
            ServiceManager.getInstence().getPrinter()
                    .setPrintFont("Roboto-Regular.ttf");

            JSONObject result = new JSONObject();
            result.put("spos", array);
            ServiceManager.getInstence().getPrinter().print(result.toString(), null, new OnPrinterListener() {

                @Override
                public void onStart() {

                }


                // Printing is done: this activity is finished on the UI thread and MainActivity is
                // started, so one successful charge ends this screen.
                @Override
                public void onFinish() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                    Intent intent = new Intent(CardChargeActivity.this, MainActivity.class);
                    CardChargeActivity.this.startActivity(intent);
                }

                // Shows the printer's detail text and leaves the screen open.
                @Override
                public void onError(int error, final String detail) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CardChargeActivity.this, detail, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Errors while building the receipt or reaching the printer are only written to the
            // stack trace.
            e.printStackTrace();
        }

    }


    /**
     * Wraps one receipt line in the object format the printer reads: left-aligned bold text at
     * size 1 with no offset. Every line in printIt uses this same style.
     */
    private static JSONObject getJSONObject(String textContent) {
        JSONObject content = new JSONObject();
        try {
            content.put("content-type", "txt");
            content.put("content", textContent);
            content.put("size", "1");
            content.put("position", "left");
            content.put("offset", "0");
            content.put("bold", "1");
            content.put("italic", "0");
            content.put("height", "-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Does not call the superclass, so Back does not just pop this screen. It starts MainActivity
     * with CLEAR_TOP and SINGLE_TOP, which reuses an existing MainActivity in the task and removes
     * the activities above it.
     */
    public void onBackPressed() {
        Intent intent = new Intent(CardChargeActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CardChargeActivity.this.startActivity(intent);
    }
}
