package com.caldaro.nightmaredefender.database;

/**
 * Holds one row of the map or editorMap table: one tile of a level at a cell and layer.
 */
public class TileContent {
	
	int x;
	
	int y;
	
	int spriteType;
	
	/**
	 * Named tileIndex here, but the constructor's argument order fills it from the tileID column.
	 */
	int tileIndex;
	
	int layer;
	
	int levelId;
	
	/**
	 * Leaves every value at 0; the setters fill it in.
	 */
	public TileContent() {
	}
	
	/**
	 * The argument order follows the column order of the table: x, y, spritetype, tileID, layer,
	 * _id.
	 */
	public TileContent(int x, int y, int spriteType, int tileIndex, int layer, int levelId) {
		this.x = x;
		this.y = y;
		this.spriteType = spriteType;
		this.tileIndex = tileIndex;
		this.layer = layer;
		this.levelId = levelId;
	}
	
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}
	public int getSpriteType() {
		return spriteType;
	}
	public void setSpriteType(int spriteType) {
		this.spriteType = spriteType;
	}
	public int getTileIndex() {
		return tileIndex;
	}
	public void setTileIndex(int tileIndex) {
		this.tileIndex = tileIndex;
	}
	public int getLayer() {
		return layer;
	}
	public void setLayer(int layer) {
		this.layer = layer;
	}
	public int getLevelId() {
		return levelId;
	}
	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}
}
