/*
 * Keeps a small SQLite shop table with one row per item: an id, a name, a purchase count and a
 * lock flag stored as text. onCreate builds the table and seeds four locked items with ids 1 to 4.
 * onUpgrade drops and rebuilds the table, so raising version resets every stored purchase.
 * purchase writes to a row by id, while numberOfLives and isPurchased each query one column of a
 * row.
 */
package com.caldaro.nightmaredefender.ztest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MonsterTapDatabase extends SQLiteOpenHelper {

	static final String dbName = "MonsterTapDb";
	static final String tTableName = "Shop";

	// fields
	static final String fItemID = "ItemID";
	static final String fItemName = "ItemName";
	static final String fItemNumberOfPurchases = "NumberOfPurchases";
	static final String fItemIsLocked = "IsItemLocked";

	/**
	 * This number is passed to SQLiteOpenHelper; a database created under a lower number is
	 * rebuilt through onUpgrade the next time it is opened.
	 */
	static final int version = 1;

	public MonsterTapDatabase(Context context) {
		super(context, dbName, null, version);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Create the table

		db.execSQL("CREATE TABLE IF NOT EXISTS " + tTableName + " (" + fItemID
				+ " INTEGER PRIMARY KEY , " + fItemName + " TEXT , "
				+ fItemNumberOfPurchases + " INT, " + fItemIsLocked + " TEXT)");
		// One ContentValues is reused for all four inserts. Every put overwrites the same four
		// keys, so no value carries over from one row into the next.
		ContentValues cv = new ContentValues();
		cv.put(fItemID, 1);
		cv.put(fItemName, "Lives");
		cv.put(fItemNumberOfPurchases, 0);
		cv.put(fItemIsLocked, "true");
		// Explicit ids go into the INTEGER PRIMARY KEY column, so the rows get exactly ids 1 to 4.
		db.insert(tTableName, null, cv);
		cv.put(fItemID, 2);
		cv.put(fItemName, "Hardmode");
		cv.put(fItemNumberOfPurchases, 0);
		cv.put(fItemIsLocked, "true");
		db.insert(tTableName, null, cv);
		cv.put(fItemID, 3);
		cv.put(fItemName, "Reversed");
		cv.put(fItemNumberOfPurchases, 0);
		cv.put(fItemIsLocked, "true");
		db.insert(tTableName, null, cv);
		cv.put(fItemID, 4);
		cv.put(fItemName, "Reversed Hardmode");
		cv.put(fItemNumberOfPurchases, 0);
		cv.put(fItemIsLocked, "true");
		db.insert(tTableName, null, cv);
		
			
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops the table with all purchase data before onCreate reseeds the defaults.
		db.execSQL("DROP TABLE IF EXISTS " + tTableName);
		this.onCreate(db);
	}

	
	public void purchase(int ID) {
		SQLiteDatabase myDB = this.getReadableDatabase();
		ContentValues cv = new ContentValues();
		if (ID == 1) {
		String[] mySearch = { String.valueOf(ID) };
		Cursor myCursor = myDB.rawQuery("SELECT " + fItemNumberOfPurchases
				+ " FROM " + tTableName + " WHERE " + fItemID + "=?", mySearch);
		myCursor.moveToFirst();
		int index = myCursor.getColumnIndex(fItemNumberOfPurchases);
		Log.d("trabf", "index = " + index);
		if (index < 5) {
			
			cv.put(fItemNumberOfPurchases, index);
			myDB.update(tTableName, cv, fItemID + "=?",
					new String[] { String.valueOf(ID) });
		} else {
			cv.put(fItemIsLocked, false);
			myDB.update(tTableName, cv, fItemID + "=?",
					new String[] { String.valueOf(ID) });
		}
		myCursor.close();
	}

		else {
			// Every id other than 1 is marked unlocked with a purchase count of 1 in a single
			// update; an id with no row updates nothing.
			cv.put(fItemIsLocked, false);
			cv.put(fItemNumberOfPurchases, 1);
			myDB.update(tTableName, cv, fItemID + "=?",
					new String[] { String.valueOf(ID) });
		}
		
		myDB.close();
	}

	public int numberOfLives(){
		int ID= 1;
		SQLiteDatabase myDB = this.getReadableDatabase();
		String [] mySearch ={String.valueOf(ID)};
		Cursor myCursor = myDB.rawQuery("SELECT " + fItemNumberOfPurchases
				+ " FROM " + tTableName + " WHERE " + fItemID + "=?", mySearch);
		myCursor.moveToFirst();
		int index = myCursor.getColumnIndex(fItemNumberOfPurchases);
		myCursor.close();
		return index;
	}
	
	/**
	 * Returns the stored IsItemLocked text, so a freshly seeded item answers "true". An id with no
	 * row leaves the cursor unpositioned, and getString then throws.
	 */
	public String isPurchased(int ID) {
		SQLiteDatabase myDB = this.getReadableDatabase();
		String[] mySearch = { String.valueOf(ID) };
		Cursor myCursor = myDB.rawQuery("SELECT " + fItemIsLocked + " FROM "
				+ tTableName + " WHERE " + fItemID + "=?", mySearch);
		myCursor.moveToFirst();
		int index = myCursor.getColumnIndex(fItemIsLocked);
		String myAnswer = myCursor.getString(index);
		myCursor.close();
		return myAnswer;
	}

}
