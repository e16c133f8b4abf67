/*
 * Static helpers for display text: capitalizing, appending a coloured star through HTML, joining
 * user names into one span, and prefix matching against a list.
 */
package com.pelbetra.base.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.pelbetra.base.models.User;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class StringUtils {

    private StringUtils() {
        throw new AssertionError("Cannot instantiate");
    }

    public static String capitalize(String s) {

        if (s == null || s.isEmpty()) {
            return s;
        }
        // Locale.US keeps upper-casing independent of the device locale; "hello" becomes "Hello".
        return s.substring(0, 1).toUpperCase(Locale.US) + s.substring(1);
    }

    public static Spannable appendStar(String s, int color, boolean large) {
        if (s == null || s.isEmpty()) {
            return new SpannableString(s);
        }

        String html;

        if (large) {
            html = "<sup><sup><small><small>★</small></small></sup></sup>";
        } else {
            html =  "<sup><sup><small><small><small>★</small></small></small></sup></sup>";
        }

        // s is parsed as HTML too, so its markup is rendered; after parsing, the star is the last
        // character, which the colour span alone covers.
        Spannable spannable = new SpannableString(
                Html.fromHtml(s + html));
        spannable.setSpan(new ForegroundColorSpan(color), spannable.length() - 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannable;

    }

    public static Spannable concatenateNames(List<User> followedUsers, int color, String delimiter) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int size = followedUsers.size();
        for (int i = 0; i < size; i++) {
            User user = followedUsers.get(i);
            builder.append(user.getNamedColorDisplay(color));

            // The delimiter goes only between names: three users with ", " give "A, B, C", and an
            // empty list gives an empty builder.
            if (i != size - 1) {
                builder.append(delimiter);
            }
        }
        return builder;
    }

    public static boolean containsCaseInsensitiveMatch(String string, List<String> startsWithSet) {
        if (ListUtils.notEmpty(startsWithSet) && !TextUtils.isEmpty(string)) {

            for (String s : startsWithSet) {
                // A prefix test: each entry is anchored with ^ and its dots escaped, so "a.b"
                // matches "A.Bc" but not "axb"; other regex characters keep their meaning.
                Pattern p = Pattern.compile("^" + s.replaceAll("\\.", "\\\\."), Pattern.CASE_INSENSITIVE);
                if (p.matcher(string).find()) {
                    return true;
                }
            }

        }
        return false;
    }
}
