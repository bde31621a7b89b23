// Stand-in for TileView 2.x (com.qozix:tileview, not served): one tile of a detail level.
package com.qozix.tileview.tiles;

/**
 * A tile's place in its level (column, row) and what names its image (the level's data).
 */
public class Tile {

    private final int column;
    private final int row;
    private final Object data;

    public Tile(int column, int row, Object data) {
        this.column = column;
        this.row = row;
        this.data = data;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public Object getData() {
        return data;
    }
}
