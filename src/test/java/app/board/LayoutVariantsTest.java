/*
 * Checks that Robolectric's resource qualifiers pick different board layouts: under land the
 * activity's binding is the compact implementation, under small the small one. Both tests go
 * through start, which builds MainActivity through its full lifecycle and first asserts that the
 * letter strip and the number strip each hold ten labels.
 */
package app.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.zalnono.sea.battle.R;
import com.zalnono.sea.battle.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.board.databinding.GameBoardCompactBindingImpl;
import app.board.databinding.GameBoardSmallBindingImpl;

/** The compact and small variants of activity_main bind through their own binding classes. */
@RunWith(RobolectricTestRunner.class)
public class LayoutVariantsTest {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(10, ((ViewGroup) activity.findViewById(R.id.lettersPerson)).getChildCount());
        // the number strips of these variants are found by tag, not by id
        assertEquals(10, ((ViewGroup) activity.binding.getRoot().findViewWithTag("binding_6")).getChildCount());
        return activity;
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeUsesTheCompactBoard() {
        // assertSame on the exact class, not instanceof, so a subclass or the default binding
        // fails.
        assertSame(GameBoardCompactBindingImpl.class, start().binding.getClass());
    }

    @Test
    @Config(qualifiers = "small")
    public void smallScreenUsesTheSmallBoard() {
        assertSame(GameBoardSmallBindingImpl.class, start().binding.getClass());
    }
}
