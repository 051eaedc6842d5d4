/*
 * Stores game save slots in an SQLite database named "slots" through Android's SQLiteOpenHelper,
 * using four tables: one row per save slot (stage, level, experience, gold, bow, total
 * experience), plus per-slot attribute values, equipped items and named timestamps, each tied to
 * its slot by slot_id. Callers create rows with the add methods and change them with the update
 * methods. Only writeDateObject checks for an existing row first: the other inserts do not replace
 * and the updates do not insert, so a caller must know whether a row already exists. Timestamps
 * are produced and compared inside SQLite in its UTC text form, through getCurrentDate,
 * writeDateObject and hasTimePassedSinceDate.
 */
package com.caldaro.nightmaredefender.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.attributes.AttributeCreator;

import java.util.ArrayList;
import java.util.List;

public class SaveSlotsDataBase extends SQLiteOpenHelper {
    private static final String TABLE_ATTRIBUTES = "attributes";
    private static final String KEY_ATTRIBUTE_VALUE = "attribute_value";
    private static final String KEY_ATTRIBUTE_ID = "attribute_id";
    private static final String KEY_SLOT_ID = "slot_id";
    private static final String KEY_LEVELID = "_id";

    // Worlds table name
    private static final String TABLE_WORLDS = "worlds";
    private static final String KEY_WORLDID = "_idWorld";
    private static final String KEY_LEVEL_SOLVED = "solved";
    private static final String KEY_WELTNAME = "weltName";

    // Levels Table Columns names
    private static final String TABLE_LEVELS = "levels";
    private static final String KEY_LEVELNAME = "levelName";
    private static final String KEY_STAGE = "stage";

    private static final String KEY_AUTOR = "autor";

    // date Table Columns names
    private static final String TABLE_DATE = "dates";
    private static final String KEY_DATE_ID = "datum_id";
    private static final String KEY_DATE = "datum";
    private static final String TABLE_SAVE_SLOTS = "slots";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_EXPERIENCE = "experience";
    private static final String KEY_GOLD = "gold";
    private static final String KEY_BOW_ID = "bow_id";
    private static final String TABLE_EQUIP = "equip";
    private static final String KEY_EQUIP_SLOT_ID = "equip_slot_id";
    private static final String KEY_EQUIPPED_ITEM_ID = "equipped_item_id";
    private static final String KEY_TOTAL_EXPERIENCE = "total_experience";
    // Database Version
    private static final int DATABASE_VERSION = 8;
    // Database Name
    private static final String DATABASE_NAME = "slots";

    public SaveSlotsDataBase(Context context) {
        // Opening is lazy: the tables are only created on the first getReadableDatabase or
        // getWritableDatabase call, and a DATABASE_VERSION higher than the stored one runs
        // onUpgrade at that point.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //  Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // slot_id is the primary key and the other columns allow NULL; the column order here is
        // the order getAllSlots reads by index.
        String CREATE_SLOTS_TABLE = "CREATE TABLE " + TABLE_SAVE_SLOTS + "("
                + KEY_SLOT_ID + " INTEGER NOT NULL," + KEY_STAGE + " INTEGER," + KEY_LEVEL + " INTEGER,"
                + KEY_EXPERIENCE + " INTEGER," + KEY_GOLD + " INTEGER,"
                + KEY_BOW_ID + " INTEGER," + KEY_TOTAL_EXPERIENCE + " INTEGER," +
                "PRIMARY KEY(" + KEY_SLOT_ID + ")" + ")";
        db.execSQL(CREATE_SLOTS_TABLE);

        //Attributes Table
        String CREATE_ATTRIBUTES_TABLE = "CREATE TABLE " + TABLE_ATTRIBUTES + "("
                + KEY_ATTRIBUTE_ID + " INTEGER NOT NULL," + KEY_ATTRIBUTE_VALUE + " INTEGER NOT NULL,"
                + KEY_SLOT_ID + " INTEGER NOT NULL,"
                + "PRIMARY KEY(" + KEY_SLOT_ID + "," + KEY_ATTRIBUTE_ID + ")" + ")";
        // The composite key (slot_id, attribute_id) allows one value per attribute per slot, and
        // the column order attribute_id, attribute_value, slot_id is what getAllAttributes and
        // getAttribute read by index.
        db.execSQL(CREATE_ATTRIBUTES_TABLE);

        //Eqiuped Items
        String CREATE_EQUIP_TABLE = "CREATE TABLE " + TABLE_EQUIP + "("
                + KEY_EQUIP_SLOT_ID + " INTEGER NOT NULL," + KEY_EQUIPPED_ITEM_ID + " INTEGER NOT NULL,"
                + KEY_SLOT_ID + " INTEGER NOT NULL,"
                + "PRIMARY KEY(" + KEY_SLOT_ID + "," + KEY_EQUIP_SLOT_ID + ")" + ")";
        // The key (slot_id, equip_slot_id) gives each save slot one item per equip slot;
        // getAllEquipSlots relies on the column order equip_slot_id, equipped_item_id, slot_id.
        db.execSQL(CREATE_EQUIP_TABLE);

        // Create Date Table
        String CREATE_DATE_TABLE = "CREATE TABLE " + TABLE_DATE + "("
                + KEY_DATE_ID + " INTEGER NOT NULL, " + KEY_SLOT_ID + " INTEGER NOT NULL, "
                + KEY_DATE + " TEXT NOT NULL,"
                + "PRIMARY KEY(" + KEY_DATE_ID + ")" + ")";
        // Only datum_id is the primary key, so slot_id is not part of the key even though lookups
        // filter on both.
        db.execSQL(CREATE_DATE_TABLE);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if exist
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVE_SLOTS);
        // Any version change discards every saved slot, attribute, item and date row; onCreate
        // then rebuilds the tables empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATTRIBUTES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EQUIP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DATE);
        // Create tables again
        onCreate(db);
    }

    public String getCurrentDate() {
        // datetime('now') gives UTC time as "YYYY-MM-DD HH:MM:SS", the same form
        // getSecondsDifference parses, so a value from here can be stored with writeDateObject and
        // compared later.
        String selectQuery = "SELECT  datetime('now');";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.rawQuery(selectQuery, null);
        // A bare SELECT of an expression always yields exactly one row, so moveToFirst does not
        // need checking.
        c.moveToFirst();
        String myReturn = c.getString(0);
        c.close();
        return myReturn;
    }

    /**
     * Inserts or updates: getDateStringFor returning null means no row exists for this slot and
     * date id yet, so a row is inserted; otherwise the matching row is overwritten with the new
     * date.
     */
    public void writeDateObject (int saveSlotId, int DateId, String date ){
        SQLiteDatabase db = this.getReadableDatabase();
        String databaseContent = getDateStringFor(saveSlotId,DateId);

        ContentValues values = new ContentValues();
        values.put(KEY_DATE_ID, DateId);
        values.put(KEY_SLOT_ID, saveSlotId);
        values.put(KEY_DATE, date);

        if (databaseContent == null)
        {
            // Inserting Row
            db.insert(TABLE_DATE, null, values);
        }
        else{
            // The where clause matches both slot and date id, and the values rewrite those same
            // two keys unchanged along with the new date text.
            db.update(TABLE_DATE, values, KEY_SLOT_ID + " = ? AND "+ KEY_DATE_ID +" = ? ", new String[]{String.valueOf(saveSlotId),String.valueOf(DateId)});
        }

        // Closing database connection
        db.close();

    }

    /**
     * Returns false when no date is stored. Example: a date stored 90 seconds ago with sec = 60
     * gives seconds = 90, and 90 >= 60 returns true. A parse failure gives -1, which stays false
     * for any sec of 0 or more.
     */
    public boolean hasTimePassedSinceDate (int saveSlotId, int DateId,String date, int sec){
        String dbDate =getDateStringFor(saveSlotId, DateId);
        boolean hasPassed = false;
        if (dbDate != null) {
            int seconds = getSecondsDifference(dbDate);
            if (seconds >= sec) {
                hasPassed = true;
            }
        }
        return hasPassed;
    }

    /**
     * strftime('%s', ...) turns each time into Unix seconds, and SQLite subtracts them in the
     * query. Example: a saved time 300 seconds before now returns 300, and a saved time in the
     * future gives a negative number.
     */
    public int getSecondsDifference(String savedTime) {
        int myReturn = -1;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = " SELECT strftime('%s','now') - strftime('%s',?);";
        Cursor c = db.rawQuery(selectQuery, new String[]{savedTime});
        c.moveToFirst();
        String returnString = c.getString(0);
        try
        {
            // If SQLite cannot parse savedTime, strftime yields NULL and getString returns null.
            // parseInt then throws, the exception is swallowed, and -1 is returned.
            myReturn = Integer.parseInt(returnString);
        }
        catch (Exception e)
        {
        }
        return myReturn;

    }

    /**
     * Returns the stored date text for this slot and date id, or null when no row matches.
     */
    public String getDateStringFor (int saveSlotId, int DateId){
        String myReturn = null;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT "+ KEY_DATE +" FROM "+ TABLE_DATE +
                " WHERE "+KEY_SLOT_ID+" = ? AND "+ KEY_DATE_ID +" = ?",
                new String[]{String.valueOf(saveSlotId),String.valueOf(DateId)});
        // Because datum_id is the primary key, at most one row can match, so only the first row is
        // read.
        if (c.getCount()> 0) {
            c.moveToFirst();
            int dateIndex = c.getColumnIndex(KEY_DATE);
             myReturn =  c.getString(dateIndex);
        }

        // return dateString

        c.close();
        return myReturn;
    }

    /**
     * A plain insert: if a row with this slot_id already exists, the primary-key conflict makes
     * insert return -1 and leaves the row unchanged, so existing slots go through updateSlotEntry.
     */
    public void addSlotEntry(SaveSlot data) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SLOT_ID, data.getSlotId()); // slot ID
        values.put(KEY_EXPERIENCE, data.getExperience());
        values.put(KEY_STAGE, data.getStage()); // slot stage
        values.put(KEY_LEVEL, data.getLevel()); // slot level
        values.put(KEY_BOW_ID, data.getBowId());
        values.put(KEY_GOLD, data.getGold());
        values.put(KEY_TOTAL_EXPERIENCE, data.getTotalExperience());

        // Inserting Row
        db.insert(TABLE_SAVE_SLOTS, null, values);
        db.close(); // Closing database connection
    }

    // Getting All Slots
    public List<SaveSlot> getAllSlots() {
        // Builds one SaveSlot per row in table order. Columns are read by position as laid out in
        // onCreate.
        List<SaveSlot> slotList = new ArrayList<SaveSlot>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SAVE_SLOTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SaveSlot data = new SaveSlot();
                // parseInt on a NULL column throws; addSlotEntry fills every column, so rows
                // written through it parse.
                data.setSlotId(Integer.parseInt(cursor.getString(0)));
                data.setStage(Integer.parseInt(cursor.getString(1)));
                data.setLevel(Integer.parseInt(cursor.getString(2)));
                data.setExperience(Integer.parseInt(cursor.getString(3)));
                data.setGold(Integer.parseInt(cursor.getString(4)));
                data.setBowId(Integer.parseInt(cursor.getString(5)));
                data.setTotalExperience(Integer.parseInt(cursor.getString(6)));
                // Adding List to list
                slotList.add(data);
            } while (cursor.moveToNext());
        }

        // return all saveskots
        return slotList;
    }

    // Getting slotsCount
    public int getSlotCount() {
        // Counts rows by fetching all of them and reading the cursor size; an empty table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_SAVE_SLOTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }


    /**
     * Returns null when no row has this slot id; otherwise it returns a SaveSlot built from the
     * single matching row.
     */
    public SaveSlot getSlot(int id) {
        SaveSlot slot = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_SAVE_SLOTS, new String[]{KEY_SLOT_ID,
                        KEY_STAGE, KEY_LEVEL, KEY_EXPERIENCE, KEY_GOLD,KEY_BOW_ID,KEY_TOTAL_EXPERIENCE }, KEY_SLOT_ID + " = ?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                // The values are passed in query order: slot id, stage, level, experience, gold,
                // bow id, total experience.
                slot = new SaveSlot(Integer.parseInt(cursor.getString(0)),
                        Integer.parseInt(cursor.getString(1)),
                        Integer.parseInt(cursor.getString(2)),
                        Integer.parseInt(cursor.getString(3)),
                        Integer.parseInt(cursor.getString(4)),
                        Integer.parseInt(cursor.getString(5)),
                        Integer.parseInt(cursor.getString(6)));
            }
        }
        return slot;
    }

    // Updating single Saveslot
    public int updateSlotEntry(SaveSlot data) {
        // Returns the number of rows changed: 1 when the slot exists and 0 when it does not, in
        // which case nothing is inserted.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SLOT_ID, data.getSlotId());
        values.put(KEY_STAGE, data.getStage());
        values.put(KEY_LEVEL, data.getLevel());
        values.put(KEY_EXPERIENCE, data.getExperience());
        values.put(KEY_GOLD, data.getGold());
        values.put(KEY_BOW_ID, data.getBowId());
        values.put(KEY_TOTAL_EXPERIENCE, data.getTotalExperience());

        // updating row
        return db.update(TABLE_SAVE_SLOTS, values, KEY_SLOT_ID + " = ?", new String[]{String.valueOf(data.getSlotId())});
    }

    // Deleting single SLOT
    public void deleteSlotData(SaveSlot data) {
        // Only removes the slots row; the slot's attribute and equip rows are removed separately
        // by deleteAttributeData and deleteEquipData.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SAVE_SLOTS, KEY_SLOT_ID + " = ?",
                new String[]{String.valueOf(data.getSlotId())});
        db.close();
    }



/*===========================================================================================*/
    //Attributes Entrys
    public void addAttributeEntry(Attribute data, int saveSlotsDatabaseID) {
        // Inserts one attribute value for a save slot; a second insert for the same slot and
        // attribute id conflicts on the key and returns -1, so later changes go through
        // updateAttribute.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ATTRIBUTE_ID, data.getId());
        values.put(KEY_ATTRIBUTE_VALUE, data.getCurrentValue());
        values.put(KEY_SLOT_ID, saveSlotsDatabaseID);


        // Inserting Row
        db.insert(TABLE_ATTRIBUTES, null, values);
        db.close(); // Closing database connection
    }

    /**
     * savedDate is matched against slot_id, so this changes the value of one attribute in one save
     * slot and returns 1, or 0 if that pair has no row.
     */
    public int updateAttribute(Attribute data, int savedDate) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ATTRIBUTE_ID, data.getId());
        values.put(KEY_ATTRIBUTE_VALUE, data.getCurrentValue());
        values.put(KEY_SLOT_ID, savedDate);

        // updating row
        return db.update(TABLE_ATTRIBUTES, values, KEY_ATTRIBUTE_ID + " = ? AND "+KEY_SLOT_ID+" = ?",
                new String[]{String.valueOf(data.getId()),String.valueOf(savedDate)});
    }

    // Getting all attributes of a slot
    public List<Attribute> getAllAttributes(int slotId) {
        // The slot id is written into the SQL as a quoted literal; SQLite converts it with the
        // column's integer affinity, so '3' still matches slot_id 3.
        List<Attribute> slotList = new ArrayList<Attribute>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_ATTRIBUTES +" WHERE "+KEY_SLOT_ID +" = '"+slotId+"'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                // Column 0 is attribute_id and column 1 is attribute_value;
                // AttributeCreator.createAttribute turns each pair into an Attribute.
                int attrId = Integer.parseInt(cursor.getString(0));
                int attrValue = Integer.parseInt(cursor.getString(1));
                Attribute data = AttributeCreator.createAttribute(attrId, attrValue);
                // Adding List to list
                slotList.add(data);
            } while (cursor.moveToNext());
        }

        // return all attributes
        return slotList;
    }

    /**
     * Returns the attribute for this slot and id, rebuilt through AttributeCreator, or null when
     * no row exists.
     */
    public Attribute getAttribute(int saveSlotId, int attributId) {
        Attribute data = null;
        List<Attribute> slotList = new ArrayList<Attribute>();
        // Select query
        String selectQuery = "SELECT  * FROM " + TABLE_ATTRIBUTES +" WHERE "+KEY_SLOT_ID +" = '"
                +saveSlotId+"' AND "+KEY_ATTRIBUTE_ID +" = '"+ attributId +"'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                int attrValue = Integer.parseInt(cursor.getString(1));
                // The requested attributId is used instead of column 0; the where clause makes
                // them equal.
                Attribute dataToCopy = AttributeCreator.createAttribute(attributId,attrValue);
                // Adding List to list
                slotList.add(dataToCopy);
            } while (cursor.moveToNext());
        }
        // The composite key allows at most one match, so the list holds zero or one entries.
        if (slotList.size()>0) {
            data = slotList.get(0);
        }
        // return the first match, or null
        return data;
    }

    // Deleting attributes
    public void deleteAttributeData(SaveSlot data) {
        // Removes every attribute row of the given slot, identified only by its slot id.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ATTRIBUTES, KEY_SLOT_ID + " = ?",
                new String[]{String.valueOf(data.getSlotId())});
        db.close();
    }


/*===========================================================================================*/
    //Equipped Items Entrys
public void addEquipSlotEntry(EquipSlot data, int saveSlotsDatabaseID) {
    // Inserts one equipped item for an equip slot of a save slot; an existing (slot_id,
    // equip_slot_id) pair makes insert return -1, so changes go through updateEquipSlot.
    SQLiteDatabase db = this.getWritableDatabase();

    ContentValues values = new ContentValues();
    values.put(KEY_EQUIP_SLOT_ID, data.getEquipSlotId());
    values.put(KEY_EQUIPPED_ITEM_ID, data.getEquippedItemId());
    values.put(KEY_SLOT_ID, saveSlotsDatabaseID);


    // Inserting Row
    db.insert(TABLE_EQUIP, null, values);
    db.close(); // Closing database connection
}

    /**
     * savedDate is matched against slot_id; the item in one equip slot of one save slot is
     * replaced, returning 1, or 0 if that pair has no row.
     */
    public int updateEquipSlot(EquipSlot data, int savedDate) {
    SQLiteDatabase db = this.getWritableDatabase();

    ContentValues values = new ContentValues();
        values.put(KEY_EQUIP_SLOT_ID, data.getEquipSlotId());
        values.put(KEY_EQUIPPED_ITEM_ID, data.getEquippedItemId());
        values.put(KEY_SLOT_ID, savedDate);

    // updating row
    return db.update(TABLE_EQUIP, values, KEY_EQUIP_SLOT_ID + " = ? AND "+KEY_SLOT_ID+" = ?",
            new String[]{String.valueOf(data.getEquipSlotId()),String.valueOf(savedDate)});
}

    // Getting all equip slots of a save slot
    public List<EquipSlot> getAllEquipSlots(int saveSlotDBId) {
        // Reads every equip row of one save slot and logs the query and row count under the tag
        // "TestSkill".
        List<EquipSlot> slotList = new ArrayList<EquipSlot>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_EQUIP +" WHERE "+KEY_SLOT_ID +" = '"+saveSlotDBId+"'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.d("TestSkill", "selectQuery= "+ selectQuery+ " cursor count: "+cursor.getCount());
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                int equipSlot = Integer.parseInt(cursor.getString(0));
                int equipItem = Integer.parseInt(cursor.getString(1));
                int SaveSlot = Integer.parseInt(cursor.getString(2));
                // The constructor takes the save slot id first, so the arguments are reordered
                // from the column order equip slot, item, save slot.
                EquipSlot data = new EquipSlot( SaveSlot, equipSlot, equipItem);
                // Adding List to list
                slotList.add(data);
            } while (cursor.moveToNext());
        }

        // return all equip slots
        return slotList;
    }

    /**
     * Same as getAllEquipSlots but over every save slot, and it also logs each row read.
     */
    public List<EquipSlot> showAllEquipSlots() {
        List<EquipSlot> slotList = new ArrayList<EquipSlot>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_EQUIP;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.d("TestSkill", "selectQuery= "+ selectQuery+ " cursor count: "+cursor.getCount());
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                int equipSlot = Integer.parseInt(cursor.getString(0));
                int equipItem = Integer.parseInt(cursor.getString(1));
                int SaveSlot = Integer.parseInt(cursor.getString(2));
                EquipSlot data = new EquipSlot( SaveSlot, equipSlot, equipItem);
                // Adding List to list
                slotList.add(data);
            } while (cursor.moveToNext());
        }
        for (EquipSlot slot: slotList){
            Log.d("TestSkill", "SaveSlot: "+slot.getSaveSlotId()+" equipId: "+slot.getEquipSlotId()+" itemID: "+slot.getEquippedItemId() );
        }
        // return all equip slots
        return slotList;
    }

    // Deleting equipped items
    public void deleteEquipData(SaveSlot data) {
    // Removes all equipped-item rows of the given save slot.
    SQLiteDatabase db = this.getWritableDatabase();
    db.delete(TABLE_EQUIP, KEY_SLOT_ID + " = ?",
            new String[]{String.valueOf(data.getSlotId())});
    db.close();
}

}
