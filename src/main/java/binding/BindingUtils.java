/*
 * Fills a LinearLayout strip with ten equally weighted, centred labels, either the letters A to J
 * or the numbers 1 to 10. The four public binders differ only in which array they pass, so the PC
 * and Person versions build identical strips.
 */
package binding;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fills the label strips beside the boards: ten letters over each board's columns and ten numbers
 * beside its rows, one equal share of the strip each.
 */
public final class BindingUtils {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
    public static final String[] NUMBERS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    public static void bindLettersPC(View view) {
        bindLabels(view, LETTERS);
    }

    public static void bindLettersPerson(View view) {
        bindLabels(view, LETTERS);
    }

    public static void bindNumbersPC(View view) {
        bindLabels(view, NUMBERS);
    }

    public static void bindNumbersPerson(View view) {
        bindLabels(view, NUMBERS);
    }

    private static void bindLabels(View view, String[] labels) {
        // The view must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout strip = (LinearLayout) view;
        // Clearing first lets the same strip be bound again without doubling its labels.
        strip.removeAllViews();
        for (String label : labels) {
            TextView textView = new TextView(strip.getContext());
            textView.setText(label);
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            // Each label gets zero size along the strip and weight 1, so the ten share it evenly:
            // a 300-pixel horizontal strip gives each label 30 pixels.
            strip.addView(textView, strip.getOrientation() == LinearLayout.HORIZONTAL
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }
}
