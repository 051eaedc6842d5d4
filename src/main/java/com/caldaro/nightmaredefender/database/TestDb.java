/*
 * Keeps a one-table SQLite database, "myDB", whose GTML rows each hold a question text, three
 * choice texts and an answer text keyed by an integer ID. Creation seeds a single row, and
 * getQuestionID looks up the question text for an ID.
 */
package com.caldaro.nightmaredefender.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TestDb extends SQLiteOpenHelper {

    private static final String dbName = "myDB";
    private static final int dbVersion = 1;


    public static final String tGTML = "GTML";
    public static final String fQuestion ="question";
    public static final String fChoiceA ="A";
    public static final String fChoiceB ="B";
    public static final String fChoiceC ="C";
    public static final String fAns ="ans";
    public static final String fGTML_ID = "ID";

    public TestDb(Context context) {
        super(context, dbName, null, dbVersion);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this after its drop without error, and ID as INTEGER
        // PRIMARY KEY makes it the row key that the lookup matches.
        String CommandCreateGTML = "CREATE TABLE IF NOT EXISTS " + tGTML + " (" + fGTML_ID   + " INTEGER PRIMARY KEY , "
                +fQuestion + " TEXT , " + fChoiceA + " TEXT , " + fChoiceB + " TEXT , "
                + fChoiceC + " TEXT , " + fAns + " TEXT)";
        db.execSQL(CommandCreateGTML);

        // ID 0 is the only row seeded, so it is the only id getQuestionID can find on a fresh
        // database; any other id gives null.
        ContentValues cv = new ContentValues();
        cv.put(fGTML_ID,0);
        cv.put(fQuestion,"resourcesManager.questionTextureRegion");
        cv.put(fChoiceA,"resourcesManger.choiceATExtureRegion");
        cv.put(fChoiceB,"resourcesManger.choiceBTExtureRegion");
        cv.put(fChoiceC,"resourcesManger.choiceCTExtureRegion");
        cv.put(fAns,"resourcesManger.choiceATExtureRegion");
        db.insert(tGTML,null,cv);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Dropping and recreating resets the table to the single seeded row, discarding any other
        // rows.
        db.execSQL("DROP TABLE IF EXISTS " + tGTML);
        onCreate(db);
    }

    public String getQuestionID (int ID){
        SQLiteDatabase myDB = this.getReadableDatabase();
        String []mySearch = {String.valueOf(ID)};
        String myCommand = "SELECT " +fQuestion+" FROM " +tGTML +" WHERE "+ fGTML_ID +" =? ";
        Cursor myCursor = myDB.rawQuery(myCommand, mySearch);
        // If no row matches the id, the result is null. The cursor is closed either way.
        try {
            if (!myCursor.moveToFirst()) {
                return null;
            }
            // Only the question column is selected, so its index is 0; looking it up by name gives
            // the same result.
            int PunkteIndex = myCursor.getColumnIndex(fQuestion);
            String myAnswer = myCursor.getString(PunkteIndex);
            return myAnswer;
        } finally {
            myCursor.close();
        }
    }

}
