/*
 * Stores a tile-based game's data in one SQLite database through Android's SQLiteOpenHelper: tiles
 * of played maps and of an editor map, a player position per level, level metadata, and worlds.
 * Most public methods open the helper's database, run one insert, query, update or delete, and
 * convert rows to or from TileContent, Level, World, Sprite or PointF objects. Tiles and player
 * rows belong to a level through the shared _id column, and levels belong to a world through
 * _idWorld. deleteWorld follows these links to remove a world together with its levels and their
 * map tiles. Several write methods close the database when they finish, and the next call reopens
 * it through getWritableDatabase or getReadableDatabase.
 */
package com.caldaro.nightmaredefender.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;

public class DataBase extends SQLiteOpenHelper {
 
    /**
     * SQLiteOpenHelper compares this number with the version recorded in the database file. A
     * higher number makes it call onUpgrade, which here drops and rebuilds every table, so all
     * stored data is lost.
     */
    private static final int DATABASE_VERSION = 13;
    private static final String DATABASE_NAME = "mapData";

    /**
     * map and editorMap have the same schema. Each tile method's editorMap flag picks one of them,
     * but getLevelContent and deleteContentOfLevel only ever use map.
     */
    private static final String TABLE_MAPDATA = "map";
    private static final String TABLE_EDITORDATA = "editorMap";
    private static final String TABLE_PLAYER = "player";
    private static final String TABLE_LEVELS = "levels";
    private static final String TABLE_WORLDS = "worlds";
    
    private static final String KEY_X = "x";
    private static final String KEY_Y = "y";
    private static final String KEY_SPRITE = "spritetype";
    private static final String KEY_TILEINDEX = "tileID";
    private static final String KEY_LAYER = "layer";
    /**
     * _id holds the level id in map, editorMap, player and levels, and it is how tiles and player
     * rows are tied to a level.
     */
    private static final String KEY_LEVELID = "_id";
    private static final String KEY_LEVELNAME = "levelName";
    private static final String KEY_COLUMNS = "columns";
    private static final String KEY_ROWS = "rows";
    /**
     * KEY_WORLD_SOLVED and KEY_LEVEL_SOLVED hold the same column name, so the world methods can
     * use either key for the solved column of worlds.
     */
    private static final String KEY_WORLD_SOLVED = "solved";
    private static final String KEY_AUTOR = "autor";
    private static final String KEY_WELTNAME = "weltName";
    private static final String KEY_LEVEL_SOLVED = "solved";
    /**
     * _idWorld is the primary key of worlds and also the world reference stored in each levels
     * row.
     */
    private static final String KEY_WORLDID= "_idWorld";

    /**
     * The file is not opened here; it is created, and onCreate runs, on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public DataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet, and it creates
     * all five tables.
     */
    public void onCreate(SQLiteDatabase db) {
    	// The composite key allows one tile per cell, layer and level. A second insert with the
    	// same four values fails instead of overwriting, so an existing tile has to be changed
    	// through updateTileEntry.
    	String CREATE_MAP_TABLE = "CREATE TABLE " 
        		+ TABLE_MAPDATA 
        		+ "(" 
        		+ KEY_X + " INTEGER NOT NULL,"
        		+ KEY_Y + " INTEGER NOT NULL,"
        		+ KEY_SPRITE + " INTEGER,"
                + KEY_TILEINDEX + " INTEGER," 
                + KEY_LAYER + " INTEGER,"
                + KEY_LEVELID + " INTEGER,"
                + "PRIMARY KEY("
                + KEY_X + "," 
                + KEY_Y + "," 
        		+ KEY_LAYER + "," 
        		+ KEY_LEVELID
                + ")"
                + ")";
        db.execSQL(CREATE_MAP_TABLE);
        
        // editorMap repeats the map columns in the same order, so the positional reads in
        // getAllTiles work on either table.
        String CREATE_EDITORMAP_TABLE = "CREATE TABLE " 
        		+ TABLE_EDITORDATA 
        		+ "(" 
        		+ KEY_X + " INTEGER NOT NULL,"
        		+ KEY_Y + " INTEGER NOT NULL,"
        		+ KEY_SPRITE + " INTEGER,"
                + KEY_TILEINDEX + " INTEGER," 
                + KEY_LAYER + " INTEGER,"
                + KEY_LEVELID + " INTEGER,"
                + "PRIMARY KEY("
                + KEY_X + "," 
                + KEY_Y + "," 
        		+ KEY_LAYER + "," 
        		+ KEY_LEVELID
                + ")"
                + ")";
        db.execSQL(CREATE_EDITORMAP_TABLE);
        
        // Because _id is the only key, the player table holds at most one position per level.
        String CREATE_PLAYER_TABLE = "CREATE TABLE " 
        		+ TABLE_PLAYER 
        		+ "(" 
        		+ KEY_X + " INTEGER NOT NULL,"
        		+ KEY_Y + " INTEGER NOT NULL,"
        		+ KEY_LEVELID + " INTEGER,"
                + "PRIMARY KEY("
                + KEY_LEVELID
                + ")"
                + ")";
        db.execSQL(CREATE_PLAYER_TABLE);
   
    	// _id is the sole INTEGER primary key, so SQLite treats it as the rowid and assigns a
    	// value whenever an insert leaves it out, as addLevelInfoEntry does.
    	String CREATE_LEVELS_TABLE = "CREATE TABLE " 
        		+ TABLE_LEVELS 
        		+ "(" 
        		+ KEY_AUTOR + " TEXT NOT NULL,"
        		+ KEY_LEVELNAME + " TEXT NOT NULL,"
        		+ KEY_WORLDID + " INTEGER NOT NULL,"
        		+ KEY_LEVEL_SOLVED + " INTEGER,"
                + KEY_COLUMNS + " INTEGER," 
                + KEY_ROWS + " INTEGER,"
                + KEY_LEVELID + " INTEGER,"
                + "PRIMARY KEY("
                + KEY_LEVELID
                + ")"
                + ")";
        db.execSQL(CREATE_LEVELS_TABLE);
        
    	// getAllWorlds reads by index in the order autor, weltName, solved, _idWorld. SQLite fills
    	// _idWorld when addWorldEntry leaves it out.
    	String CREATE_WORLDS_TABLE = "CREATE TABLE " 
        		+ TABLE_WORLDS 
        		+ "(" 
        		+ KEY_AUTOR + " TEXT NOT NULL,"
        		+ KEY_WELTNAME + " TEXT NOT NULL,"
        		+ KEY_WORLD_SOLVED + " INTEGER,"
        		+ KEY_WORLDID + " INTEGER,"
                + "PRIMARY KEY("
                + KEY_WORLDID
                + ")"
                + ")";
        db.execSQL(CREATE_WORLDS_TABLE);
    }
 
    /**
     * Both version numbers are ignored. Every upgrade drops all five tables and calls onCreate, so
     * tiles, player positions, levels and worlds all start empty again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MAPDATA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVELS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WORLDS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EDITORDATA);
        onCreate(db);
    }
  
    
    /**
     * Only new rows are written. If a row with the same x, y, layer and level id already exists,
     * the insert fails and insert returns -1; this method returns nothing.
     */
    public void addTileEntry(TileContent data, boolean editorMap) {
    	SQLiteDatabase db = this.getWritableDatabase();

    	ContentValues values = new ContentValues();  
    	values.put(KEY_X, data.getX());
    	values.put(KEY_Y, data.getY());
    	values.put(KEY_SPRITE, data.getSpriteType());
    	values.put(KEY_TILEINDEX, data.getTileIndex());
    	values.put(KEY_LAYER, data.getLayer());
    	values.put(KEY_LEVELID, data.getLevelId());

    	if (editorMap) {
    		db.insert(TABLE_EDITORDATA, null, values);
		} else {
			db.insert(TABLE_MAPDATA, null, values);
		}
    	
    	// After the database is closed here, the next method call reopens it through the helper.
    	db.close();
    }
    
    /**
     * Returns the tiles of every level in the chosen table, in the order the cursor yields them.
     * An empty table gives an empty list.
     */
    public List<TileContent> getAllTiles(boolean editorMap) {
        List<TileContent> tileList = new ArrayList<TileContent>();
        String selectQuery;
        if (editorMap) {
        	selectQuery = "SELECT  * FROM " + TABLE_EDITORDATA;
		} else {
			selectQuery = "SELECT  * FROM " + TABLE_MAPDATA;
		}

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                TileContent data = new TileContent();
                // Indexes 0 to 5 follow the create order x, y, spritetype, tileID, layer, _id.
                // Each value is read as text and parsed, so every column must hold a value,
                // because parseInt of a null string throws NumberFormatException.
                data.setX(Integer.parseInt(cursor.getString(0)));
                data.setY(Integer.parseInt(cursor.getString(1)));
                data.setSpriteType(Integer.parseInt(cursor.getString(2)));
                data.setTileIndex(Integer.parseInt(cursor.getString(3)));
                data.setLayer(Integer.parseInt(cursor.getString(4)));
                data.setLevelId(Integer.parseInt(cursor.getString(5)));

                tileList.add(data);
            } while (cursor.moveToNext());
        }
        return tileList;
    }
    
    /**
     * The count comes from fetching every row and reading the cursor's size, so the cost grows
     * with the table.
     */
    public int getTileContentCount(boolean editorMap) {
        String countQuery;
        if (editorMap) {
        	countQuery = "SELECT  * FROM " + TABLE_EDITORDATA;
		} else {
	        countQuery = "SELECT  * FROM " + TABLE_MAPDATA;
		}
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
    
    /**
     * The filter does not include layer. If a cell holds tiles on several layers, only the first
     * row the cursor returns is used, and no ORDER BY fixes which one that is.
     */
    public TileContent getTile(int x, int y, int levelId, boolean editorMap){
    	SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor;
	    if (editorMap) {
	    	cursor = db.query(TABLE_EDITORDATA, new String[] { 
	        		 KEY_X,
				     KEY_Y,
				     KEY_SPRITE,
				     KEY_TILEINDEX,
				     KEY_LAYER,
				     KEY_LEVELID }, 
	        		 KEY_X + " = ? AND " +
					 KEY_Y + " = ? AND " +
					 KEY_LEVELID + " = ?", 
	                 new String[] {String.valueOf(x), 
	        					   String.valueOf(y),
	        					   String.valueOf(levelId)}, 
	                 null, null, null, null);
		} else {
			cursor = db.query(TABLE_MAPDATA, new String[] { 
            		 KEY_X,
				     KEY_Y,
				     KEY_SPRITE,
				     KEY_TILEINDEX,
				     KEY_LAYER,
				     KEY_LEVELID }, 
            		 KEY_X + " = ? AND " +
					 KEY_Y + " = ? AND " +
					 KEY_LEVELID + " = ?", 
	                 new String[] {String.valueOf(x), 
	        					   String.valueOf(y),
	        					   String.valueOf(levelId)}, 
	                 null, null, null, null);
		}

	    TileContent tile = null;
	    if (cursor != null) {
	        cursor.moveToFirst();
	        // The cursor has already been moved to its first row. When it has zero rows, tile
	        // stays null and null is returned.
	        if (cursor.getCount() > 0) {
	        	tile = new TileContent(
				        			Integer.parseInt(cursor.getString(0)), 
				        			Integer.parseInt(cursor.getString(1)),
				        			Integer.parseInt(cursor.getString(2)),
				        			Integer.parseInt(cursor.getString(3)),
				        			Integer.parseInt(cursor.getString(4)),
				        			Integer.parseInt(cursor.getString(5)));				        	
	        }
	    }
	    
	    return tile;
    }
    
    /**
     * The WHERE clause matches x, y, layer and level id, so only that one tile is overwritten
     * with these values.
     */
    public int updateTileEntry(TileContent data, boolean editorMap) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
    	// The key columns are written back with the same values they are matched on, so in effect
    	// only spritetype and tileID change.
    	values.put(KEY_X, data.getX());
    	values.put(KEY_Y, data.getY());
    	values.put(KEY_SPRITE, data.getSpriteType());
    	values.put(KEY_TILEINDEX, data.getTileIndex());
    	values.put(KEY_LAYER, data.getLayer());
    	values.put(KEY_LEVELID, data.getLevelId());
 
    	// The result is the number of rows changed. Since the filter covers the whole key, it is 1
    	// when the tile exists and 0 when it does not; in the 0 case, addTileEntry has to create
    	// the tile.
    	int returnValue;
    	if (editorMap) {
            returnValue = db.update(TABLE_EDITORDATA, 
            									values, 
							            		KEY_X + " = ? AND " +
						        				KEY_Y + " = ? AND " +
						        				KEY_LAYER + " = ? AND " +
						        				KEY_LEVELID + " = ?", 
							             new String[] {String.valueOf(data.getX()), 
						       					   String.valueOf(data.getY()),
						       					   String.valueOf(data.getLayer()),
						       					   String.valueOf(data.getLevelId())});
		} else {
            returnValue = db.update(TABLE_MAPDATA, 
            									values, 
            									KEY_X + " = ? AND " +
				        						KEY_Y + " = ? AND " +
				        						KEY_LAYER + " = ? AND " +
				        						KEY_LEVELID + " = ?", 
					             new String[] {String.valueOf(data.getX()), 
					       					   String.valueOf(data.getY()),
					       					   String.valueOf(data.getLayer()),
					       					   String.valueOf(data.getLevelId())});
		}
		return returnValue;
    }
    
   
    /**
     * Matches x, y, layer and level id, so only that one tile is deleted.
     */
    public void deleteTileContent(TileContent data, boolean editorMap) {
        SQLiteDatabase db = this.getWritableDatabase();
    	if (editorMap) {
	        db.delete(TABLE_EDITORDATA, 
	        		   KEY_X + " = ? AND " +
					   KEY_Y + " = ? AND " +
					   KEY_LAYER + " = ? AND " +
					   KEY_LEVELID + " = ?", 
					   new String[] { String.valueOf(data.getX()), 
							          String.valueOf(data.getY()),
							          String.valueOf(data.getLayer()),
							          String.valueOf(data.getLevelId())});
		} else {
	        db.delete(TABLE_MAPDATA, 
	        		   KEY_X + " = ? AND " +
					   KEY_Y + " = ? AND " +
					   KEY_LAYER + " = ? AND " +
					   KEY_LEVELID + " = ?", 
					   new String[] { String.valueOf(data.getX()), 
							          String.valueOf(data.getY()),
							          String.valueOf(data.getLayer()),
							          String.valueOf(data.getLevelId())});
		}        
        db.close();
    }
    
    /**
     * Removes every tile of the level from map only. Rows in editorMap with the same level id are
     * left in place.
     */
    public void deleteContentOfLevel(Level data){
    	SQLiteDatabase db = this.getWritableDatabase();
    	db.delete(TABLE_MAPDATA, 
    			  KEY_LEVELID + " = ?", 
    			  new String[] {String.valueOf(data.getLevelId())});
    	db.close();
    }
    
    /**
     * The row is keyed by the level id, so getPlayerPosition and updatePlayerEntry find it.
     */
    public void addPlayerEntry(Sprite data, int levelId) {
    	SQLiteDatabase db = this.getWritableDatabase();

    	ContentValues values = new ContentValues();  
    	values.put(KEY_X, data.getX());
    	values.put(KEY_Y, data.getY());
    	values.put(KEY_LEVELID, levelId);

    	// _id is the player table's key, so a second insert for the same level fails. Later moves
    	// go through updatePlayerEntry.
    	db.insert(TABLE_PLAYER, null, values);
    	db.close();
    }
    
    /**
     * Each level has at most one row, so the count equals the number of levels with a stored
     * position.
     */
    public int getPlayerEntryCount() {
        String countQuery = "SELECT  * FROM " + TABLE_PLAYER;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
   
    /**
     * A level without a stored row yields the point (0, 0).
     */
    public PointF getPlayerPosition(int level){
    	SQLiteDatabase db = this.getReadableDatabase();
		 Cursor cursor = db.query(TABLE_PLAYER, new String[] { 
	        		 KEY_X,
				     KEY_Y,
				     KEY_LEVELID }, 
	        		 KEY_LEVELID + " = ?", 
	                 new String[] {String.valueOf(level)}, null, null, null, null);

    	float x = 0, y = 0;
    	if (cursor != null) {
	        cursor.moveToFirst();
	        if (cursor.getCount() > 0) {
		        // The stored values are read as text and parsed as floats, so a stored 120 comes
		        // back as 120.0f.
		        x = Float.parseFloat(cursor.getString(0));
		        y = Float.parseFloat(cursor.getString(1));
	        }
    	}
    	return new PointF(x, y);
    }
    
    /**
     * Returns 1 when the level already has a position and 0 otherwise. In the 0 case,
     * addPlayerEntry must create the row first.
     */
    public int updatePlayerEntry(Sprite data, int levelId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
    	values.put(KEY_X, data.getX());
    	values.put(KEY_Y, data.getY());
    	values.put(KEY_LEVELID, levelId);
 
        return db.update(	TABLE_PLAYER, 
        									values, 
        									KEY_LEVELID + " = ?", 
				             				new String[] {String.valueOf(levelId)});
    }

    /**
     * The row to delete is chosen by levelId alone.
     */
    public void deletePlayerEntry(Sprite data, int levelId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(	TABLE_PLAYER, 
    				KEY_LEVELID + " = ?", 
					new String[] { String.valueOf(levelId)});
        db.close();
    }
    
    /**
     * The level id is not written, so SQLite assigns the next _id. That id is not copied back into
     * data, so a caller that needs it must read the row again, for example through getLevelInfo.
     */
    public void addLevelInfoEntry(Level data) {
    	SQLiteDatabase db = this.getWritableDatabase();

    	ContentValues values = new ContentValues();  
    	values.put(KEY_AUTOR, data.getAutor());
    	values.put(KEY_LEVELNAME, data.getLevelName());
    	values.put(KEY_WORLDID, data.getWorldId());
    	values.put(KEY_LEVEL_SOLVED, data.getSolved());
    	values.put(KEY_COLUMNS, data.getColumns());
    	values.put(KEY_ROWS, data.getRows());

   		db.insert(TABLE_LEVELS, null, values);
    	db.close();
    }
    
    /**
     * Positional reads follow the table order autor, levelName, _idWorld, solved, columns, rows,
     * _id.
     */
    public List<Level> getAllLevelInfos() {
        // Levels of all worlds are returned together, in cursor order. An empty table gives an
        // empty list.
        List<Level> levelList = new ArrayList<Level>();
        String selectQuery = "SELECT  * FROM " + TABLE_LEVELS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Level data = new Level();
                data.setAutor(cursor.getString(0));
                data.setLevelName(cursor.getString(1));
                data.setWorldId(Integer.parseInt(cursor.getString(2)));
                data.setSolved(Integer.parseInt(cursor.getString(3)));
                data.setColumns(Integer.parseInt(cursor.getString(4)));
                data.setRows(Integer.parseInt(cursor.getString(5)));
                data.setLevelId(Integer.parseInt(cursor.getString(6)));

                levelList.add(data);
            } while (cursor.moveToNext());
        }
        return levelList;
    }
    
    /**
     * Counts all levels across all worlds.
     */
    public int getLevelCount() {
        String countQuery = "SELECT  * FROM " + TABLE_LEVELS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
    
    /**
     * The level is found by author, name and world id rather than by _id. If several rows share
     * all three values, only the first is returned; if none match, the result is null.
     */
    public Level getLevelInfo(String levelName, int weltId, String autor){
    	SQLiteDatabase db = this.getReadableDatabase();
		 Cursor cursor = db.query(TABLE_LEVELS, new String[] { 
	        		 KEY_AUTOR,
				     KEY_LEVELNAME,
				     KEY_WORLDID,
				     KEY_LEVEL_SOLVED,
				     KEY_COLUMNS,
				     KEY_ROWS, 
				     KEY_LEVELID }, 
	        		 KEY_AUTOR + " = ? AND " + KEY_LEVELNAME + " = ? AND " + KEY_WORLDID + " = ?", 
	                 new String[] {String.valueOf(autor), 
	                		  String.valueOf(levelName),
	                		  String.valueOf(weltId)}, null, null, null, null);

	    Level level = null;
	    if (cursor != null) {
	        cursor.moveToFirst();
	        if (cursor.getCount() > 0) {
	        	// columns are read as autor, levelName, worldId, solved, columns, rows, levelId
	        	level = new Level(		
			        	cursor.getString(0),
			        	cursor.getString(1),
			        	Integer.parseInt(cursor.getString(2)),
			        	Integer.parseInt(cursor.getString(4)),
			        	Integer.parseInt(cursor.getString(5)),
			        	Integer.parseInt(cursor.getString(3)),
			        	Integer.parseInt(cursor.getString(6)));
	        }
	    }
	    
	    return level;
    }
    
    /**
     * Fills the passed level with its tiles from map, matched on its level id, and returns the
     * same object. The content list is replaced rather than appended to, and it is empty when the
     * level has no tiles.
     */
    public Level getLevelContent(Level level){
    	SQLiteDatabase db = this.getReadableDatabase();
    	
    	int levelId = level.getLevelId();
    	
    	Cursor cursor = db.query(TABLE_MAPDATA, new String[] { 
	        		 KEY_X,
				     KEY_Y,
				     KEY_SPRITE,
				     KEY_TILEINDEX,
				     KEY_LAYER,
				     KEY_LEVELID }, 
	        		 KEY_LEVELID + " = ?", 
	                 new String[] {String.valueOf(levelId)}, null, null, null, null);
	    
	    LinkedList<TileContent> content = new LinkedList<TileContent>();
	    
	    if (cursor != null) {
	        cursor.moveToFirst();
	        if (cursor.getCount() > 0) {
	        	do {
        			TileContent tileContent = new TileContent(Integer.parseInt(cursor.getString(0)),
		            	Integer.parseInt(cursor.getString(1)),
		            	Integer.parseInt(cursor.getString(2)),
		            	Integer.parseInt(cursor.getString(3)),
		            	Integer.parseInt(cursor.getString(4)),
		            	Integer.parseInt(cursor.getString(5)));
		        	
        			content.add(tileContent);

		        } while (cursor.moveToNext());
	        }
	    }
	    
	    level.setContent(content);
	    return level;
    }
    
    /**
     * Returns a new list, which is empty when the world has no levels. The Level objects carry
     * only metadata, and their content lists stay empty until getLevelContent fills them.
     */
    public LinkedList<Level> getLevelsOfWorld (int worldId) {
    	SQLiteDatabase db = this.getReadableDatabase();
		
		 Cursor cursor = db.query(TABLE_LEVELS, new String[] { 
	        		 KEY_AUTOR,
				     KEY_LEVELNAME,
				     KEY_WORLDID,
				     KEY_LEVEL_SOLVED,
				     KEY_COLUMNS,
				     KEY_ROWS, 
				     KEY_LEVELID }, 
	        		 KEY_WORLDID + " = ?", 
	                 new String[] {String.valueOf(worldId)}, null, null, null, null);

	    LinkedList<Level> levelList = new LinkedList<Level>();
	    if (cursor != null) {
	        cursor.moveToFirst();
	        if (cursor.getCount() > 0) {
	        	do {
        			// The constructor expects columns, rows, solved in that order, so cursor
        			// indexes 4, 5 and 3 are passed in that order.
        			Level level = new Level(cursor.getString(0),
		            	cursor.getString(1),
		            	Integer.parseInt(cursor.getString(2)),
		            	Integer.parseInt(cursor.getString(4)),
		            	Integer.parseInt(cursor.getString(5)),
		            	Integer.parseInt(cursor.getString(3)),
		            	Integer.parseInt(cursor.getString(6)));
		        	
        			levelList.add(level);
		        } while (cursor.moveToNext());
	        }
	    }

	    return levelList;
    }
    
    /**
     * The filter matches name, world id and author, and those same three values are written back
     * unchanged, so only solved, columns and rows can change here. For example, a level Cave in
     * world 2 marked solved 1 updates the row where levelName is Cave, _idWorld is 2 and autor
     * matches. The method returns the number of rows changed, which is 0 when no level matches.
     */
    public int updateLevelInfo(Level data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
    	values.put(KEY_AUTOR, data.getAutor());
    	values.put(KEY_LEVELNAME, data.getLevelName());
    	values.put(KEY_WORLDID, data.getWorldId());
    	values.put(KEY_LEVEL_SOLVED, data.getSolved());
    	values.put(KEY_COLUMNS, data.getColumns());
    	values.put(KEY_ROWS, data.getRows());
 
        return db.update(	TABLE_LEVELS, 
        									values, 
        									KEY_LEVELNAME + " = ? AND " +
				        					KEY_WORLDID + " = ?AND " +
				        					KEY_AUTOR + " = ?", 
				             				new String[] {String.valueOf(data.getLevelName()), 
							       					  String.valueOf(data.getWorldId()),
							       					  String.valueOf(data.getAutor())});
    }

    /**
     * Changes the world id on the passed object itself; the stored row is first matched by the
     * old world id and moved, then updated.
     */
    public void moveLevelToWorld(Level level, World world) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_WORLDID, world.getWorldId());
		// This update has to run before setWorldId, because it finds the row by the old world id.
		// Moving a level from world 1 to world 3 first turns _idWorld 1 into 3 here, and
		// updateLevelInfo then matches on world 3 to rewrite the remaining fields. If the id were
		// set first, this update would search world 3 and change nothing.
		db.update(TABLE_LEVELS, values,
				KEY_LEVELNAME + " = ? AND " + KEY_WORLDID + " = ? AND " + KEY_AUTOR + " = ?",
				new String[] {String.valueOf(level.getLevelName()),
						String.valueOf(level.getWorldId()),
						String.valueOf(level.getAutor())});
		level.setWorldId(world.getWorldId());
		updateLevelInfo(level);
	}
    
    /**
     * Removes only the levels row and leaves the level's tiles in map; deleteWorld calls
     * deleteContentOfLevel before this for that reason.
     */
    public void deleteLevelInfo(Level data) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(	TABLE_LEVELS, 
					KEY_LEVELNAME + " = ? AND " +
					KEY_WORLDID + " = ?AND " +
					KEY_AUTOR + " = ?", 
					new String[] {String.valueOf(data.getLevelName()), 
				       			  String.valueOf(data.getWorldId()),
				       			  String.valueOf(data.getAutor())});
        db.close();
    }
    
    
    /**
     * _idWorld is left out, so SQLite assigns it. The solved flag is put under KEY_LEVEL_SOLVED,
     * which names the same solved column.
     */
    public void addWorldEntry(World data) {
    	SQLiteDatabase db = this.getWritableDatabase();

    	ContentValues values = new ContentValues();  
    	values.put(KEY_AUTOR, data.getAutor());
    	values.put(KEY_WELTNAME, data.getWorldName());
    	values.put(KEY_LEVEL_SOLVED, data.getSolved());

   		db.insert(TABLE_WORLDS, null, values);
    	db.close();
    }
    
    
    /**
     * Indexes 0 to 3 follow the create order autor, weltName, solved, _idWorld. An empty table
     * gives an empty list.
     */
    public List<World> getAllWorlds() {
        List<World> levelList = new ArrayList<World>();
        String selectQuery = "SELECT  * FROM " + TABLE_WORLDS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                World data = new World();
                data.setAutor(cursor.getString(0));
                data.setWorldName(cursor.getString(1));
                data.setSolved(Integer.parseInt(cursor.getString(2)));
                data.setWorldId((Integer.parseInt(cursor.getString(3))));

                levelList.add(data);
            } while (cursor.moveToNext());
        }
        return levelList;
    }
    
    /**
     * Counts every world row.
     */
    public int getWorldCount() {
        String countQuery = "SELECT  * FROM " + TABLE_WORLDS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
    
    /**
     * The selected order is autor, weltName, solved, _idWorld; the World constructor takes them
     * in reverse.
     */
    public World getWorldInfo(String weltName){
    	SQLiteDatabase db = this.getReadableDatabase();
		 // The lookup matches on the name alone. If two worlds share a name, the first row the
		 // cursor returns is used; if none match, the result is null.
		 Cursor cursor = db.query(TABLE_WORLDS, new String[] { 
	        		 KEY_AUTOR,
				     KEY_WELTNAME,
				     KEY_LEVEL_SOLVED,
				     KEY_WORLDID }, 
	        		 KEY_WELTNAME + " = ?", 
	                 new String[] {String.valueOf(weltName)}, null, null, null, null);

	    World world = null;
	    if (cursor != null) {
	        cursor.moveToFirst();
	        if (cursor.getCount() > 0) {
	        	world = new World(		
			        	Integer.parseInt(cursor.getString(3)),
			        	Integer.parseInt(cursor.getString(2)),
			        	cursor.getString(1),
			        	cursor.getString(0));
	        }
	    }
	    
	    return world;
    }
    
    /**
     * _idWorld is the key, so at most one world can match, and an unknown id returns null.
     */
    public World getWorldInfo(int weltId){
    	SQLiteDatabase db = this.getReadableDatabase();
		 Cursor cursor = db.query(TABLE_WORLDS, new String[] { 
	        		 KEY_AUTOR,
				     KEY_WELTNAME,
				     KEY_LEVEL_SOLVED,
				     KEY_WORLDID }, 
	        		 KEY_WORLDID + " = ?", 
	                 new String[] {String.valueOf(weltId)}, null, null, null, null);

	    World world = null;
	    if (cursor != null) {
	        cursor.moveToFirst();
	        if (cursor.getCount() > 0) {
	        	world = new World(		
			        	Integer.parseInt(cursor.getString(3)),
			        	Integer.parseInt(cursor.getString(2)),
			        	cursor.getString(1),
			        	cursor.getString(0));
	        }
	    }
	    
	    return world;
    }
    
    /**
     * As in updateLevelInfo, the name, id and author used in the filter are written back
     * unchanged, so in effect only solved is updated. The method returns the number of rows
     * changed.
     */
    public int updateWorld(World data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
    	values.put(KEY_AUTOR, data.getAutor());
    	values.put(KEY_WELTNAME, data.getWorldName());
    	values.put(KEY_LEVEL_SOLVED, data.getSolved());
    	values.put(KEY_WORLDID, data.getWorldId());
 
        return db.update(	TABLE_WORLDS, 
        									values, 
        									KEY_WELTNAME + " = ? AND " +
				        					KEY_WORLDID + " = ?AND " +
				        					KEY_AUTOR + " = ?", 
				             				new String[] {String.valueOf(data.getWorldName()), 
							       					  String.valueOf(data.getWorldId()),
							       					  String.valueOf(data.getAutor())});
    }
    
    /**
     * The level list is read before anything is removed, because getLevelsOfWorld finds levels
     * through the rows this loop deletes. Deletion then runs as map tiles of each level, that
     * level's row, and finally the world row; editorMap tiles and player rows of those levels are
     * kept.
     */
    public void deleteWorld(World data) {
    	LinkedList<Level> levels = getLevelsOfWorld(data.getWorldId());
    	for (int i = 0; i < levels.size(); i++) {
    		deleteContentOfLevel(levels.get(i));
    		deleteLevelInfo(levels.get(i));
		}
    	
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(	TABLE_WORLDS, 
					KEY_WELTNAME + " = ? AND " +
					KEY_WORLDID + " = ?AND " +
					KEY_AUTOR + " = ?", 
					new String[] {String.valueOf(data.getWorldName()), 
				       			  String.valueOf(data.getWorldId()),
				       			  String.valueOf(data.getAutor())});
        db.close();
    }
}
