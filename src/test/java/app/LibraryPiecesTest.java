/*
 * Robolectric tests that drive helper classes through their public entry points and pin what
 * callers can observe. Each test builds a fresh host activity when it needs a Context, sets up the
 * objects a helper acts on, fires the helper as a caller would, then asserts on the resulting
 * state. The tests cover tint colours and drawables, popup menu dispatch, click and touch targets,
 * dialog and toolbar actions, back-callback registration, an event loop's task queue and counters,
 * and message handlers.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.ThemeUtils;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.zalnono.sea.battle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import activity.HostActivity;
import app.battle.board.ShotBoard;
import app.eventloop.EventLoop;
import app.game.ButtonClickListener;
import app.game.TouchListener;
import app.handler.LockedMessageHandler;
import app.handler.MainHandler;
import app.handler.MessageHandler;
import app.ui.ActionClickListener;
import app.ui.DialogController;
import app.ui.OnBackInvokedHelper;
import kotlin.coroutines.CoroutineContext;
import store.SyncedStore;
import textfield.PasswordToggle;
import textfield.SearchBox;
import textfield.TapDetector;

/** The library pieces merged into the project's classes (jobs 11 to 17), each driven as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /**
     * Builds, creates, starts and resumes a new activity on every call, so no two tests share one.
     */
    private static HostActivity activity() {
        return Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void tintTablesRatingDrawableAndTint() {
        HostActivity a = activity();
        // A ShotBoard built with type 0 serves as the tint lookup table here.
        ShotBoard tints = new ShotBoard(0);
        int activated = ThemeUtils.getThemeAttrColor(a, R.attr.colorControlActivated);
        int[] focused = {android.R.attr.state_enabled, android.R.attr.state_focused};
        ColorStateList editText = tints.getTintForDrawable(a, R.drawable.abc_edit_text_material);
        // A focused, enabled edit text takes the theme's activated control colour.
        assertEquals(activated, editText.getColorForState(focused, 0));
        ColorStateList thumb = tints.getTintForDrawable(a, R.drawable.abc_switch_thumb_material);
        assertEquals(activated, thumb.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        int normal = ThemeUtils.getThemeAttrColor(a, R.attr.colorButtonNormal);
        int highlight = ThemeUtils.getThemeAttrColor(a, R.attr.colorControlHighlight);
        ColorStateList button = tints.getTintForDrawable(a, R.drawable.abc_btn_default_mtrl_shape);
        // A pressed, enabled button gets the highlight composited over the normal button colour,
        // while its default colour stays the plain normal one.
        assertEquals(ColorUtils.compositeColors(highlight, normal), button.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, 0));
        assertEquals(normal, button.getDefaultColor());
        // A drawable outside the table gets no tint list at all.
        assertNull(tints.getTintForDrawable(a, R.drawable.abc_list_divider_mtrl_alpha));

        // The rating drawable has three layers, and its progress layer is a bitmap tiled with
        // REPEAT across.
        LayerDrawable stars = ShotBoard.createRatingDrawable(ResourceManagerInternal.get(), a, R.dimen.abc_star_medium);
        BitmapDrawable progress = (BitmapDrawable) stars.findDrawableByLayerId(android.R.id.progress);
        assertEquals(Shader.TileMode.REPEAT, progress.getTileModeX());
        assertEquals(3, stars.getNumberOfLayers());

        GradientDrawable drawable = new GradientDrawable();
        ShotBoard.applyTint(drawable, Color.RED, null);
        // With a null mode the tint falls back to SRC_IN, and assertSame shows the filter is the
        // shared cached instance rather than a new one.
        assertSame(ResourceManagerInternal.getPorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), drawable.getColorFilter());
    }

    @Test
    public void popupLayoutShowsAtItsAnchorAndPassesItemClicks() {
        HostActivity a = activity();
        View anchor = new View(a);
        a.setContentView(anchor);
        // Built with a Context and an anchor, ShotBoard holds the menu in firstCell and the popup
        // helper in thirdCell; fourthCell takes the item listener and pendingIds the dismiss
        // listener.
        ShotBoard popup = new ShotBoard(a, anchor);
        MenuBuilder menu = (MenuBuilder) popup.firstCell;
        MenuItem rate = menu.add("Rate");
        List<Object> heard = new ArrayList<>();
        popup.fourthCell = (PopupMenu.OnMenuItemClickListener) heard::add;
        popup.pendingIds = (PopupWindow.OnDismissListener) () -> heard.add("dismissed");
        MenuPopupHelper helper = (MenuPopupHelper) popup.thirdCell;
        helper.show();
        assertTrue(helper.isShowing());
        assertTrue(menu.performItemAction(rate, 0));
        // The order matters: the item reaches the listener before the popup dismisses itself.
        assertEquals(Arrays.asList(rate, "dismissed"), heard);
        assertFalse(helper.isShowing());
    }

    @Test
    public void clickAndTouchTargets() {
        HostActivity a = activity();
        MaterialDatePicker picker = new MaterialDatePicker();
        // Type 1 on a date picker is expected both to throw NullPointerException and to have left
        // inputMode at 1.
        assertThrows(NullPointerException.class, () -> new ButtonClickListener(1, picker).onClick(null));
        assertEquals(1, picker.inputMode);

        SearchBox search = new SearchBox();
        search.input = new EditText(a);
        a.setContentView(search.input);
        search.input.setText("query");
        // Type 2 clears the search text and gives the field focus.
        new ButtonClickListener(2, search).onClick(null);
        assertEquals("", search.input.getText().toString());
        assertTrue(search.input.isFocused());

        PasswordToggle toggle = new PasswordToggle();
        toggle.textView = new EditText(a);
        toggle.textView.setText("secret");
        toggle.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        toggle.textView.setSelection(3);
        // Type 4 removes the password masking, keeps the cursor where it was and marks the toggle
        // checked.
        new ButtonClickListener(4, toggle).onClick(null);
        assertNull(toggle.textView.getTransformationMethod());
        assertEquals(3, toggle.textView.getSelectionEnd());
        assertTrue(toggle.checked);

        // A tap within 300 ms of the last one is swallowed; a later one toggles again.
        TapDetector tap = new TapDetector();
        TouchListener touch = new TouchListener(2, tap);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
        // The touch is not consumed, and the first tap opens the detector.
        assertFalse(touch.onTouch(null, up));
        assertTrue(tap.open);
        touch.onTouch(null, up);
        assertTrue(tap.open);
        // Moving the last tap back 301 ms puts the next tap outside the window, so it toggles.
        tap.lastTapTime -= 301;
        touch.onTouch(null, up);
        assertFalse(tap.open);
        // With armed cleared, a type 3 click opens the detector again.
        tap.armed = false;
        new ButtonClickListener(3, tap).onClick(null);
        assertTrue(tap.open);
    }

    @Test
    public void actionClickTargets() {
        HostActivity a = activity();
        AlertDialog dialog = new AlertDialog.Builder(a).setMessage("m").show();
        new ActionClickListener(0, new DialogController(dialog)).onClick(null);
        // The main looper is idled before the check, so a dismissal that is posted rather than
        // done at once still counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        Toolbar toolbar = new Toolbar(a);
        a.setContentView(toolbar);
        MenuItem search = toolbar.getMenu().add("Search").setActionView(new View(a));
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        assertTrue(search.expandActionView());
        // Type 1 collapses the toolbar's expanded action view, leaving the item collapsed too.
        new ActionClickListener(1, toolbar).onClick(null);
        assertFalse(toolbar.hasExpandedActionView());
        assertFalse(search.isActionViewExpanded());

        MaterialCalendar calendar = new MaterialCalendar();
        // Type 2 flips the calendar selector on each click: first to 2, then back to 1.
        ActionClickListener selector = new ActionClickListener(2, calendar);
        selector.onClick(null);
        assertEquals(2, calendar.selector);
        selector.onClick(null);
        assertEquals(1, calendar.selector);
    }

    @Test
    public void backCallbackRegisteredAndUnregistered() {
        Map<OnBackInvokedCallback, Integer> registered = new HashMap<>();
        // A map-backed dispatcher records each registered callback with its priority, so the
        // helper's calls can be checked without a real window.
        OnBackInvokedDispatcher dispatcher = new OnBackInvokedDispatcher() {
            @Override
            public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback callback) {
                registered.put(callback, priority);
            }

            @Override
            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback callback) {
                registered.remove(callback);
            }
        };
        int[] backs = {0};
        OnBackInvokedCallback callback = OnBackInvokedHelper.registerBackCallback(dispatcher, () -> backs[0]++);
        assertEquals(Integer.valueOf(OnBackInvokedDispatcher.PRIORITY_DEFAULT), registered.get(callback));
        callback.onBackInvoked();
        assertEquals(1, backs[0]);
        OnBackInvokedHelper.unregisterBackCallback(dispatcher, callback);
        assertTrue(registered.isEmpty());
        // A null action is refused with NullPointerException.
        assertThrows(NullPointerException.class, () -> OnBackInvokedHelper.registerBackCallback(dispatcher, null));
        HostActivity a = activity();
        // The helper hands back the activity's own dispatcher.
        assertSame(a.getOnBackInvokedDispatcher(), OnBackInvokedHelper.getBackInvokedDispatcher(a));
    }

    @Test
    public void eventLoopQueueKeepsOrderAcrossGrowthAndShutsDownAtZero() {
        int[] shutdowns = {0};
        // A stub loop with no thread that only counts shutdowns; dispatch does nothing.
        EventLoop loop = new EventLoop() {
            @Override
            public Thread getThread() {
                return null;
            }

            @Override
            public void shutdown() {
                shutdowns[0]++;
            }

            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
            }
        };
        // An empty queue reports that no task ran.
        assertFalse(loop.processQueuedTask());
        List<Integer> ran = new ArrayList<>();
        List<Integer> expected = new ArrayList<>();
        // Three tasks in and out move the head off 0, so the growth below has to unwrap the ring.
        for (int i = 0; i < 23; i++) {
            int n = i;
            loop.enqueue(() -> ran.add(n));
            expected.add(i);
            if (i < 3) {
                assertTrue(loop.processQueuedTask());
            }
        }
        while (loop.processQueuedTask()) {
        }
        assertEquals(expected, ran);
        // Three of the 23 tasks run at once and 20 wait; after draining, the backing array is 32
        // long.
        assertEquals(32, loop.getTaskQueue().getElements().length);

        // Raising and lowering the count with true alone never shuts the loop down.
        loop.incrementCount(true);
        loop.decrementCount(true);
        assertEquals(0, shutdowns[0]);
        loop.incrementCount(false);
        loop.incrementCount(false);
        loop.incrementCount(true);
        loop.decrementCount(true);
        loop.decrementCount(false);
        assertEquals(0, shutdowns[0]);
        // Only this last decrement with false, bringing that count back to zero, calls shutdown,
        // and only once.
        loop.decrementCount(false);
        assertEquals(1, shutdowns[0]);
    }

    @Test
    public void handlersLeaveForeignCodesAndRunTheirOwn() {
        // Zero is the initial message code.
        assertEquals(0, MainHandler.INITIAL_WHAT);
        MessageHandler messages = new MessageHandler();
        // MessageHandler leaves code 2 unhandled and returns false, while code 1 carrying an
        // object throws NullPointerException.
        assertFalse(messages.handleMessage(Message.obtain(null, 2)));
        assertThrows(NullPointerException.class, () -> messages.handleMessage(Message.obtain(null, 1, "x")));
        LockedMessageHandler locked = new LockedMessageHandler(new SyncedStore());
        // LockedMessageHandler over a SyncedStore leaves code 1 unhandled and throws on code 0
        // carrying an object.
        assertFalse(locked.handleMessage(Message.obtain(null, 1)));
        assertThrows(NullPointerException.class, () -> locked.handleMessage(Message.obtain(null, 0, "x")));
    }
}
