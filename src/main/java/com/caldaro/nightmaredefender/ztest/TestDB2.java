/*
 * Keeps one row per name in a Shop table, holding a number, a lives count and three mode values as
 * integers. writeShopObjectToDatabase looks the name up with getShopObject. If a row comes back it
 * calls updateShopTable, and otherwise insertShopEntry, so it acts as an upsert keyed on the text
 * primary key. onCreate builds the table and seeds one row, and onUpgrade drops the table and
 * calls onCreate, resetting stored rows to that seed.
 */
package com.caldaro.nightmaredefender.ztest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TestDB2 extends SQLiteOpenHelper {

    // basic database variables
    private static final int dataBaseVersion = 2;
    private static final String NAME = "game";

    // table name
    public static final String SHOP_TABLE = "Shop";

    // table column names
    public static final String KEY_NAME = "name";
    public static final String KEY_NUMBER = "number";
    public static final String KEY_LIVES = "lives";
    public static final String KEY_HARDMODE = "hardmode";
    public static final String KEY_REVERSEMODE = "reversemode";
    public static final String KEY_REVERSEHARDMODE = "reverse_hardmode";

    /**
     * The column order here sets positions 0 to 5, which getShopObject reads by index; reordering
     * or inserting a column changes which field each index maps to.
     */
    public static final String CREATE_OPTION_TABLE = "CREATE TABLE IF NOT EXISTS " + SHOP_TABLE
            +  " (" + KEY_NAME + " TEXT PRIMARY KEY, " + KEY_NUMBER + " INTEGER,"
            + KEY_LIVES + " INTEGER,"
            + KEY_HARDMODE + " INTEGER,"
            + KEY_REVERSEMODE + " INTEGER,"
            + KEY_REVERSEHARDMODE + " INTEGER)";

    public TestDB2(Context context) {
        super(context, NAME, null, dataBaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ContentValues cv = new ContentValues();

        db.execSQL(CREATE_OPTION_TABLE);
        cv.put(KEY_NAME, "Hans");
        cv.put(KEY_NUMBER, 1);
        cv.put(KEY_LIVES, 10);
        cv.put(KEY_HARDMODE, 1);
        cv.put(KEY_REVERSEMODE, 0);
        cv.put(KEY_REVERSEHARDMODE, 1);

        db.insert(SHOP_TABLE, null, cv);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + SHOP_TABLE);
        onCreate(db);
    }

    public void writeShopObjectToDatabase(ShopObject shopObject) {

        // A null result means no row has this name, which picks the insert branch; a found row
        // picks update, so this path never creates a second row for one name.
        ShopObject shopObjectFromDatabase = getShopObject(shopObject.getName());

        if (shopObjectFromDatabase != null) {
            updateShopTable(shopObject.getName(), shopObject.getNumber(),
                    shopObject.getLives(), shopObject.getHardmode(),
                    shopObject.getReverseMode(), shopObject.getReverseHardMode());
        }else {
            insertShopEntry(shopObject.getName(), shopObject.getNumber(),
                    shopObject.getLives(), shopObject.getHardmode(),
                    shopObject.getReverseMode(), shopObject.getReverseHardMode());
        }

    }

    public void updateShopTable(String name, int number, int lives, int hardmode, int reversemode,
                                int reverseHardmode){

        SQLiteDatabase db= this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(KEY_NAME, name);
        cv.put(KEY_NUMBER, number);
        cv.put(KEY_LIVES, lives);
        cv.put(KEY_HARDMODE, hardmode);
        cv.put(KEY_REVERSEMODE, reversemode);
        cv.put(KEY_REVERSEHARDMODE, reverseHardmode);

        // Matches on the name primary key and writes the name back unchanged; if the name is
        // absent, no row is touched, so a new name needs insertShopEntry.
        db.update(SHOP_TABLE, cv, KEY_NAME + "= ?", new String[]{name});
        db.close();

    }

    public void insertShopEntry(String name, int number, int lives, int hardmode, int reversemode,
                                int reverseHardmode){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(KEY_NAME, name);
        cv.put(KEY_NUMBER, number);
        cv.put(KEY_LIVES, lives);
        cv.put(KEY_HARDMODE, hardmode);
        cv.put(KEY_REVERSEMODE, reversemode);
        cv.put(KEY_REVERSEHARDMODE, reverseHardmode);

        // Inserting a name that already exists breaks the primary key constraint;
        // SQLiteDatabase.insert then returns -1 instead of throwing and leaves the existing row as
        // it was.
        db.insert(SHOP_TABLE, null, cv);
        db.close();

    }

    public ShopObject getShopObject(String name) {

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM " + SHOP_TABLE + " WHERE "
                + KEY_NAME + " = ?";

        Cursor cursor = db.rawQuery(selectQuery, new String[] {name});

        ShopObject shopObject = null;

        if(cursor != null){
            // With no match, moveToFirst fails and getCount is 0, so the method returns null;
            // otherwise it reads the first row.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                // Columns are read by position in table order and parsed from text; for the seed
                // row, number "1" becomes 1 and lives "10" becomes 10.
                shopObject = new ShopObject(cursor.getString(0),
                        Integer.parseInt(cursor.getString(1)),
                        Integer.parseInt(cursor.getString(2)),
                        Integer.parseInt(cursor.getString(3)),
                        Integer.parseInt(cursor.getString(4)),
                        Integer.parseInt(cursor.getString(5)));
            }
        }
        cursor.close();
        return shopObject;
    }

}
