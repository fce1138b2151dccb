/*
 * Manages a local SQLite database with three text-only tables: name/value settings, the dispenser
 * list, and records of flow numbers printed with their month and day. The public key constants are
 * the name values that callers pass to get and update settings. Defaults are written only when the
 * tables are created, and a version upgrade drops all three tables and recreates them, so stored
 * edits reset to defaults. Most methods print and swallow exceptions and return a fallback ("",
 * true/false or a partial list). insertPrintedBarimt lets them propagate, and insert only reports
 * failure as -1.
 */
package mn.sodmng.view.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mn.sodmng.model.Dispenser;

public class DbHelper extends SQLiteOpenHelper {
    /**
     * These private names are table and column identifiers used when building SQL; the public
     * constants further down are row keys stored in the name column.
     */
    private static final String DATABASE_NAME = "sodposdb";
    private static final String DISPENSER_TABLE = "dispensers";
    private static final String PRINTED_TABLE = "printed";
    private static final String CONSTANT_TABLE = "variables";
    private static final String DIS_ID = "dispenser_id";
    private static final String DIS_NAME = "display_name";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_VALUE = "value";
    private static final String PRINTED_FLOW_NO = "flow_no";
    private static final String PRINTED_MONTH = "month";
    private static final String PRINTED_DAY = "day";
    public static final String LOCAL_ADDRESS = "local_address";
    public static final String LOCAL_PORT = "local_port";
    public static final String LOCAL_PATH = "local_path";
    public static final String SERVER_ADDRESS = "server_address";
    public static final String SERVER_PORT = "server_port";
    public static final String PROJECT_NAME = "project_name";
    public static final String API_PATH = "api_path";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String OWN_CODE = "own_code";
    public static final String SECURE_PASSWORD = "secure_password";
    public static final String BRANCH_ID = "branch_id";
    public static final String SUPER_CARD_NO = "super_id";
    public static final String MINUT = "trade_minut";

    public DbHelper(Context context) {
        // Schema version 5; any higher number passed here makes SQLiteOpenHelper call onUpgrade on
        // existing installs.
        super(context, DATABASE_NAME, null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The tables have no primary key or unique constraint, so lookups by name or flow number
        // act on the first matching row the query returns.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DISPENSER_TABLE + "(" + DIS_ID + " text," + DIS_NAME + " text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + CONSTANT_TABLE + "(" + COLUMN_NAME + " text," + COLUMN_VALUE + " text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + PRINTED_TABLE + "(" + PRINTED_FLOW_NO + " text," + PRINTED_MONTH + " text," + PRINTED_DAY + " text)");
        // Seeding happens inside onCreate, so it runs on first creation and again after every
        // upgrade.
        insertDefaultValues(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped whatever oldVersion is, so printed records, dispensers and edited
        // settings are all lost before the defaults are reseeded.
        db.execSQL("DROP TABLE IF EXISTS " + DISPENSER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CONSTANT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + PRINTED_TABLE);
        onCreate(db);
    }

    /**
     * Writes one row per key, each with its own insert call; insert reports failure by returning
     * -1, which is not checked here, so a failed row simply leaves that key absent and its reads
     * return "".
     */
    private void insertDefaultValues(SQLiteDatabase db) {
        ContentValues branchId = new ContentValues();
        branchId.put(COLUMN_NAME, BRANCH_ID);
        branchId.put(COLUMN_VALUE, "00000043");
        db.insert(CONSTANT_TABLE, null, branchId);

        ContentValues ownCode = new ContentValues();
        ownCode.put(COLUMN_NAME, OWN_CODE);
        ownCode.put(COLUMN_VALUE, "2477739");
        db.insert(CONSTANT_TABLE, null, ownCode);

        ContentValues superId = new ContentValues();
        superId.put(COLUMN_NAME, SUPER_CARD_NO);
        superId.put(COLUMN_VALUE, "0");
        db.insert(CONSTANT_TABLE, null, superId);

        ContentValues localAddress = new ContentValues();
        localAddress.put(COLUMN_NAME, LOCAL_ADDRESS);
        localAddress.put(COLUMN_VALUE, "192.168.43.2");
        db.insert(CONSTANT_TABLE, null, localAddress);

        ContentValues localPort = new ContentValues();
        localPort.put(COLUMN_NAME, LOCAL_PORT);
        localPort.put(COLUMN_VALUE, "8080");
        db.insert(CONSTANT_TABLE, null, localPort);

        ContentValues localPath = new ContentValues();
        localPath.put(COLUMN_NAME, LOCAL_PATH);
        localPath.put(COLUMN_VALUE, "sodservice");
        db.insert(CONSTANT_TABLE, null, localPath);

        ContentValues serverAddress = new ContentValues();
        serverAddress.put(COLUMN_NAME, SERVER_ADDRESS);
        serverAddress.put(COLUMN_VALUE, "192.168.20.214");
        db.insert(CONSTANT_TABLE, null, serverAddress);

        ContentValues serverPort = new ContentValues();
        serverPort.put(COLUMN_NAME,SERVER_PORT);
        serverPort.put(COLUMN_VALUE, "8081");
        db.insert(CONSTANT_TABLE, null, serverPort);

        ContentValues projectName = new ContentValues();
        projectName.put(COLUMN_NAME,PROJECT_NAME);
        projectName.put(COLUMN_VALUE, "sc");
        db.insert(CONSTANT_TABLE, null, projectName);

        ContentValues apiPath = new ContentValues();
        apiPath.put(COLUMN_NAME,API_PATH);
        apiPath.put(COLUMN_VALUE, "rest");
        db.insert(CONSTANT_TABLE, null, apiPath);

        ContentValues latitude = new ContentValues();
        latitude.put(COLUMN_NAME, LATITUDE);
        latitude.put(COLUMN_VALUE, "0");
        db.insert(CONSTANT_TABLE, null, latitude);

        ContentValues longitude = new ContentValues();
        longitude.put(COLUMN_NAME, LONGITUDE);
        longitude.put(COLUMN_VALUE, "0");
        db.insert(CONSTANT_TABLE, null, longitude);

        ContentValues securePassword = new ContentValues();
        securePassword.put(COLUMN_NAME, SECURE_PASSWORD);
        securePassword.put(COLUMN_VALUE, "12345");
        db.insert(CONSTANT_TABLE, null, securePassword);

        ContentValues minut = new ContentValues();
        minut.put(COLUMN_NAME, MINUT);
        minut.put(COLUMN_VALUE, "30");
        db.insert(CONSTANT_TABLE, null, minut);
    }

    /**
     * Matches rows by name and rewrites both columns, with name keeping its value. The row count
     * from update is not checked, so an unknown key changes nothing and still returns true; false
     * means only that an exception occurred.
     */
    public boolean updateVariablesValueWhere(String name, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean result = true;
        try {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_NAME, name);
            cv.put(COLUMN_VALUE, value);
            db.update(CONSTANT_TABLE, cv, COLUMN_NAME + "=?",
                    new String[]{name});
        } catch (Exception e) {
            System.out.println("Err" + e);
            result = false;
        }
        return result;
    }


    /**
     * Returns the value of the first row whose name matches, or "" if no row matches or the query
     * throws.
     */
    public String getVariablesValueWhere(String name) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = new String[]{COLUMN_NAME, COLUMN_VALUE};
        String selection = COLUMN_NAME + "=?";
        String[] selectionArgs = new String[]{name};
        String result = "";
        try {
            Cursor cursor = db.query(CONSTANT_TABLE, columns, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_VALUE));
            }
            cursor.close();
        } catch (Exception e) {
            System.out.println("Err" + e);
        }
        return result;
    }
    /**
     * True only if the first record for flowNo has today's month and day as two-digit strings from
     * "MM" and "dd". For a record stored as "03"/"07", the call returns true on 7 March and false
     * on 8 March. The year is not stored, so the same date a year later still matches.
     * insertPrintedBarimt callers must use the same two-digit format.
     */
    public boolean isPrintedBarimt(String flowNo){
        Date date = new Date();
        String day=(String) DateFormat.format("dd",date);
        String month=(String) DateFormat.format("MM",date);
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns=new String[]{PRINTED_FLOW_NO,PRINTED_MONTH,PRINTED_DAY};
        String selection = PRINTED_FLOW_NO + "=?";
        String[] selectionArgs = new String[]{flowNo};
        boolean result=false;
        try {
            Cursor cursor = db.query(PRINTED_TABLE, columns, selection, selectionArgs, null, null, null);
            if(cursor.moveToFirst()){
                String getMonth=cursor.getString(cursor.getColumnIndexOrThrow(PRINTED_MONTH));
                String getDay=cursor.getString(cursor.getColumnIndexOrThrow(PRINTED_DAY));
                if(getMonth.equals(month) && getDay.equals(day)){
                    result= true;
                }else{
                    result= false;
                    // A record from a different day is deleted here, along with any other rows for
                    // that flow number, so the next check starts clean.
                    deleteYesterdayBarimt(flowNo);
                }
            }
            cursor.close();

        }catch (Exception e){
            System.out.println("Err" + e);
        }
        return result;
    }
    /**
     * Removes every row for the flow number. Errors are printed, not rethrown, so the caller
     * cannot tell whether the delete happened.
     */
    public void deleteYesterdayBarimt(String flowNo){
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.delete(PRINTED_TABLE, PRINTED_FLOW_NO + "=?", new String[]{flowNo});
        } catch (Exception e) {
            System.out.println("Err" + e);
        }
    }
    /**
     * Adds a row without checking for an existing one for this flow number. The caller supplies
     * month and day, and isPrintedBarimt only matches them if they are zero-padded two-digit
     * strings.
     */
    public void insertPrintedBarimt(String flowNo,String month,String day){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PRINTED_FLOW_NO,flowNo);
        values.put(PRINTED_MONTH,month);
        values.put(PRINTED_DAY,day);
        db.insert(PRINTED_TABLE,null,values);
    }
    /**
     * Replaces the whole dispenser list by dropping and recreating the table, then inserting in
     * list order. An empty list leaves the table empty, and a null list throws after the table has
     * already been cleared.
     */
    public void insertDispensers(List<Dispenser> dispensers){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + DISPENSER_TABLE);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DISPENSER_TABLE + "(" + DIS_ID + " text," + DIS_NAME + " text)");
        for (Dispenser dispenser:dispensers){
            ContentValues cv = new ContentValues();
            cv.put(DIS_ID, dispenser.getDispenserId());
            cv.put(DIS_NAME, dispenser.getDisplayName());
            db.insert(DISPENSER_TABLE, null, cv);
        }
    }
    /**
     * Returns all dispensers in the order the query yields them. If the query or a read throws,
     * the rows collected so far are returned, and an empty list means either no rows or an early
     * failure.
     */
    public List<Dispenser> getDispenser() {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = new String[]{DIS_ID, DIS_NAME};
        List<Dispenser> dispensers = new ArrayList<Dispenser>();
        Cursor cursor;
        try {
            cursor = db.query(DISPENSER_TABLE, columns, null, null, null, null, null);

            while (cursor.moveToNext()) {
                String dispenserId = cursor.getString(cursor.getColumnIndexOrThrow(DIS_ID));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(DIS_NAME));
                Dispenser dis = new Dispenser();
                dis.setDispenserId(dispenserId);
                dis.setDisplayName(displayName);
                dispensers.add(dis);
            }
            cursor.close();
        } catch (Exception e) {

        }
        return dispensers;
    }
}
