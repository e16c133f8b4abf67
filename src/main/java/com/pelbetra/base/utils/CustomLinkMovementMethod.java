/*
 * Extends the platform link movement method so that an up-touch first finds the URL span under the
 * finger and offers its URI to the listener; the default handling runs only when the listener
 * returns false or no link is hit.
 */
package com.pelbetra.base.utils;

import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Hands taps on URL links to a listener instead of opening them; links the listener does not
 * consume open as usual.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

    public interface Listener {
        /**
         * @return true when the link was handled.
         */
        boolean onClick(Uri uri);
    }

    private final Listener listener;

    public CustomLinkMovementMethod(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll, so taps on scrolled text hit the right character.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // Only the first URL span at that character is offered. Other actions, such as down,
            // go straight to the default handling.
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0 && listener.onClick(Uri.parse(links[0].getURL()))) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
