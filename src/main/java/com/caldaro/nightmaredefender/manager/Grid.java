/*
 * Splits a scene area into a fixed rows-by-columns array of equally sized tiles, built once in the
 * constructor; each tile records its column, row, size and pixel offset. getTileAt converts a
 * scene position into the scene's local coordinates and finds the tile by dividing by the tile
 * size, returning null outside the grid. The grid-level getTileX and getTileY give the total pixel
 * width and height.
 */
package com.caldaro.nightmaredefender.manager;

import org.andengine.entity.scene.Scene;

public class Grid {
	private GridTile gridArray[][];
	int rows;
	int columns;
	int tileWidth;
	int tileHeight;
	private Scene mScene;

	public Grid(int tilecolumns, int tilerows, int tileWidth, int tileHeight,
			Scene scene) {
		this.columns = tilecolumns;
		this.rows = tilerows;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.mScene = scene;
		createGridArray();
	}

	/**
	 * erzeugt ein gesamtgrid bestehend aus anzahl tiles
	 */
	private void createGridArray() {

		// Indexed [row][column], the reverse of GridTile's constructor, which takes the column
		// first.
		gridArray = new GridTile[this.rows][this.columns];

		for (int y = 0; y < this.rows; y++) {

			for (int x = 0; x < this.columns; x++) {

				// Offsets are index times tile size: column 3 with 64 pixel tiles starts at x 192.
				gridArray[y][x] = new GridTile(x, y, this.tileWidth,
						this.tileHeight, tileWidth * x, tileHeight * y);

			}
		}
	}

	/**
	 * Gesamtbreite des Grids in Pixeln
	 */
	public int getTileX() {

		return columns * tileWidth;

	}

	/**
	 * Total height in pixels: 5 rows of 64 pixels give 320.
	 */
	public int getTileY() {
		return rows * tileHeight;
	}

	public int getTileColumns() {
		return columns;
	}

	public int getTileRows() {
		return rows;
	}

	public class GridTile {
		int x;
		int y;
		int width;
		int height;
		int column;
		int row;

		public GridTile(int column, int row, int width, int height, int x, int y) {

			this.width = width;
			this.height = height;
			this.x = x;
			this.y = y;
			this.column = column;
			this.row = row;
		}

		public int getTileX() {

			return x;
		}

		public int getTileY() {

			return y;
		}

		public int getTileWidth() {

			return width;
		}

		public int getTileHeight() {

			return height;
		}

		public int getTileRow() {

			return row;
		}

		public int getTileColumn() {

			return column;
		}

	}

	/**
	 * Gibt GridTile an der angegebenen Koordinate zurück
	 * 
	 * @return Gibt null zurück wenn die Koord außerhalb des Grids liegt
	 */
	public GridTile getTileAt(float x, float y) {
		GridTile result = null;
		// rechnet screen- in local koord um
		float[] touchPosArray = mScene.convertSceneToLocalCoordinates(x, y);

		// Integer truncation picks the tile: local x 130 with 64 pixel tiles gives column 2. The
		// row is computed only once the column is in range.
		int column = (int) (touchPosArray[0] / tileWidth);
		if (column >= 0 && column <= columns - 1) {
			int row = (int) (touchPosArray[1] / tileHeight);
			if (row >= 0 && row <= rows - 1) {
				result = gridArray[row][column];
			}
		}

		return result;
	}

}
