/*
 * Turns hashtags, mentions and web URLs in a text view's text into clickable colored spans that
 * report to listeners. setTextStyledForPost and setTextStyledForChat pick the text, hide the view
 * when it is empty, set link colors and then run link() or chatLink(), which copy the current text
 * into a spannable and add spans pass by pass. The URL pass goes last because it replaces each URL
 * with a shortened host label and so shifts text offsets. Listeners and the URL color are read
 * when a span is tapped or drawn, so they can be set after linking.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelbetra.base.models.ChatMessage;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.PostViewUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.UrlUtils;
import com.twitter.Extractor;

import java.text.BreakIterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkedTextView extends AppCompatTextView {
    /**
     * Character count at which post text is cut when truncation is requested; the cut may run past
     * it to the end of a word.
     */
    public static final int TRUNCATE_LENGTH = 250;

    // Constants
    protected final static String PREFIX = "(?:\\s|\\A|\\W)";
    /**
     * The prefix requires whitespace, the start of the text or a non-word character before the
     * tag, so "hi #tag" matches but "mail#tag" does not; that preceding character is part of the
     * match but outside group 1, and only group 1 is linked.
     */
    protected final static Pattern HASHTAG =
            Pattern.compile(PREFIX + "(#[A-Za-z0-9_-]+)");
    protected final static Pattern MENTION =
            Pattern.compile(PREFIX + "(@[a-zA-Z0-9_]*[a-zA-Z][a-zA-Z0-9_]*)");

    // Attributes
    private OnWebUrlsListener webUrlsListener;
    private OnHashtagListener hashtagListener;
    private OnMentionListener mentionListener;
    private int webUrlsLinkColor = Color.BLUE;
    private int hashtagLinkColor = Color.BLUE;
    private int mentionLinkColor = Color.BLUE;
    /**
     * Zero means unset, in which case getFontSize falls back to PostViewUtils.
     */
    private float fixedFontSize;
    /**
     * Kept so a tapped URL can be matched against this post's URL metadata.
     */
    private Post post;

    public LinkedTextView(Context context) {
        this(context, null);
    }

    public LinkedTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkedTextView(Context context, @Nullable AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);

        setLinksClickable(true);
        // LinkMovementMethod routes taps on ClickableSpan ranges to their onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTextStyledForPost(final Post post, final @ColorInt int color, final boolean isTitle, final boolean truncate) {
        this.post = post;
        // Text posts get their own font size and line height from PostViewUtils.
        boolean isTextPost = post.postType.equals("text");
        final String displayedText = isTitle ? post.title : post.body;
        if (TextUtils.isEmpty(displayedText)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // The text is set, and truncated, before link() so the spans are indexed against the
            // text actually shown.
            setText(truncate ? getTruncated(displayedText, TRUNCATE_LENGTH) : displayedText);

            // The size is in scaled pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, getFontSize(isTitle, isTextPost, displayedText));
            setTypeface(getTypeface(), PostViewUtils.getFontWeight(isTitle));
            setLineSpacing(PostViewUtils.getLineHeight(isTitle, isTextPost, displayedText), 1.0f);

            // Only hashtag and mention colors come from the argument; URL links keep the current
            // web URL color.
            setHashtagLinkColor(color);
            setMentionLinkColor(color);

            link();
        }
    }

    public void setTextStyledForChat(final ChatMessage chatMessage, final @ColorInt int color) {
        final String body = chatMessage.getBody();
        if (TextUtils.isEmpty(body)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Chat text is never truncated, and chatLink skips hashtags.
            setText(chatMessage.getBody());

            setHashtagLinkColor(color);
            setMentionLinkColor(color);

            chatLink();
        }
    }

    public void setOnUrlListener(OnWebUrlsListener webUrlsListener) {
        this.webUrlsListener = webUrlsListener;
    }

    public void setOnHashtagListener(OnHashtagListener hashtagListener) {
        this.hashtagListener = hashtagListener;
    }

    public void setOnMentionListener(OnMentionListener mentionListener) {
        this.mentionListener = mentionListener;
    }

    public OnWebUrlsListener getOnUrlListener() {
        return webUrlsListener;
    }

    public OnHashtagListener getOnHashtagListener() {
        return hashtagListener;
    }

    public OnMentionListener getOnMentionListener() {
        return mentionListener;
    }

    public void setWebUrlsLinkColor(@ColorInt int linkColor) {
        this.webUrlsLinkColor = linkColor;
    }

    public void setHashtagLinkColor(@ColorInt int linkColor) {
        this.hashtagLinkColor = linkColor;
    }

    public void setMentionLinkColor(@ColorInt int linkColor) {
        this.mentionLinkColor = linkColor;
    }

    public int getWebUrlsLinkColor() {
        return webUrlsLinkColor;
    }

    public int getHashtagLinkColor() {
        return hashtagLinkColor;
    }

    public int getMentionLinkColor() {
        return mentionLinkColor;
    }

    public void setFixedFontSize(float fixedFontSize) {
        this.fixedFontSize = fixedFontSize;
    }

    public void link() {
        // The hashtag and mention passes match against getText() while writing spans into this
        // copy; the offsets line up only because neither pass changes the text, which is why
        // addLinksURL, which does change it, runs last.
        SpannableStringBuilder spannable = new SpannableStringBuilder(getText());

        addLinksHashtag(spannable);
        addLinksMention(spannable);
        addLinksURL(spannable);

        setText(spannable);
    }

    private void chatLink() {
        SpannableStringBuilder spannable = new SpannableStringBuilder(getText());

        addLinksMention(spannable);
        addLinksURL(spannable);

        setText(spannable);
    }

    // Building Spannable
    private void addLinksHashtag(SpannableStringBuilder spannable) {
        Matcher m = HASHTAG.matcher(getText());
        while (m.find()) {

            int start = m.start(1);
            int end = m.end(1);
            // Drops the leading # so the listener gets only the tag name.
            final String hashtag = m.group(1).substring(1);

            // Create link
            ClickableLinkSpan hashtagSpan =
                    new ClickableLinkSpan((text) -> {
                        // The listener is looked up at tap time, so one set after link() still
                        // receives the tap.
                        if (getOnHashtagListener() != null)
                            getOnHashtagListener().hashtag(text);
                    }, hashtag, getHashtagLinkColor());

            // Spannable the link
            spannable.setSpan(hashtagSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }

    private void addLinksMention(SpannableStringBuilder spannable) {
        Matcher mentionMatcher = MENTION.matcher(getText());
        while (mentionMatcher.find()) {

            int mentionStart = mentionMatcher.start(1);
            int mentionEnd = mentionMatcher.end(1);
            final String mention = mentionMatcher.group(1).substring(1); // Remove @ symbol
            ClickableLinkSpan mentionSpan = new ClickableLinkSpan((text) -> {
                if (getOnMentionListener() != null)
                    getOnMentionListener().mention(text);
            }, mention, getMentionLinkColor());

            spannable.setSpan(mentionSpan, mentionStart, mentionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }

    private void addLinksURL(SpannableStringBuilder spannable) {
        Extractor extractor = new Extractor();
        List<Extractor.Entity> web = extractor.extractURLsWithIndices(spannable.toString());

        // Total length removed by earlier replacements, subtracted from each later entity's
        // offsets. For example, if a 30-character URL becomes a 12-character label, the gap
        // becomes 18 and a later URL found at index 50 is replaced from index 32.
        int starGap = 0;

        for (final Extractor.Entity entity : web) {
            final String url = entity.getValue();
            final String refined = UrlUtils.getCleanHost(url)+"/…";
            if (TextUtils.isEmpty(refined)) continue;

            int start = entity.getStart() - starGap;
            int end = entity.getEnd() - starGap;
            starGap += (url.length() - refined.length());

            ClickableUrlSpan span = new ClickableUrlSpan((span1, link) -> {
                if (getOnUrlListener() != null) {
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    // The original URL, not the shortened label, is used for the metadata lookup,
                    // and the listener gets null meta when there is no post or no match.
                    getOnUrlListener().url(span1, getMetaForUrl(entity.getValue()));

                }
            }, this, url);

            // The span covers exactly the label's length, so the whole shortened label is
            // clickable.
            spannable.replace(start, end, refined);
            spannable.setSpan(span, start, start+refined.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }

    private float getFontSize(boolean ignoreTitle, boolean isTextPost, String displayedBody) {
        // An exact comparison with 0 is the unset test, since the field defaults to 0.
        if (fixedFontSize==0) {
            return PostViewUtils.getFontSize(ignoreTitle, isTextPost, displayedBody);
        } else {
            return fixedFontSize;
        }
    }

    private UrlMeta getMetaForUrl(String url) {
        if (post!=null && ListUtils.notEmpty(post.getUrls())) {
            for (UrlMeta urlMeta : post.getUrls()) {
                if (urlMeta.getUrl().toLowerCase().contains(url.toLowerCase())) {
                    return urlMeta;
                }
            }
        }
        return null;
    }

    // Truncates the given string while taking care to not split it midword.
    private String getTruncated(String input, int length) {
        // With length 250 on a 300-character text, following(250) returns the next word boundary
        // after index 250, say 254, so 254 characters plus "..." are kept. If that boundary is the
        // end of the text, the cut falls at exactly 250 instead, which may split the last word.
        if (input.length() > length) {
            BreakIterator boundary = BreakIterator.getWordInstance();
            boundary.setText(input);
            int end = boundary.following(length);
            if (end == input.length()) {
                input = input.substring(0, length) + "...";
            } else {
                input = input.substring(0, end) + "...";
            }
        }
        return input;
    }

    // Classes

    /**
     * Listener for link interactions within a LinkedTextView.
     */
    public interface OnInteractionListener extends OnWebUrlsListener, OnHashtagListener, OnMentionListener {}
    /**
     * Only url(span, meta) is called from this view.
     */
    public interface OnWebUrlsListener { void url(String url); void url(ClickableUrlSpan span, @Nullable UrlMeta meta);  }
    public interface OnHashtagListener { void hashtag(String hashtag); }
    public interface OnMentionListener { void mention(String mention); }

    /**
     * Clickable span for a hashtag or mention that hands its text to the listener.
     */
    public static class ClickableLinkSpan extends ClickableSpan {

        private OnClickListener listener;
        private String text;
        private int color;

        public ClickableLinkSpan(OnClickListener listener, String target, int color) {
            this.listener = listener;
            this.text = target;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(text);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Zero leaves the paint color unchanged, and because super is not called,
            // ClickableSpan's default underline and link color are not applied.
            if (color != 0) {
                ds.setColor(color);
            }
        }

        interface OnClickListener {
            void onClick(String target);
        }

    }

    public static class ClickableUrlSpan extends ClickableSpan {

        private OnClickListener listener;
        private boolean selected = false;
        private LinkedTextView textView;
        private String url;

        /**
         * The span keeps its view so it can read the current web URL color at draw time and redraw
         * the view when selection changes.
         */
        public ClickableUrlSpan(OnClickListener listener, LinkedTextView textView, String url) {
            this.listener = listener;
            this.textView = textView;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(this, this.url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // A selected span draws white text on a background of the link color; otherwise it
            // draws link-colored text on a transparent background.
            ds.setColor(selected ? Color.WHITE : textView.getWebUrlsLinkColor());
            ds.bgColor = selected ? textView.getWebUrlsLinkColor() : Color.TRANSPARENT;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            // Invalidating the view makes it redraw so the new selection colors appear.
            textView.invalidate();
        }

        public String getUrl() {
            return url;
        }

        interface OnClickListener {
            void onClick(ClickableUrlSpan span, String target);
        }

    }

}
