/*
 * Runs a card deduction screen. Reading a card through ServiceManager's PBOC interface yields a
 * card number, a password dialog logs that card in through PosService, and the returned balance
 * and card number fill the screen. Once a whole-number amount of at least 1 is typed, the deduct
 * button sends a deduction request, shows the new balance and prints a receipt. When printing
 * finishes, the screen closes and MainActivity starts. The cardNo TextView is the state these
 * steps share: deduction will not run until login has filled it, and each server URL is rebuilt
 * per call from values stored in DbHelper.
 */
package mn.sodmng.view.activities.carddeduction;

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
import mn.sodmng.model.DeductionRequest;
import mn.sodmng.model.DeductionResult;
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

public class CardDeductionActivity extends Activity {

    /**
     * Opened in onCreate and read on every request to build the server URL from the stored
     * server_address, server_port, project_name and api_path values.
     */
    DbHelper db;

    /**
     * Shows the card balance: first the value returned by login, then the post-deduction balance
     * from the deduction result.
     */
    TextView totalBonus;
    /**
     * Holds the logged-in card number; onDeductionCard treats empty text as no card yet and sends
     * this text as the card number.
     */
    TextView cardNo;
    Button deductButton;
    EditText editAmount;
    EditText editDesc;
    /**
     * Starts card reading; it is disabled while a read is pending or a deduction is in flight, and
     * re-enabled on a read error, when a card is found, or after a failed deduction.
     */
    Button read;
    LinearLayout isActive;

    /**
     * Filled by the component at the end of onCreate and null before that; it is only used from
     * click handlers and network callbacks.
     */
    @Inject
    PosService posService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_deduction);
        db = new DbHelper(this);

        totalBonus = findViewById(R.id.totalPointDeduction);
        cardNo = findViewById(R.id.cardNoDeduction);
        editAmount = findViewById(R.id.deductionAmountInput);
        editDesc = findViewById(R.id.deductionDescInput);
        deductButton = findViewById(R.id.onNextCardDeduction);
        isActive = findViewById(R.id.isActiveDeduction);
        // Starts disabled because the amount field starts empty; only the watcher below and a
        // failed deduction turn it back on.
        deductButton.setEnabled(false);
        read = findViewById(R.id.deductionRefresh);
        editAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked on every edit: empty text, any non-digit character (so "1.5", "-3" or "
                // 7" are rejected) or a value below 1 such as "0" or "000" keep the button
                // disabled, while "05" parses to 5.0 and enables it. Since only digits get this
                // far, Double.valueOf never sees a sign, dot or exponent.
                if (editAmount.getText().toString().equals("")) {
                    deductButton.setEnabled(false);
                } else if (checkString(editAmount.getText().toString())) {
                    deductButton.setEnabled(false);
                } else {
                    if (Double.valueOf(editAmount.getText().toString()) < 1) {
                        deductButton.setEnabled(false);
                    } else {
                        deductButton.setEnabled(true);
                    }
                }

            }
        });

        // Builds the per-activity component on top of the application's AppComponent, then injects
        // posService; this must happen before any handler sends a request.
        CardDeductionActivityComponent component = DaggerCardDeductionActivityComponent.builder()
                .appComponent(AppDelegate.get(this).component())
                .build();

        component.injectCardDeductionActivity(this);
    }


    /**
     * Returns true as soon as any character fails Character.isDigit, otherwise false; an empty
     * string returns false, which is why the watcher tests for empty text first.
     */
    public boolean checkString(String string) {
        for (int i = 0; i < string.length(); i++) {
            if (!Character.isDigit(string.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Click handler for the read button: starts a card read and turns the button into a swipe
     * prompt until a callback or the catch block restores it.
     */
    public void cardLoad(View view) {
        read.setText(R.string.swipe_the_card);
        read.setEnabled(false);
        Intent in = new Intent();
        in.putExtra("use_device", 5);
        in.putExtra("timeout", 60);
        try {
            // The listener methods declare RemoteException, so they are AIDL callbacks running on
            // a binder thread; every view change and the dialog below are therefore posted with
            // runOnUiThread.
            ServiceManager.getInstence().getPboc().startTransfer(264, in, new OnPBOCListener() {
                @Override
                public void onRequestInputPIN(boolean isOnlinePin, int retryTimes) throws RemoteException {
                    Timber.d("onRequestInputPIN", isOnlinePin, retryTimes);
                }

                @Override
                public void onError(Intent intent) throws RemoteException {
                    // A read error only restores the read button so the user can try again; no
                    // message is shown.
                    Timber.d("onError", intent);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            read.setText(R.string.read);
                            read.setEnabled(true);
                        }
                    });
                }

                @Override
                public void onFindingCard(int cardType, Intent intent) throws RemoteException {
                    Timber.d("onFindingCard", intent);
                    // Card data is parsed from the callback intent; its PAN becomes the card
                    // number sent with the login request.
                    final OutputMagCardInfo mag = new OutputMagCardInfo(intent);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            read.setText(R.string.read);
                            read.setEnabled(true);
                        }
                    });


                    // The password dialog is built on the callback thread but shown through
                    // runOnUiThread; the number-password input type gives a digit keypad with
                    // masked characters.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(CardDeductionActivity.this);

                    builder.setTitle("Нууц үг").setCancelable(true);
                    builder.setMessage("Нууц үгээр оруулна уу");
                    final EditText input = new EditText(CardDeductionActivity.this);
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    input.setLayoutParams(lp);
                    builder.setView(input);
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Logs in with the card's PAN and the typed password; the login runs
                            // asynchronously, so the dialog closes before its result arrives.
                            onDialogPositiveClick(dialog, mag.getPAN(), input.getText().toString());
                            dialog.dismiss();
                        }
                    })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Cancel leaves the screen unchanged: no card number is set,
                                    // so deduction stays blocked.
                                    onDialogNegativeClick();
                                }
                            });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            builder.create().show();
                        }
                    });

                }

                // This and the remaining callbacks only log; the screen acts only on the
                // card-found and error events.
                @Override
                public void onConfirmCardInfo(Intent intent) throws RemoteException {
                    Timber.d("onConfirmCardInfo", intent);
                }

                @Override
                public void onStartPBOC() throws RemoteException {
                    Timber.d("onStartPBOC");

                }

                @Override
                public void onAARequestOnlineProcess(Intent intent) throws RemoteException {
                    Timber.d("onAARequestOnlineProcess", intent);
                }

                @Override
                public void onTransactionResult(int result, Intent intent) throws RemoteException {
                    Timber.d("onTransactionResult", result, intent);
                }

                @Override
                public void onConfirmCertInfo(String certType, String certInfo) throws RemoteException {
                    Timber.d("onConfirmCertInfo", certType, certInfo);
                }

                @Override
                public void onReadECBalance(Intent intent) throws RemoteException {
                    Timber.d("onReadECBalance", intent);
                }

                @Override
                public void onReadCardOfflineRecord(Intent intent) throws RemoteException {
                    Timber.d("onReadCardOfflineRecord", intent);
                }

                @Override
                public void onSelectApplication(List<String> list) throws RemoteException {
                    Timber.d("onSelectApplication", list);
                }

                @Override
                public void onRequestAmount() throws RemoteException {
                    Timber.d("onRequestAmount");
                }
            });
        } catch (Exception e) {
            // startTransfer itself threw, so no callback will follow; cardLoad runs as a click
            // handler on the UI thread, so the button is restored directly and the user is told
            // the swipe failed.
            e.printStackTrace();
            read.setText(R.string.read);
            read.setEnabled(true);
            Toast.makeText(this, R.string.failed_to_swipe, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends a login request for the swiped card and, on success, puts the first returned user's
     * balance and card number on screen. Work runs on a new thread and results come back on the
     * main thread, so the callbacks touch views directly. On a network error or a non-SUCCESS
     * result the dialog is dismissed and a toast appears; for non-SUCCESS the toast shows the text
     * of the first server message.
     */
    public void onDialogPositiveClick(final DialogInterface dialog, String cardno, String password) {
        UserLoginRequest request = new UserLoginRequest();

        request.setCardNo(cardno);

        request.setPassword(password);

        System.out.println("http://" + db.getVariablesValueWhere("server_address") + ":" + db.getVariablesValueWhere("server_port") + "/" + db.getVariablesValueWhere("project_name") + "/" + db.getVariablesValueWhere("api_path") + "/soUser/loginUserAtStation");
        // The URL is host:port/project/api_path plus the login endpoint, each part read from
        // DbHelper at call time, so changed settings take effect on the next request.
        posService.doLogin("http://" + db.getVariablesValueWhere("server_address") + ":" + db.getVariablesValueWhere("server_port") + "/" + db.getVariablesValueWhere("project_name") + "/" + db.getVariablesValueWhere("api_path") + "/soUser/loginUserAtStation", request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SodResponse<List<UserLoginResult>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        Toast.makeText(CardDeductionActivity.this, R.string.failed_to_swipe, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(SodResponse<List<UserLoginResult>> userLoginResultSodResponse) {
                        // Only the exact string SUCCESS counts; putting the constant first means a
                        // null result type falls into the error branch instead of throwing.
                        if ("SUCCESS".equals(userLoginResultSodResponse.getResponseResultTypes())) {
                            // The first element of the data list is taken as the logged-in user;
                            // filling cardNo here is what later unlocks onDeductionCard.
                            UserLoginResult user = userLoginResultSodResponse.getData().get(0);
                            totalBonus.setText(user.getBalance());
                            cardNo.setText(user.getCardNo());
                        } else {
                            dialog.dismiss();
                            String errorMsg = userLoginResultSodResponse.getMessages().getMessages().get(0).getMessage();
                            Toast.makeText(CardDeductionActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void onDialogNegativeClick() {

    }

    /**
     * Click handler for the deduct button. It needs a logged-in card (non-empty cardNo), then
     * disables both buttons so the same deduction is not sent twice while the request runs. On
     * success the buttons stay disabled, the new balance is shown and a receipt is printed, after
     * which the screen closes.
     */
    public void onDeductionCard(View view) {
        if (cardNo.getText().length() == 0) {
            Toast.makeText(this, R.string.swipe_the_card, Toast.LENGTH_SHORT).show();
            return;
        }
        deductButton.setEnabled(false);
        read.setEnabled(false);
        DeductionRequest myRequest = new DeductionRequest();
        myRequest.setCardNo(cardNo.getText().toString());
        // Parsing relies on the watcher, which enables the button only when the field holds digits
        // worth at least 1; for example "250" becomes 250.0.
        myRequest.setHasaltAmount(Double.valueOf(editAmount.getText().toString()));
        myRequest.setReason(editDesc.getText().toString());
        System.out.print(myRequest.getHasaltAmount().toString());
        System.out.println("http://" + db.getVariablesValueWhere("server_address") + ":" + db.getVariablesValueWhere("server_port") + "/" + db.getVariablesValueWhere("project_name") + "/" + db.getVariablesValueWhere("api_path") + "/soCard/cardHasalt");
        posService.doDeduct("http://" + db.getVariablesValueWhere("server_address") + ":" + db.getVariablesValueWhere("server_port") + "/" + db.getVariablesValueWhere("project_name") + "/" + db.getVariablesValueWhere("api_path") + "/soCard/cardHasalt", myRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeductionResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both buttons come back so the user can retry with the same card and
                        // amount.
                        Toast.makeText(CardDeductionActivity.this, "Хасалт хийхэд алдаа гарлаа", Toast.LENGTH_SHORT).show();
                        deductButton.setEnabled(true);
                        read.setEnabled(true);
                    }

                    @Override
                    public void onNext(DeductionResult result) {
                        // The balance shown is the server's post-deduction value from the result.
                        totalBonus.setText(String.valueOf(result.getCardPostBalance()));
                        // The receipt shows the amount that was sent, not a value echoed by the
                        // server; printing carries the flow on to closing this screen.
                        printIt(result, myRequest.getHasaltAmount().toString());
                        Toast.makeText(CardDeductionActivity.this, "Хасалт амжилттай хийлээ", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the receipt as a JSON array of text-line objects under the key "spos" and hands it to
     * the printer. Labels and values are joined with fixed runs of spaces, and two lines of spaces
     * end the receipt with blank space. A printer error only shows its message and leaves the
     * screen open with both buttons disabled. Any exception while building or sending is printed
     * and swallowed, so in that case the screen does not close.
     */
    public void printIt(DeductionResult result, String hasalt) {
        try {
            JSONArray jsonArray = new JSONArray();

            //ерөнхий зурвас
            jsonArray.put(getJSONObject("     ЖИШЭЭ КОМПАНИ    "));
            //зурвас зурах
            jsonArray.put(getJSONObject("------------------------------------------------"));

            jsonArray.put(getJSONObject("Картын дугаар:                            " + result.getCardNo()));
            jsonArray.put(getJSONObject("Хассан дүн:                       " + hasalt));
            jsonArray.put(getJSONObject("Өмнөх үлдэгдэл:                       " + result.getCardPreBalance()));
            jsonArray.put(getJSONObject("------------------------------------------------"));
            jsonArray.put(getJSONObject("Үлдэгдэл:                              " + result.getCardPostBalance()));

            // The time line is printed only when the result carries a date; %1$t reuses that one
            // argument for every field, giving year-month-day hour:minute, and Locale.ENGLISH
            // keeps the digits Latin.
            if (result.getDate() != null) {
                jsonArray.put(getJSONObject("Цаг:                       " + String.format(Locale.ENGLISH, "%1$tY-%1$tm-%1$td %1$tH:%1$tM", result.getDate())));
            }

            //хоосон зай үлдээх талбар
            jsonArray.put(getJSONObject("                                                         "));
            jsonArray.put(getJSONObject("                                                         "));


            TimerCountTools tools = new TimerCountTools();
            tools.start();

            ServiceManager.getInstence().getPrinter().setPrintGray(2000);
            ServiceManager.getInstence().getPrinter().setLineSpace(2);
            ServiceManager.getInstence().getPrinter().setPrintFont("Roboto-Regular.ttf");

            JSONObject head = new JSONObject();
            head.put("spos", jsonArray);
            // Printer callbacks are not assumed to be on the UI thread, so finish and the error
            // toast are posted with runOnUiThread.
            ServiceManager.getInstence().getPrinter().print(head.toString(), null, new OnPrinterListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CardDeductionActivity.this.finish();
                        }
                    });
                    // Returning to MainActivity happens only after a print completes.
                    Intent myIntent = new Intent(CardDeductionActivity.this, MainActivity.class);
                    CardDeductionActivity.this.startActivity(myIntent);
                }

                @Override
                public void onError(int errorCode, final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CardDeductionActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every receipt line gets the same style and only the text differs. put with a non-null key
     * and String values does not throw, so the catch is not expected to run.
     */
    private static JSONObject getJSONObject(String textContent) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content-type", "txt"); //指定打印的是文字类型
            jsonObject.put("content", textContent);
            jsonObject.put("size", "1"); //字体
            jsonObject.put("position", "left"); //打印位置居左
            jsonObject.put("offset", "0"); //偏移的打印点距离
            jsonObject.put("bold", "1"); //加黑
            jsonObject.put("italic", "0"); //斜体
            jsonObject.put("height", "-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Does not call super, so Back does not simply finish this screen. If MainActivity is already
     * in the task, CLEAR_TOP closes the activities above it, this one included, and SINGLE_TOP
     * hands the intent to that existing instance instead of creating a new one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.startActivity(intent);
    }

}
