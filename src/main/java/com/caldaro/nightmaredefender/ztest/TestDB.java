/*
 * Stores two text flags in an SQLite database: a sound switch in a one-row option table, and
 * answered markers keyed by id in a Color table. onCreate builds both tables and seeds each with a
 * row whose id is 0, and onUpgrade drops and rebuilds them. Each reader opens a readable database
 * and reads the first row of its query. Each writer updates rows by id, so only rows that already
 * exist can change.
 */
package com.caldaro.nightmaredefender.ztest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TestDB extends SQLiteOpenHelper {

    // basic database variables
    private static final int dbVersion = 2;
    private static final String dbName = "myDB";

    public static final String option_id = "option_id";
    public static final String isOn = "isOn";

    // color table
    public static final String table_ThatColorIs = "Color";
    public static final String fThatColorIs_ID = "color_id";
    public static final String fColor_isAnswered = "isAnswered";


    // option table and creation strings
    public static final String tOption = "option_table";
    public static final String CREATE_ThatColorIs_TABLE = "CREATE TABLE IF NOT EXISTS " + table_ThatColorIs
            +  " (" + fThatColorIs_ID + " INTEGER PRIMARY KEY, " + fColor_isAnswered + " TEXT)";

    public static final String CREATE_OPTION_TABLE = "CREATE TABLE IF NOT EXISTS " + tOption
            +  " (" + option_id + " INTEGER PRIMARY KEY, " + isOn + " TEXT)";

    /**
     * The version is passed to the framework; raising it above the version stored on the device
     * makes the framework call onUpgrade, which wipes both tables.
     */
    public TestDB(Context context) {
        super(context, dbName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ContentValues cv = new ContentValues();

        db.execSQL(CREATE_OPTION_TABLE);
        cv.put(option_id, 0);
        cv.put(isOn, "true");

        // The seeded option row with id 0 is the only row that isSoundOn reads and updateSound
        // changes; without it, both have no row to work on.
        db.insert(tOption, null, cv);

        ContentValues cv2 = new ContentValues();

        db.execSQL(CREATE_ThatColorIs_TABLE);
        cv2.put(fThatColorIs_ID, 0);
        cv2.put(fColor_isAnswered, "false");

        // Seeds id 0 as "false"; updateThatColorIs can change only ids that were inserted, such as
        // this one.
        db.insert(table_ThatColorIs, null, cv2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Both tables are dropped, so every stored flag goes back to its seed value once onCreate
        // runs again.
        db.execSQL("DROP TABLE IF EXISTS " + table_ThatColorIs);
        db.execSQL("DROP TABLE IF EXISTS " + tOption);
        onCreate(db);

    }



    public void updateThatColorIs(int ID, String answered){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(fThatColorIs_ID, String.valueOf(ID));
        cv.put(fColor_isAnswered, answered);

        // The update matches on id and writes the same id back, so the key does not change; if no
        // row has that id, nothing is written.
        db.update(table_ThatColorIs, cv, fThatColorIs_ID + "= ?", new String[]{String.valueOf(ID)});
        db.close();

    }



    public String isAnswered(int ID){
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.rawQuery("SELECT isAnswered FROM Color WHERE color_id = ?",new String[] {String.valueOf(ID)});

        // If no row has the id, moveToFirst returns false and getString throws, so callers must
        // pass an id that exists, such as 0.
        c.moveToFirst();
        int i = c.getColumnIndex("isAnswered");
        String myReturn = c.getString(i);
        c.close();

        return myReturn;

    }

    public int getAnsweredCount() {

        // Select All Query
        String countQuery = "SELECT  * FROM " + table_ThatColorIs;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        // Counts every row in Color whatever its isAnswered value; with only the seed row, this
        // returns 1.
        int amount = cursor.getCount();
        cursor.close();

        return amount;
    }


    //********************************************************************************
    //********************************************************************************
    //********************************sound table*****************************************
    //********************************************************************************
    //********************************************************************************



    public String isSoundOn(){
        SQLiteDatabase db = this.getReadableDatabase();

        // Reads the id-0 row seeded by onCreate; the value comes back as stored text, "true" just
        // after creation.
        Cursor c = db.rawQuery("SELECT isOn FROM option_table WHERE option_id = 0",null);

        c.moveToFirst();
        int i = c.getColumnIndex("isOn");
        String myReturn = c.getString(i);
        c.close();

        return myReturn;

    }

    public void updateSound(String isOn) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        // The class name is needed here because the parameter isOn hides the column-name constant
        // of the same name.
        cv.put(TestDB.isOn, isOn);

        db.update(tOption, cv, option_id + " = 0", null);

    }


}
