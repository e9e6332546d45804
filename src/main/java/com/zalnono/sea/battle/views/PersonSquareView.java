/*
 * Draws a board from three coordinate lists in layers: ship squares, dead squares, bomb dots, then
 * grid lines on top of everything. Square size comes from the view's width alone, so a view taller
 * than it is wide draws the whole board in its upper square.
 */
package com.zalnono.sea.battle.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import battleship.Coordinate;

/**
 * A 10 by 10 board with its ships, dead cells and bombs. Coordinates are (row, column).
 */
public class PersonSquareView extends View {
    public static final int BOARD_SIZE = 10;

    public ArrayList<Coordinate> shipsCoords = new ArrayList<>();
    public ArrayList<Coordinate> deadCoords = new ArrayList<>();
    public ArrayList<Coordinate> bombsCoords = new ArrayList<>();

    private final Paint shipPaint = paint(Color.rgb(70, 110, 170), Paint.Style.FILL);
    private final Paint deadPaint = paint(Color.rgb(200, 40, 40), Paint.Style.FILL);
    private final Paint bombPaint = paint(Color.DKGRAY, Paint.Style.FILL);
    private final Paint linePaint = paint(Color.GRAY, Paint.Style.STROKE);

    public PersonSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected static Paint paint(int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(3f);
        return paint;
    }

    public float getSquareWidth() {
        // Width divided by ten, e.g. a 500-pixel view gives 50-pixel squares; before layout the
        // width is 0 and nothing visible is drawn.
        return (float) getWidth() / BOARD_SIZE;
    }

    /**
     * Fills the square of the given row and column.
     */
    protected final void drawCell(Canvas canvas, int row, int column, Paint paint) {
        float width = getSquareWidth();
        // Column sets the horizontal span and row the vertical one: row 2, column 3 with 50-pixel
        // squares fills 150 to 200 across and 100 to 150 down.
        canvas.drawRect(column * width, row * width, (column + 1) * width, (row + 1) * width, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getSquareWidth();
        for (Coordinate coordinate : shipsCoords) {
            drawCell(canvas, coordinate.x, coordinate.y, shipPaint);
        }
        // Dead cells are drawn over the ships they belong to.
        for (Coordinate coordinate : deadCoords) {
            drawCell(canvas, coordinate.x, coordinate.y, deadPaint);
        }
        for (Coordinate coordinate : bombsCoords) {
            // A dot sits at its square's centre with a radius of one sixth of the square, so a
            // ship or dead fill under it stays visible around it.
            canvas.drawCircle((coordinate.y + 0.5f) * width, (coordinate.x + 0.5f) * width, width / 6, bombPaint);
        }
        // Eleven lines each way, i from 0 to 10, so both outer edges of the ten squares are drawn.
        for (int i = 0; i <= BOARD_SIZE; i++) {
            canvas.drawLine(i * width, 0, i * width, BOARD_SIZE * width, linePaint);
            canvas.drawLine(0, i * width, BOARD_SIZE * width, i * width, linePaint);
        }
    }
}
