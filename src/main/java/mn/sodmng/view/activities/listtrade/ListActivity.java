/*
 * Lists trades fetched from a local server, lets the operator pick one and prints a receipt for it
 * on the device printer. onRefresh loads the trades into responseList and drawGrid shows them; a
 * tap sets the paid amount and goes to prePrint, which asks "noncard" payers whether the customer
 * is a person or an organization and then branches on the trade's upload flag. A trade whose flag
 * is 0 is sent to the main server by printIt, printed from the reply and marked used on the local
 * server by printed; a trade with any other flag gets a copy built locally by printCopy. After a
 * print finishes, both paths close this screen and open MainActivity.
 */
package mn.sodmng.view.activities.listtrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormerix.aidl.OnPrinterListener;
import com.tormerix.services.ServiceManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import mn.sodmng.R;
import mn.sodmng.model.ListDto;
import mn.sodmng.model.ListRequest;
import mn.sodmng.model.Payer;
import mn.sodmng.model.SodResponse;
import mn.sodmng.model.TransactionRequest;
import mn.sodmng.model.TransactionResult;
import mn.sodmng.shared.AppDelegate;
import mn.sodmng.shared.InfoService;
import mn.sodmng.shared.PosService;
import mn.sodmng.shared.TimerCountTools;
import mn.sodmng.view.activities.ListAdapter;
import mn.sodmng.view.activities.main.MainActivity;
import mn.sodmng.view.services.DbHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Screen state is held in fields shared by the network callbacks, the dialogs and the printer
 * callbacks, all of which reach the UI through the main thread or runOnUiThread.
 */
public class ListActivity extends Activity implements AdapterView.OnItemSelectedListener {
    /**
     * Set by Dagger in onCreate; every network call here goes through it.
     */
    @Inject
    PosService posService;

    Button refreshButton;
    TelephonyManager telephonyManager;
    ListAdapter listAdapter;
    /**
     * Trades from the last successful refresh. Entries are index-aligned with itemList, and a tap
     * uses the list position to pick a trade here.
     */
    List<TransactionRequest> responseList;
    /**
     * Display rows built from responseList; it is replaced with an empty list before printing so
     * no second trade can be picked while one is in progress.
     */
    List<ListDto> itemList = new ArrayList<>();
    TextView selectedItem;
    ListView viewList;
    /**
     * Replaced by the "data" extra when one is passed. Its user type decides both the paid amount
     * and the dialog flow.
     */
    Payer payer = new Payer();
    InfoService info;
    private DbHelper db;
    /**
     * Reused by every refresh; only the minute interval is set on it here.
     */
    ListRequest request = new ListRequest();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before findViewById so the refresh button can be found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        refreshButton = findViewById(R.id.refreshButton);
        db = new DbHelper(this);
        // The payer extra is optional; without it the default Payer created in the field is kept.
        final Bundle data = getIntent().getExtras();
        if (data != null) {
            payer = (Payer) data.getSerializable("data");
        }

        // Injection runs before the first refresh below, so posService is set when the button's
        // click handler uses it.
        final ListActivityComponent component = DaggerListActivityComponent.builder()
            .appComponent(AppDelegate.get(this).component())
            .build();
        component.injectListActivity(this);
        info = new InfoService(this);
        // Runs the refresh button's click listener to load the first list; the other methods
        // reload the list the same way.
        refreshButton.callOnClick();
    }

    /**
     * Disables the button until a reply or an error comes back, so a second request cannot start
     * while one is running.
     */
    public void onRefresh(View view) {
        refreshButton.setEnabled(false);
        // Without a "trade_minut" setting it returns early, and the button stays disabled.
        if (db.getVariablesValueWhere("trade_minut").equals(""))
            return;
        // Long.valueOf throws NumberFormatException if the stored value is not a whole number.
        request.setMinuteInterval(Long.valueOf(db.getVariablesValueWhere("trade_minut")));

        StringBuilder serverAddress = new StringBuilder();
        serverAddress.append("http://");
        serverAddress.append((db.getVariablesValueWhere("local_address")) + ":");
        serverAddress.append((db.getVariablesValueWhere("local_port")));

        final String localPath = db.getVariablesValueWhere("local_path");
        // The separator is added only when a path is set, so an empty path does not produce a
        // double slash.
        if (!localPath.isEmpty()) serverAddress.append("/");
        serverAddress.append(localPath);
        serverAddress.append("/getTradesN");

        String url = String.valueOf(serverAddress);

        // observeOn delivers the callbacks on the main thread, which the Toasts and view changes
        // in them need.
        posService.getTrades(url, request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<JsonArray>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the list is reset and the button re-enabled, but the grid is not
                    // redrawn, so the previous rows stay on screen.
                    Toast.makeText(ListActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    responseList = new ArrayList<>();
                    refreshButton.setEnabled(true);
                }

                @Override
                public void onNext(JsonArray posResponse) {
                    // Each reply rebuilds the list from scratch rather than appending to the
                    // previous one.
                    responseList = new ArrayList<>();
                    Toast.makeText(ListActivity.this, R.string.successfully_bring_list, Toast.LENGTH_SHORT).show();
                    for (int i = 0; i < posResponse.size(); i++) {
                        try {
                            // Each element is turned back into JSON and parsed as a
                            // TransactionRequest; a non-object element makes getAsJsonObject
                            // throw, which is caught below.
                            JsonObject jsobj = posResponse.get(i).getAsJsonObject();
                            Gson gson = new Gson();
                            String json = gson.toJson(jsobj);
                            TransactionRequest trade = gson.fromJson(json, TransactionRequest.class);
                            responseList.add(trade);
                        } catch (Exception e) {
                            Toast.makeText(ListActivity.this, "Жагсаалт буруу байна", Toast.LENGTH_SHORT).show();
                            // A bad element clears every trade parsed so far, but the loop
                            // continues, so only elements after the last bad one are kept.
                            responseList = new ArrayList<>();
                        }
                    }
                    // Because of the || , this is true whenever responseList is non-null, which it
                    // always is here, so the grid is redrawn even for an empty reply.
                    if (responseList.size() != 0 || responseList != null) {
                        drawGrid();
                    }
                }
            });
    }

    public void drawGrid() {
        // Re-enables the refresh button that onRefresh disabled.
        refreshButton.setEnabled(true);
        itemList = new ArrayList<ListDto>();
        selectedItem = findViewById(R.id.selectedInfo);
        viewList = findViewById(R.id.gridInfos);
        for (TransactionRequest item : responseList) {
            // A missing upload flag is treated as 0, so the flag checks and toString calls later
            // always have a value to work with.
            if (item.getFlagUploaded() == null) {
                item.setFlagUploaded(Byte.valueOf("0"));
            }
            // Rows are added in responseList order, which keeps list positions matching trade
            // indexes.
            itemList.add(new ListDto(item.getOilName(), item.getMoney(), item.getQty(), item.getTerminal(), item.getFlagUploaded()));
        }

        Gson gson = new Gson();
        // The full trade list is written to standard output as JSON.
        String json = gson.toJson(responseList);
        System.out.println(json);
        // A new adapter is created on every redraw, not updated in place.
        listAdapter = new ListAdapter(this, R.layout.list_view_item, itemList);

        viewList.setAdapter(listAdapter);
        viewList.setOnItemSelectedListener(ListActivity.this);
        viewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // The position indexes responseList directly, which relies on drawGrid having
                // built the rows in the same order.
                final TransactionRequest selectedResponse = responseList.get(position);
                // Station number and card id are set on the selected trade before any print path
                // uses it.
                selectedResponse.setStationno(db.getVariablesValueWhere("branch_id"));
                selectedResponse.setCardId(payer.getCardId());
                // Card payers pay the trade money minus the payer's used amount, for example 50000
                // money and 20000 used gives 30000; everyone else pays the full money.
                if (payer.getUserType().equals("card"))
                    selectedResponse.setPaidAmount(selectedResponse.getMoney() - payer.getUsedAmount());
                else
                    selectedResponse.setPaidAmount(selectedResponse.getMoney());
                selectedItem.setText(selectedResponse.getFlagUploaded().toString());
                prePrint(selectedResponse);
            }
        });
    }

    /**
     * Only "noncard" payers get the person or organization choice; every other user type goes
     * straight to printCard.
     */
    public void prePrint(final TransactionRequest selectedResponse) {
        if (payer.getUserType().equals("noncard")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
            builder.setTitle(R.string.selected_user_type);
            builder.setMessage(R.string.selected_user_type_desc);
            final EditText input = new EditText(ListActivity.this);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            final Button person = new Button(ListActivity.this);
            final Button organization = new Button(ListActivity.this);
            person.setText(R.string.person_type);
            organization.setText(R.string.organization_type);
            // The dialog is created before the click listeners are attached so that both can refer
            // to it; its content view is set further down.
            AlertDialog alertDialog = builder.create();
            person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The person button passes this dialog along so printPerson can close it.
                    printPerson(selectedResponse, alertDialog);
                }
            });
            organization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The choice dialog is closed before the organization number prompt opens.
                    alertDialog.dismiss();
                    alertDialog.hide();
                    AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
                    builder.setTitle(R.string.organization_type)
                            .setCancelable(true);
                    builder.setMessage(R.string.organization_no_input);
                    final EditText input = new EditText(ListActivity.this);
                    // Phone-type input limited to 7 characters is used for the organization
                    // number.
                    input.setInputType(InputType.TYPE_CLASS_PHONE);
                    input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    input.setLayoutParams(lp);
                    builder.setView(input);
                    builder.setPositiveButton(R.string.print, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The dialog passed here is a fresh instance from builder.create(),
                            // not the one on screen; an AlertDialog button closes the shown dialog
                            // on its own.
                            onDialogPositiveClick(dialog, input.getText().toString(), selectedResponse, builder.create());
                        }
                    })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling reloads the list through the refresh button.
                                onDialogNegativeClick(dialog, builder.create());
                            }
                        });
                    // Get the AlertDialog from create()
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
            LinearLayout layout = new LinearLayout(ListActivity.this);
            layout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams personLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams orgLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            person.setLayoutParams(personLayout);
            organization.setLayoutParams(orgLayout);

            layout.addView(person);
            layout.addView(organization);
            if (alertDialog != null) {
                // The two buttons are stacked vertically as the dialog's content.
                alertDialog.setView(layout); // Adding both buttons to the dialog
                alertDialog.show();
            }

        } else
            printCard(selectedResponse);
    }

    /**
     * Stores the entered organization number as the customer id, then picks a print path by the
     * upload flag.
     */
    public void onDialogPositiveClick(DialogInterface dialog, String input, TransactionRequest selectedResponse, AlertDialog customerNoDialog) {
        // Байгууллагын дугаарыг хадгалаад хэвлэх
        customerNoDialog.hide();
        selectedResponse.setCustomerId(input);
        // These are reference comparisons on Byte objects. A flag other than 0 prints a copy, and
        // a 0 flag sends the trade to the server through printIt.
        if ((selectedResponse.getFlagUploaded() != Byte.valueOf("0"))) {
            printCopy(selectedResponse);
        } else if (selectedResponse.getFlagUploaded() != Byte.valueOf("1"))
            printIt(selectedResponse);
        else refreshButton.callOnClick();

    }

    /**
     * Cancel closes the prompt and reloads the list.
     */
    public void onDialogNegativeClick(DialogInterface dialog, AlertDialog alertDialog) {
        dialog.dismiss();
        alertDialog.hide();
        refreshButton.callOnClick();
    }

    /**
     * Asks for a phone number of up to 8 characters before a trade is sent to the server.
     */
    public void askPhone(final TransactionRequest selectedResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
        builder.setTitle("Утасны дугаар")
                .setCancelable(true);
        builder.setMessage("e-Barimt-н утасны дугаараа оруулна уу");
        final EditText input = new EditText(ListActivity.this);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        input.setLayoutParams(lp);
        builder.setView(input);
        builder.setPositiveButton(R.string.print, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Харилцагчийн гар утасны дугаар шалгах
                onPersonDialogPositiveClick(dialog, input.getText().toString(), selectedResponse, builder.create());
            }
        })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling reloads the list, in the same way as the organization prompt.
                        onPersonDialogNegativeClick(dialog, builder.create());
                    }
                });
        // Get the AlertDialog from create()
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Used for person customers: the customer id is cleared so that no organization line is
     * printed on the receipt.
     */
    public void printPerson(final TransactionRequest selectedResponse, AlertDialog alertDialog) {
        alertDialog.dismiss();
        alertDialog.hide();
        selectedResponse.setCustomerId(null);
        // Shows the trade's upload flag in the info text.
        selectedItem.setText(selectedResponse.getFlagUploaded().toString());
        // Same flag branch as printCard: a non-zero flag prints a copy, and a 0 flag asks for a
        // phone number first.
        if ((selectedResponse.getFlagUploaded() != Byte.valueOf("0"))) {
            printCopy(selectedResponse);
        } else if (selectedResponse.getFlagUploaded() != Byte.valueOf("1"))
            askPhone(selectedResponse);
        else refreshButton.callOnClick();
    }

    /**
     * Used for non-"noncard" payers, with no customer question asked.
     */
    public void printCard(TransactionRequest selectedResponse) {
        if ((selectedResponse.getFlagUploaded() != Byte.valueOf("0"))) {
            printCopy(selectedResponse);
        } else if (selectedResponse.getFlagUploaded() != Byte.valueOf("1"))
            askPhone(selectedResponse);
        else refreshButton.callOnClick();
    }

    public void onPersonDialogPositiveClick(DialogInterface dialog, String input, TransactionRequest selectedResponse, AlertDialog phoneDialog) {
        phoneDialog.hide();
        // An empty entry clears the info text and sets the fixed value "123" as the phone number;
        // otherwise the typed number is used.
        if (input.isEmpty()) {
            selectedItem.setText(input);
            selectedResponse.setEbarimtPhoneNo("123");
        } else
            selectedResponse.setEbarimtPhoneNo(input);
        // The trade goes to the server once the phone field is set.
        printIt(selectedResponse);

    }

    public void onPersonDialogNegativeClick(DialogInterface dialog, AlertDialog alertDialog) {
        dialog.dismiss();
        alertDialog.hide();
        refreshButton.callOnClick();
    }

    /**
     * Sends the selected trade to the main server and prints a receipt from the reply.
     */
    public void printIt(TransactionRequest selectedResponse) {

        // Battery, IMEI and temperature come from InfoService and are sent with the trade.
        selectedResponse.setBattery(info.getBattery());
        selectedResponse.setImei(info.getImeiCode());
        selectedResponse.setTemp(info.getTemp());
        // The flag is cleared before sending, so the request carries no upload flag.
        selectedResponse.setFlagUploaded(null);
        System.out.println("REAL");
        // Emptying the grid and disabling refresh stops another trade from being picked while the
        // request runs.
        itemList = new ArrayList<ListDto>();
        listAdapter = new ListAdapter(this, R.layout.list_view_item, itemList);
        viewList.setAdapter(listAdapter);
        refreshButton.setEnabled(false);
        selectedResponse.setOwnCode(db.getVariablesValueWhere("own_code"));
        String branchName = selectedResponse.getOwnCode();
        Double paidAmount = selectedResponse.getPaidAmount();
        // A dot decimal separator and at most two fraction digits are used, for example 12.345 is
        // formatted as "12.35".
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        StringBuilder serverAddress = new StringBuilder();
        serverAddress.append("http://");
        serverAddress.append((db.getVariablesValueWhere("server_address")) + ":");
        serverAddress.append((db.getVariablesValueWhere("server_port")) + "/");
        serverAddress.append((db.getVariablesValueWhere("project_name")) + "/");
        serverAddress.append((db.getVariablesValueWhere("api_path")) + "/");
        serverAddress.append("soTransaction");
        String url = String.valueOf(serverAddress);

        posService.doTransaction(url, selectedResponse)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<SodResponse<TransactionResult>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(ListActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    // On a network error the list is reloaded, which also re-enables the button
                    // once the reload finishes.
                    refreshButton.callOnClick();
                }

                @Override
                public void onNext(SodResponse<TransactionResult> posResponse) {

                    // Only a "SUCCESS" result prints; any other result shows the server message
                    // and reloads.
                    if ("SUCCESS".equals(posResponse.getResponseResultTypes())) {
                        Toast.makeText(ListActivity.this, R.string.successfully_transaction, Toast.LENGTH_SHORT).show();
                        try {
                            TransactionResult result = posResponse.getData();

                            JSONArray array = new JSONArray();
                            // A missing or empty branch name falls back to a fixed header line.
                            if (result.getBranchName() == null || result.getBranchName().isEmpty() || result.getBranchName().length() == 0) {
                                array.put(getJSONObject("     ЖИШЭЭ ТҮЛШ КОМПАНИ    "));
                            } else {
                                array.put(getJSONObject("                  " + result.getBranchName() + "         "));
                            }
                            array.put(getJSONObject("ТТД:                                                                 " + branchName));
                            // The dispenser id is split into the first three characters and
                            // everything from index 4 on, so "ABC-12" gives "ABC" and "12". An id
                            // shorter than 4 characters throws, which is caught below.
                            array.put(getJSONObject("Салбар:                                                                     " + result.getDispenserId().substring(0, 3)));
                            array.put(getJSONObject("Хошуу:                                                                     " + result.getDispenserId().substring(4, result.getDispenserId().length())));
                            if (result.getTtdt() != null) array.put(getJSONObject("ТТДТ:   " + result.getTtdt()));
                            array.put(getJSONObject("------------------------------------------------------------"));
                            array.put(getJSONObject("Бараа - " + result.getFuelName()));
                            array.put(getJSONObject("------------------------------------------------------------"));
                            array.put(getJSONObject("Т/Ш             НӨАТ              НЭГЖ ҮНЭ               НИЙТ"));
                            array.put(getJSONObject("------------------------------------------------------------"));

                            // Each amount is rounded to two decimals by df and parsed back to a
                            // Double, so 12.3 prints as 12.3 rather than 12.30.
                            array.put(getJSONObject(result.getFuelLitre() + "     |     " + Double.valueOf(df.format(result.getVat())) + "     |     " + Double.valueOf(df.format(result.getFuelUnitPrice())) + "      |      " + Double.valueOf(df.format(result.getTotalAmount()))));
                            array.put(getJSONObject("------------------------------------------------------------"));
                            array.put(getJSONObject("Төлсөн дүн:                                                   " + String.valueOf(paidAmount)));
                            // The card section is printed only when there is no organization
                            // register and the payer is a card user; when there is a register,
                            // only that number is printed.
                            if ((result.getBaiguullagaRegister()) == null) {
                                if (payer.getUserType().equals("card")) {
                                    array.put(getJSONObject("------------------------------------------------------------"));
                                    array.put(getJSONObject("                           КАРТ"));
                                    array.put(getJSONObject("------------------------------------------------------------"));
                                    array.put(getJSONObject("Хасалт:                                                             " + String.valueOf(result.getUsedAmount())));
                                    array.put(getJSONObject("Өмнөх үлдэгдэл:                                             " + result.getCardPreBalance()));
                                    array.put(getJSONObject("Эцсийн лдэгдэл:                                             " + result.getCardPostBalance()));
                                    array.put(getJSONObject("------------------------------------------------------------"));
                                }
                            } else
                                array.put(getJSONObject("Байгууллагын дугаар:                                 " + result.getBaiguullagaRegister()));

                            // The server's date is used when it is present; otherwise the current
                            // local time is printed as year-month-day hour:minute.
                            if (result.getDate() != null) {
                                array.put(getJSONObject("Цаг:                                                   " + result.getDate()));
                            } else {
                                array.put(getJSONObject("Цаг:                       " + String.format(Locale.ENGLISH, "%1$tY-%1$tm-%1$td %1$tH:%1$tM", new Date())));
                            }
                            array.put(getJSONObject("------------------------------------------------------------"));
                            if ((result.getMsg()) != null) {
                                array.put(getJSONObject("Бүртгэсэн дугаар: " + result.getMsg()));
                            }
                            if ((result.getLottery()) != null) {
                                array.put(getJSONObject("Сугалаа:                                                  " + result.getLottery()));
                            }
                            if ((result.getMoney()) != null) {
                                array.put(getJSONObject("Бүртгүүлэх дүн:                                             " + result.getMoney()));
                            }
                            // The QR code is a separate two-dimension element, unlike the text
                            // lines built by getJSONObject.
                            if (result.getQrCode() != null) {
                                JSONObject qrobject = new JSONObject();
                                qrobject.put("content-type", "two-dimension");
                                qrobject.put("content", result.getQrCode());
                                qrobject.put("size", "6");
                                qrobject.put("position", "center");
                                array.put(qrobject);
                            }
                            // Two blank lines are added at the end of the receipt.
                            array.put(getJSONObject("                                                         "));
                            array.put(getJSONObject("                                                         "));

                            TimerCountTools task = new TimerCountTools();
                            task.start();
                            // Print darkness, line spacing and font are set on the shared printer
                            // before each print.
                            ServiceManager.getInstence().getPrinter().setPrintGray(2000);
                            ServiceManager.getInstence().getPrinter().setLineSpace(1);
                            ServiceManager.getInstence().getPrinter().setPrintFont("Roboto-Regular.ttf");
                            JSONObject receipt = new JSONObject();
                            // The printer receives all receipt lines as one JSON object under the
                            // "spos" key.
                            receipt.put("spos", array);
                            ServiceManager.getInstence().getPrinter().print(receipt.toString(), null, new OnPrinterListener() {
                                @Override
                                public void onError(int error, final String detail) {
                                    // Printer callbacks use runOnUiThread for the Toast, because
                                    // they are not known to run on the main thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ListActivity.this, detail, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    // A print error still goes through onFinish, so the trade is
                                    // marked used even when printing fails.
                                    onFinish();
                                }

                                @Override
                                public void onFinish() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                    // Called from the printer callback, not from the UI thread.
                                    printed(selectedResponse);
                                }

                                @Override
                                public void onStart() {
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ListActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                            // Any failure while building or sending the receipt, including a short
                            // dispenser id, still closes the screen and marks the trade used.
                            finish();
                            printed(selectedResponse);
                        }
                    } else {
                        // getMessages() is dereferenced without a null check.
                        String error = posResponse.getMessages().getMessage();
                        Toast.makeText(ListActivity.this, error, Toast.LENGTH_SHORT).show();
                        refreshButton.callOnClick();
                    }
                }
            });
    }

    /**
     * Marks the trade as used on the local server by its flow number and returns to MainActivity.
     */
    public void printed(TransactionRequest selectedResponse) {

        StringBuilder serverAddress = new StringBuilder();
        serverAddress.append("http://");
        serverAddress.append((db.getVariablesValueWhere("local_address")) + ":");
        serverAddress.append((db.getVariablesValueWhere("local_port")) + "/");
        // Unlike onRefresh, a slash is added after local_path even when it is empty.
        serverAddress.append((db.getVariablesValueWhere("local_path")) + "/");
        serverAddress.append("setItUsed" + "/" + selectedResponse.getFlowNo());
        String url = String.valueOf(serverAddress);
        // The reply is ignored; only errors are shown.
        posService.doPrint(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<JsonArray>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(ListActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(JsonArray posResponse) {
                }
            });

        // MainActivity is started right away and does not wait for the local server to reply.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);


    }

    /**
     * Prints a receipt from the trade's own fields without contacting any server, for trades whose
     * flag is not 0.
     */
    public void printCopy(TransactionRequest selectedResponse) {
        System.out.println("COPY");
        // The grid is emptied and refresh disabled, in the same way as printIt.
        itemList = new ArrayList<ListDto>();
        listAdapter = new ListAdapter(this, R.layout.list_view_item, itemList);
        viewList.setAdapter(listAdapter);
        refreshButton.setEnabled(false);
        selectedResponse.setOwnCode(db.getVariablesValueWhere("own_code"));
        String branchName = selectedResponse.getOwnCode();
        Double paidAmount = selectedResponse.getPaidAmount();
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        try {
            Double totalWithTax;
            JSONArray array = new JSONArray();
            if (selectedResponse.getBranchName() == null || selectedResponse.getBranchName().isEmpty() || selectedResponse.getBranchName().length() == 0) {
                array.put(getJSONObject("     ЖИШЭЭ ТҮЛШ КОМПАНИ    "));
            } else {
                array.put(getJSONObject("                  " + selectedResponse.getBranchName() + "         "));
            }
            array.put(getJSONObject("ТТД:                                                                 " + branchName));
            array.put(getJSONObject("------------------------------------------------------------"));
            array.put(getJSONObject("Бараа - " + selectedResponse.getOilName()));
            array.put(getJSONObject("------------------------------------------------------------"));
            array.put(getJSONObject("Т/Ш             НӨАТ              НЭГЖ ҮНЭ               НИЙТ"));
            array.put(getJSONObject("------------------------------------------------------------"));
            // Дүнгээс 10% НӨАТ-ыг салгаж тооцох
            totalWithTax = Double.valueOf(df.format(selectedResponse.getMoney()));
            // VAT is taken as 10% included in the total. For 11000 money, the amount without tax
            // is 10000 and the tax is 1000.
            Double totalWithoutTax = Double.valueOf(df.format(selectedResponse.getMoney())) / 1.1;
            Double tax = totalWithTax - totalWithoutTax;
            // The unit price excluding tax uses the same divisor, so a price of 2200 becomes 2000.
            Double priceWithoutTax = Double.valueOf(df.format(selectedResponse.getPrice())) / 1.1;
            // Always two decimals, so 10000.000000000002 from the division prints as "10000.00".
            DecimalFormat df2 = new DecimalFormat("0.00");

            array.put(getJSONObject(selectedResponse.getQty() + "     |     "
                + df2.format(tax)
                + "     |     " + df2.format(priceWithoutTax)
                + "      |      " + df2.format(totalWithoutTax)));
            array.put(getJSONObject("------------------------------------------------------------"));
            array.put(getJSONObject("Төлсөн дүн:                                                   " + String.valueOf(paidAmount)));

            // The organization number is printed only when prompted for one; printPerson clears
            // it.
            if (selectedResponse.getCustomerId() != null)
                array.put(getJSONObject("Байгууллагын дугаар:                                 " + selectedResponse.getCustomerId()));

            // Copies always use the current time, since this trade has no server date.
            array.put(getJSONObject("Цаг:                                                   " + String.format(Locale.ENGLISH, "%1$tY-%1$tm-%1$td %1$tH:%1$tM", new Date())));

            array.put(getJSONObject("------------------------------------------------------------"));
            array.put(getJSONObject("                                                         "));
            array.put(getJSONObject("                                                         "));

            TimerCountTools task = new TimerCountTools();
            task.start();
            ServiceManager.getInstence().getPrinter().setPrintGray(2000);
            ServiceManager.getInstence().getPrinter().setLineSpace(1);
            ServiceManager.getInstence().getPrinter().setPrintFont("Roboto-Regular.ttf");
            JSONObject receipt = new JSONObject();
            receipt.put("spos", array);
            ServiceManager.getInstence().getPrinter().print(receipt.toString(), null, new OnPrinterListener() {
                // Print errors are ignored here, so the screen stays open with an empty list and
                // the refresh button disabled.
                @Override
                public void onError(int error, String detail) {
                }

                // A finished copy does not call printed, so the trade is not marked used on the
                // local server.
                @Override
                public void onFinish() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                    Intent intent = new Intent(ListActivity.this, MainActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onStart() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps one receipt line in the printer's text element format: normal size, left aligned, no
     * offset, bold or italic.
     */
    private static JSONObject getJSONObject(String text) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("content-type", "txt");
            obj.put("content", text);
            obj.put("size", "1");
            obj.put("position", "left");
            obj.put("offset", "0");
            obj.put("bold", "0");
            obj.put("italic", "0");
            obj.put("height", "-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent,
                               View v, int position, long id) {
        // Reads the fuel name of the adapter row at the selected position.
        selectedItem.setText(listAdapter.getItem(position).getFuelName());
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // Clears the info text when nothing is selected.
        selectedItem.setText(R.string.empty);
    }

    /**
     * super is not called, so Back always goes to MainActivity instead of simply closing this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity instance is reused and the
        // activities above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Reads the sticky battery broadcast and returns the charge as a whole percent; for example,
     * level 45 with scale 100 gives 45.
     */
    private int getBattery() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = this.registerReceiver(null, ifilter);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        float batteryPct = ((float) level / (float) scale);
        // Casting to int truncates, so 0.459 becomes 45.
        return (int) (batteryPct * 100);
    }

}
