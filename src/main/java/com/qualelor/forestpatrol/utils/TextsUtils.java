/*
 * Small text helpers: an emptiness test over several strings, joining a list around a separator
 * and splitting it again, and enabling or greying out a TextView.
 */
package com.qualelor.forestpatrol.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 文本工具
 */
public class TextsUtils {

    /**
     * True if any of the texts is null or empty.
     */
    public static boolean isEmpty(String... texts) {
        // A null array counts as empty. A call with no arguments loops over nothing and returns
        // false.
        if (texts == null) {
            return true;
        }
        for (String text : texts) {
            // One missing value is enough: isEmpty("a", "") is true.
            if (text == null || text.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the items with sep; "" for null.
     */
    public static String listToString(List<String> list, String sep) {
        if (list == null) {
            return "";
        }
        // With sep ",", the list ["a","b"] gives "a,b", and an empty list gives "".
        return String.join(sep, list);
    }

    /**
     * Splits text at each sep; an empty text gives an empty list.
     */
    public static List<String> stringToList(String text, String sep) {
        if (isEmpty(text)) {
            return new ArrayList<>();
        }
        // Pattern.quote makes sep literal, so "." or "|" splits on itself. split drops trailing
        // empty parts ("a,b,," gives [a, b]) but keeps inner ones ("a,,b" gives [a, "", b]).
        // Copying into an ArrayList makes the result growable, unlike the fixed-size
        // Arrays.asList.
        return new ArrayList<>(Arrays.asList(text.split(Pattern.quote(sep))));
    }

    /**
     * A disabled button is drawn half transparent.
     */
    public static void btBg(TextView view, boolean unEnabled) {
        // Enabled state and alpha always change together, so a disabled view is always the dimmed
        // one.
        view.setEnabled(!unEnabled);
        view.setAlpha(unEnabled ? 0.5f : 1f);
    }

    /**
     * Grey and disabled when grey is true, else white and enabled.
     */
    public static void tvColorWhite(Context context, TextView view, boolean grey) {
        view.setTextColor(ContextCompat.getColor(context, grey ? android.R.color.darker_gray : android.R.color.white));
        view.setEnabled(!grey);
    }
}
