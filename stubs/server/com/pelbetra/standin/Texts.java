/*
 * Stand-in for the community's server: what the stand-in server reads out of post and
 * message texts, i.e. #hashtags, @mentions and the name parts of a full name.
 */
package com.pelbetra.standin;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Texts {

    private static final Pattern HASHTAG = Pattern.compile("(?<![\\w#])#(\\w{1,100})", Pattern.UNICODE_CHARACTER_CLASS);

    private static final Pattern MENTION = Pattern.compile("(?<![\\w@])@(\\w{1,50})", Pattern.UNICODE_CHARACTER_CLASS);

    private Texts() {
    }

    /**
     * The tags (without "#") in the texts, in order of first appearance, each once ignoring case.
     */
    static List<String> hashtags(String... texts) {
        return find(HASHTAG, texts);
    }

    /**
     * The usernames (without "@") mentioned in the texts.
     */
    static List<String> mentions(String... texts) {
        return find(MENTION, texts);
    }

    private static List<String> find(Pattern pattern, String... texts) {
        Set<String> seen = new LinkedHashSet<>();
        List<String> found = new ArrayList<>();
        for (String text : texts) {
            if (text == null) {
                continue;
            }
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                String value = matcher.group(1);
                if (seen.add(value.toLowerCase())) {
                    found.add(value);
                }
            }
        }
        return found;
    }

    static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    static boolean containsIgnoreCase(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }
}
