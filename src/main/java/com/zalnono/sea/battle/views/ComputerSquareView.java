package com.zalnono.sea.battle.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.game.BoardViewModel;
import app.game.SquareTouchListener;
import app.game.TouchListener;
import battleship.Coordinate;

/**
 * The computer's board. Its ships are drawn only once they are handed over, and a touch selects
 * the cell to fire at.
 */
public final class ComputerSquareView extends PersonSquareView {
    /**
     * Kept swapped: x is the column and y the row.
     */
    public Coordinate selectedCoordinate;

    private BoardViewModel viewModel;
    /**
     * The fill is opaque, so the selected cell hides whatever is drawn under it.
     */
    private final Paint selectionPaint = paint(Color.rgb(240, 170, 0), Paint.Style.FILL);

    public ComputerSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new TouchListener(1, new SquareTouchListener(this, 1)));
    }

    public BoardViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(BoardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setShipsCoordinates(ArrayList<Coordinate> coordinates) {
        // The drawn ship list is replaced, and invalidate redraws the board with it.
        shipsCoords = coordinates;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The selection is drawn after super, so it covers ships, dead cells and bombs.
        super.onDraw(canvas);
        if (selectedCoordinate != null) {
            // y is passed as the row and x as the column, the reverse of the inherited lists.
            drawCell(canvas, selectedCoordinate.y, selectedCoordinate.x, selectionPaint);
        }
    }
}
