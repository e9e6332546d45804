/*
 * Drives a computer player's shots on a GameBoard, supplies AppCompat-style tint lookups and
 * drawable helpers, and wraps a popup menu, depending on which constructor built the instance. The
 * six public fields change meaning with the constructor, and each method casts them to the layout
 * it expects. setShotResult writes a hit or miss to the board. findNextCell and the four neighbour
 * checks read the board to extend a line of hits. markAdjacentMisses and onShipSunk mark the cells
 * around a ship as misses, and onShipSunk then resets the trackers and returns a fresh random
 * target from pickFreeCell.
 */
package app.battle.board;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.zalnono.sea.battle.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import activity.HostActivity;
import battleship.Cell;
import battleship.CellState;
import battleship.Coordinate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.ThemeUtils;
import androidx.core.graphics.ColorUtils;
import fleet.Orientation;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import menu.PopupDismissListener;
import app.ui.GameBoard;

public final class ShotBoard {

    /**
     * The field types depend on the constructor: the shooting layout holds a GameBoard, four Cells
     * and a List, the tint layout holds int arrays, and the popup layout holds the activity, menu
     * objects and listeners. A cast to the wrong type throws ClassCastException.
     */
    public final Object board;
    public Object firstCell;
    public Object secondCell;
    public Object thirdCell;
    public Object fourthCell;
    public Object pendingIds;

    /**
     * Type 2 builds the shooting state. Every other value, including 0 or a negative number,
     * builds the tint tables.
     */
    public ShotBoard(int type) {
        switch (type) {
            case 2:
                board = new GameBoard(26);
                firstCell = new Cell();
                secondCell = new Cell();
                thirdCell = new Cell();
                // The four trackers start as default Cells and are reset to EMPTY after each sunk
                // ship in onShipSunk.
                fourthCell = new Cell();
                // sizes of the ships still afloat
                pendingIds = CollectionsKt.mutableListOf(new Integer[]{4, 3, 3, 2, 2, 2, 1, 1, 1, 1});
                // The list must be mutable because onShipSunk removes a size from it for each sunk
                // ship.
                return;
            default:
                // any other type holds the drawable id tables used for tinting
                board = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
                // getTintForDrawable gives the ids in firstCell the colorControlNormal theme list.
                firstCell = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
                secondCell = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
                thirdCell = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
                // The ids in fourthCell map to abc_tint_default.
                fourthCell = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
                // The ids in pendingIds map to abc_tint_btn_checkable.
                pendingIds = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
                return;
        }
    }

    /**
     * Linear scan that returns true on the first match. An empty array returns false.
     */
    public static boolean contains(int[] ids, int id) {
        for (int candidate : ids) {
            if (candidate == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the button tint for a base colour, where pressed and focused show the theme highlight
     * composited over that colour.
     */
    public static ColorStateList buildColorStateList(Context context, int color) {
        int highlight = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight);
        // The order matters because ColorStateList uses the first state set that matches, so the
        // disabled colour wins over pressed or focused.
        return new ColorStateList(new int[][]{ThemeColors.DISABLED_STATES, ThemeColors.PRESSED_STATES, ThemeColors.FOCUSED_STATES, ThemeColors.EMPTY_STATES}, new int[]{ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal), ColorUtils.compositeColors(highlight, color), ColorUtils.compositeColors(highlight, color), color});
    }

    /**
     * VERTICAL compares x and any other orientation compares y. On a tie the earliest entry wins.
     * An empty list leaves the result null, which goes to Intrinsics.checkNotNull.
     */
    public static Coordinate findMaxCoordinate(ArrayList arrayList, Orientation orientation) {
        Coordinate coordinate = null;
        Iterator it;
        Coordinate coordinate2;
        // For example, VERTICAL with [(2,7),(5,7),(4,7)] keeps (5,7), since only x is compared.
        if (orientation == Orientation.VERTICAL) {
            it = arrayList.iterator();
            if (it.hasNext()) {
                coordinate = (Coordinate) it.next();
                if (it.hasNext()) {
                    int best = coordinate.x;
                    do {
                        coordinate2 = (Coordinate) it.next();
                        int value = coordinate2.x;
                        if (best < value) {
                            coordinate = coordinate2;
                            best = value;
                        }
                    } while (it.hasNext());
                }
            }
        } else {
            it = arrayList.iterator();
            if (it.hasNext()) {
                coordinate = (Coordinate) it.next();
                if (it.hasNext()) {
                    int best = coordinate.y;
                    do {
                        coordinate2 = (Coordinate) it.next();
                        int value = coordinate2.y;
                        if (best < value) {
                            coordinate = coordinate2;
                            best = value;
                        }
                    } while (it.hasNext());
                }
            }
        }
        // For an empty list this throws a NullPointerException instead of returning null.
        Intrinsics.checkNotNull(coordinate);
        return coordinate;
    }

    /**
     * Picks the next target beside a line made by two hit cells. It tries the ends around cell2
     * first, then the ends around cell, and returns the first neighbour the board reports free.
     */
    public Coordinate findNextCell(Cell cell, Cell cell2) {
        Coordinate coordinate = new Coordinate(-1, -1);
        Coordinate coordinate2 = cell.position;
        Coordinate coordinate3 = cell2.position;
        // Same x means the hits lie in a column. For cell (4,2) and cell2 (4,3), the candidates
        // are (4,2), (4,4), (4,1) and (4,3), in that order.
        if (coordinate2.x == coordinate3.x) {
            coordinate = new Coordinate(-1, -1);
            if (hasCellAbove(coordinate3)) {
                coordinate = new Coordinate(coordinate3.x, coordinate3.y - 1);
            } else if (hasCellBelow(coordinate3)) {
                coordinate = new Coordinate(coordinate3.x, coordinate3.y + 1);
            } else if (hasCellAbove(coordinate2)) {
                coordinate = new Coordinate(coordinate2.x, coordinate2.y - 1);
            } else if (hasCellBelow(coordinate2)) {
                coordinate = new Coordinate(coordinate2.x, coordinate2.y + 1);
            }
        } else if (coordinate2.y == coordinate3.y) {
            coordinate = new Coordinate(-1, -1);
            if (hasCellLeft(coordinate3)) {
                coordinate = new Coordinate(coordinate3.x - 1, coordinate3.y);
            } else if (hasCellRight(coordinate3)) {
                coordinate = new Coordinate(coordinate3.x + 1, coordinate3.y);
            } else if (hasCellLeft(coordinate2)) {
                coordinate = new Coordinate(coordinate2.x - 1, coordinate2.y);
            } else if (hasCellRight(coordinate2)) {
                coordinate = new Coordinate(coordinate2.x + 1, coordinate2.y);
            }
        }
        // (-1,-1) comes back when the cells share neither axis or when no candidate is free.
        return coordinate;
    }

    /**
     * Replaces firstCell with a new Cell, so earlier references to the old tracker no longer
     * follow it.
     */
    public Coordinate pickFreeCell() {
        this.firstCell = new Cell();
        do {
            ((Cell) this.firstCell).setPosition(RangesKt.random(RangesKt.until(0, 10), Random.Default), RangesKt.random(RangesKt.until(0, 10), Random.Default));
        } while (!(((GameBoard) this.board).isFree(((Cell) this.firstCell).position)));
        return ((Cell) this.firstCell).position;
    }

    /**
     * Maps a drawable id to its tint list, or returns null when the id has no tint. The table
     * checks cast the fields to int[], so this needs an instance from the tint constructor.
     */
    public ColorStateList getTintForDrawable(Context context, int resId) {
        int[] disabledStates = ThemeColors.DISABLED_STATES;
        ColorStateList thumbColors;
        if (resId == R.drawable.abc_edit_text_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        // The switch thumb needs a stateful list that has disabled, checked and default entries.
        if (resId == R.drawable.abc_switch_thumb_material) {
            int color;
            thumbColors = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            // A missing or single-colour theme list is rebuilt from three theme attributes: the
            // disabled thumb colour, colorControlActivated when checked, and the normal thumb
            // colour otherwise.
            if (thumbColors == null || !thumbColors.isStateful()) {
                int normalColor = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                color = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                int[][] states = new int[3][];
                states[0] = disabledStates;
                states[1] = ThemeColors.CHECKED_STATES;
                states[2] = ThemeColors.EMPTY_STATES;
                int[] colors = new int[3];
                colors[0] = normalColor;
                colors[1] = color;
                colors[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                thumbColors = new ColorStateList(states, colors);
            } else {
                int[][] states = new int[3][];
                states[0] = disabledStates;
                states[1] = ThemeColors.CHECKED_STATES;
                states[2] = ThemeColors.EMPTY_STATES;
                // This keeps the theme list's own disabled and default colours and swaps in only
                // the checked colour. getColorForState falls back to 0 if no entry matches.
                color = thumbColors.getColorForState(disabledStates, 0);
                thumbColors = new ColorStateList(states, new int[]{color, ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated), thumbColors.getDefaultColor()});
            }
            return thumbColors;
        } else if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return buildColorStateList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal));
        } else {
            if (resId == R.drawable.abc_btn_borderless_material) {
                // A base of 0 is fully transparent, so the default state shows nothing, and
                // pressed or focused show the highlight itself after compositing.
                return buildColorStateList(context, 0);
            }
            if (resId == R.drawable.abc_btn_colored_material) {
                return buildColorStateList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent));
            }
            if (resId == R.drawable.abc_spinner_mtrl_am_alpha || resId == R.drawable.abc_spinner_textfield_background_material) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner);
            }
            if (contains((int[]) this.firstCell, resId)) {
                return ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
            }
            if (contains((int[]) this.fourthCell, resId)) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_default);
            }
            if (contains((int[]) this.pendingIds, resId)) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
            }
            if (resId == R.drawable.abc_seekbar_thumb_material) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
            }
            // Ids that match no rule return null, so callers must handle the untinted case.
            return null;
        }
    }

    /**
     * Each of the four neighbour checks builds the adjacent coordinate and asks the board whether
     * it is free. There is no bounds check here, so a neighbour past the edge, such as x = -1,
     * goes to isFree as it is.
     */
    public boolean hasCellRight(Coordinate coordinate) {
        coordinate = new Coordinate(coordinate.x + 1, coordinate.y);
        return ((GameBoard) this.board).isFree(coordinate);
    }

    /**
     * Above means y - 1 and below means y + 1, matching the offsets used by the miss-marking
     * helpers.
     */
    public boolean hasCellAbove(Coordinate coordinate) {
        coordinate = new Coordinate(coordinate.x, coordinate.y - 1);
        return ((GameBoard) this.board).isFree(coordinate);
    }

    public boolean hasCellBelow(Coordinate coordinate) {
        coordinate = new Coordinate(coordinate.x, coordinate.y + 1);
        return ((GameBoard) this.board).isFree(coordinate);
    }

    public boolean hasCellLeft(Coordinate coordinate) {
        coordinate = new Coordinate(coordinate.x - 1, coordinate.y);
        return ((GameBoard) this.board).isFree(coordinate);
    }

    /**
     * Uses the first two tracked hits to decide the ship's direction. If they share neither axis,
     * nothing is marked.
     */
    public void markAdjacentMisses(Cell cell) {
        if (((Cell) this.firstCell).position.x == ((Cell) this.secondCell).position.x) {
            markHorizontalMisses(cell);
        } else if (((Cell) this.firstCell).position.y == ((Cell) this.secondCell).position.y) {
            markVerticalMisses(cell);
        }
    }

    /**
     * Marks the six cells on the x - 1 and x + 1 sides. For (4,4) these are (3,3), (3,4), (3,5),
     * (5,3), (5,4) and (5,5). The cells directly above and below stay open so the line can still
     * grow.
     */
    public void markHorizontalMisses(Cell cell) {
        Coordinate coordinate = cell.position;
        ((GameBoard) this.board).setCellState(new Coordinate(coordinate.x - 1, coordinate.y), CellState.SHOT_FAILURE);
        ((GameBoard) this.board).setCellState(new Coordinate(coordinate.x + 1, coordinate.y), CellState.SHOT_FAILURE);
        ((GameBoard) this.board).setCellState(new Coordinate(coordinate.x - 1, coordinate.y - 1), CellState.SHOT_FAILURE);
        ((GameBoard) this.board).setCellState(new Coordinate(coordinate.x + 1, coordinate.y - 1), CellState.SHOT_FAILURE);
        ((GameBoard) this.board).setCellState(new Coordinate(coordinate.x - 1, coordinate.y + 1), CellState.SHOT_FAILURE);
        ((GameBoard) this.board).setCellState(new Coordinate(coordinate.x + 1, coordinate.y + 1), CellState.SHOT_FAILURE);
    }

    public Coordinate onShipSunk(int shipSize, ArrayList arrayList) {
        Orientation orientation;
        Coordinate findMaxCoordinate;
        Coordinate findMinCoordinate;
        CellState cellState;
        Coordinate coordinate;
        ((List) this.pendingIds).remove(Integer.valueOf(shipSize));
        // For a one-cell ship, the two helpers together cover all eight neighbours, and the four
        // diagonals are set twice.
        if (arrayList.size() == 1) {
            Cell cell = new Cell(((Coordinate) arrayList.get(0)).x, ((Coordinate) arrayList.get(0)).y);
            markVerticalMisses(cell);
            markHorizontalMisses(cell);
        } else {
            cellState = CellState.SHOT_FAILURE;
            // the cells just past both ends of the sunk ship cannot hold another ship
            if (((Coordinate) arrayList.get(0)).x == ((Coordinate) arrayList.get(1)).x) {
                orientation = Orientation.HORIZONTAL;
                findMaxCoordinate = findMaxCoordinate(arrayList, orientation);
                findMinCoordinate = findMinCoordinate(arrayList, orientation);
                ((GameBoard) this.board).setCellState(new Coordinate(findMinCoordinate.x, findMinCoordinate.y - 1), cellState);
                coordinate = new Coordinate(findMaxCoordinate.x, findMaxCoordinate.y + 1);
                ((GameBoard) this.board).setCellState(coordinate, cellState);
            } else if (((Coordinate) arrayList.get(0)).y == ((Coordinate) arrayList.get(1)).y) {
                orientation = Orientation.VERTICAL;
                findMaxCoordinate = findMaxCoordinate(arrayList, orientation);
                findMinCoordinate = findMinCoordinate(arrayList, orientation);
                ((GameBoard) this.board).setCellState(new Coordinate(findMinCoordinate.x - 1, findMinCoordinate.y), cellState);
                coordinate = new Coordinate(findMaxCoordinate.x + 1, findMaxCoordinate.y);
                ((GameBoard) this.board).setCellState(coordinate, cellState);
            }
        }
        ((Cell) this.firstCell).state = CellState.EMPTY;
        ((Cell) this.secondCell).state = CellState.EMPTY;
        ((Cell) this.thirdCell).state = CellState.EMPTY;
        ((Cell) this.fourthCell).state = CellState.EMPTY;
        return pickFreeCell();
    }

    /**
     * Keeps the Cell's state and the board's copy of that square in step.
     */
    public void setShotResult(boolean hit, Cell cell) {
        cell.state = hit ? CellState.SHOT_SUCCESS : CellState.SHOT_FAILURE;
        ((GameBoard) this.board).setCellState(cell.position, cell.state);
    }

    /**
     * The mirror of findMaxCoordinate with a strict greater-than, so on a tie the earliest entry
     * is kept. HORIZONTAL with [(1,4),(1,2),(1,2)] returns the first (1,2).
     */
    public static Coordinate findMinCoordinate(ArrayList arrayList, Orientation orientation) {
        Coordinate coordinate = null;
        Iterator it;
        Coordinate coordinate2;
        if (orientation == Orientation.VERTICAL) {
            it = arrayList.iterator();
            if (it.hasNext()) {
                coordinate = (Coordinate) it.next();
                if (it.hasNext()) {
                    int best = coordinate.x;
                    do {
                        coordinate2 = (Coordinate) it.next();
                        int value = coordinate2.x;
                        if (best > value) {
                            coordinate = coordinate2;
                            best = value;
                        }
                    } while (it.hasNext());
                }
            }
        } else {
            it = arrayList.iterator();
            if (it.hasNext()) {
                coordinate = (Coordinate) it.next();
                if (it.hasNext()) {
                    int best = coordinate.y;
                    do {
                        coordinate2 = (Coordinate) it.next();
                        int value = coordinate2.y;
                        if (best > value) {
                            coordinate = coordinate2;
                            best = value;
                        }
                    } while (it.hasNext());
                }
            }
        }
        Intrinsics.checkNotNull(coordinate);
        return coordinate;
    }

    /**
     * Builds a three-layer star drawable at the pixel size of the given dimension resource, with
     * layer ids that progress-style widgets use to find each layer.
     */
    public static LayerDrawable createRatingDrawable(ResourceManagerInternal resourceManager, Context context, int sizeResId) {
        int size = context.getResources().getDimensionPixelSize(sizeResId);
        Drawable drawable = resourceManager.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfDrawable = resourceManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable background;
        BitmapDrawable progress;
        // A bitmap star already at the exact size is reused. Anything else is drawn into a fresh
        // ARGB_8888 bitmap of size by size pixels.
        if (drawable instanceof BitmapDrawable && drawable.getIntrinsicWidth() == size
                && drawable.getIntrinsicHeight() == size) {
            background = (BitmapDrawable) drawable;
            // A separate BitmapDrawable over the same bitmap lets the progress layer tile without
            // changing the background layer.
            progress = new BitmapDrawable(background.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
            background = new BitmapDrawable(bitmap);
            progress = new BitmapDrawable(bitmap);
        }
        // Repeating along x lets one star image fill the layer's full width as a row of stars.
        progress.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryProgress;
        // The half star goes through the same exact-size test but is not set to tile.
        if (halfDrawable instanceof BitmapDrawable && halfDrawable.getIntrinsicWidth() == size
                && halfDrawable.getIntrinsicHeight() == size) {
            secondaryProgress = (BitmapDrawable) halfDrawable;
        } else {
            Bitmap bitmap2 = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap2);
            halfDrawable.setBounds(0, 0, size, size);
            halfDrawable.draw(canvas2);
            secondaryProgress = new BitmapDrawable(bitmap2);
        }
        // The layer order fixes the indices 0, 1 and 2 that the setId calls below depend on.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * Applies a PorterDuff colour filter, and a null mode falls back to
     * TintConstants.DEFAULT_MODE.
     */
    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        // mutate gives this drawable its own state, so the filter does not spread to other
        // drawables loaded from the same resource.
        Drawable mutated = drawable.mutate();
        PorterDuffColorFilter filter;
        // The filter lookup is done while holding the TintConstants class lock.
        synchronized (TintConstants.class) {
            filter = ResourceManagerInternal.getPorterDuffColorFilter(color, mode == null ? TintConstants.DEFAULT_MODE : mode);
        }
        mutated.setColorFilter(filter);
    }

    /**
     * Marks the six cells on the y - 1 and y + 1 sides. For (4,4) these are (3,3), (4,3), (5,3),
     * (3,5), (4,5) and (5,5). The left and right neighbours stay open.
     */
    public void markVerticalMisses(Cell cell) {
        Coordinate coordinate = cell.position;
        ((GameBoard) this.board).setCellState(new Coordinate(coordinate.x, coordinate.y - 1), CellState.SHOT_FAILURE);
        ((GameBoard) this.board).setCellState(new Coordinate(coordinate.x, coordinate.y + 1), CellState.SHOT_FAILURE);
        ((GameBoard) this.board).setCellState(new Coordinate(coordinate.x - 1, coordinate.y - 1), CellState.SHOT_FAILURE);
        ((GameBoard) this.board).setCellState(new Coordinate(coordinate.x - 1, coordinate.y + 1), CellState.SHOT_FAILURE);
        ((GameBoard) this.board).setCellState(new Coordinate(coordinate.x + 1, coordinate.y - 1), CellState.SHOT_FAILURE);
        ((GameBoard) this.board).setCellState(new Coordinate(coordinate.x + 1, coordinate.y + 1), CellState.SHOT_FAILURE);
    }

    /**
     * In this layout board holds the activity, secondCell the anchor view, firstCell the menu
     * builder and thirdCell the popup. The menu callback and the item listener both receive this
     * instance, and pass an item click to fourthCell and a dismissal to pendingIds when a caller has
     * set them.
     */
    public ShotBoard(HostActivity hostActivity, View view) {
        this.board = hostActivity;
        this.secondCell = view;
        MenuBuilder menuBuilder = new MenuBuilder(hostActivity);
        this.firstCell = menuBuilder;
        menuBuilder.setCallback(new GameBoard(7, this));
        // The popup is anchored to the given view, styled by the popupMenuStyle theme attribute,
        // and is not limited to overflow items.
        MenuPopupHelper popupHelper = new MenuPopupHelper(hostActivity, menuBuilder, view, false, R.attr.popupMenuStyle, 0);
        this.thirdCell = popupHelper;
        // Gravity 0 passes no alignment flags to the popup.
        popupHelper.setGravity(0);
        popupHelper.setOnDismissListener(new PopupDismissListener(1, this));
    }
}
