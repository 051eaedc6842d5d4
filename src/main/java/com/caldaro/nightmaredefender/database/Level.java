/*
 * Holds one level's metadata as stored in the levels table, together with its list of tiles.
 * DataBase builds these objects from query rows and reads their fields back when inserting or
 * updating. content starts as an empty list and is only replaced when DataBase.getLevelContent
 * loads the level's map tiles.
 */
package com.caldaro.nightmaredefender.database;

import java.util.LinkedList;

public class Level {
	LinkedList<TileContent> content = new LinkedList<TileContent>();
	String autor;
	String levelName;
	int worldId;
	int columns;
	int rows;
	int solved;
	/**
	 * levelId is assigned by SQLite when the row is inserted, and it is only known here after the
	 * row is read back.
	 */
	int levelId;

	public Level() {	}
	
	/**
	 * The constructor takes columns and rows before solved, while the table stores solved before
	 * columns and rows, so callers have to reorder the cursor indexes.
	 */
	public Level(String autor, String levelName, int worldId, int columns, int rows, int solved, int levelId) {
		this.autor = autor;
		this.levelName = levelName;
		this.worldId = worldId;
		this.columns = columns;
		this.rows = rows;
		this.solved = solved;
		this.levelId = levelId;
	}
	
	public LinkedList<TileContent> getContent() {
		return content;
	}
	public void setContent(LinkedList<TileContent> content) {
		this.content = content;
	}
	public int getLevelId() {
		return levelId;
	}
	
	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}
	
	public String getAutor() {
		return autor;
	}
	
	public void setAutor(String autor) {
		this.autor = autor;
	}
	
	public String getLevelName() {
		return levelName;
	}
	
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	
	public int getWorldId() {
		return worldId;
	}
	
	public void setWorldId(int worldId) {
		this.worldId = worldId;
	}
	
	public int getColumns() {
		return columns;
	}
	
	public void setColumns(int columns) {
		this.columns = columns;
	}
	
	public int getRows() {
		return rows;
	}
	
	public void setRows(int rows) {
		this.rows = rows;
	}
	
	public int getSolved() {
		return solved;
	}
	
	public void setSolved(int solved) {
		this.solved = solved;
	}
	
}
