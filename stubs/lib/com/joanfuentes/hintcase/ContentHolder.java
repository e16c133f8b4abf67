/*
 * Stand-in for HintCase's ContentHolder (com.joanfuentes:HintCase is served by no registry):
 * supplies the view of the hint block (the tip's text) shown next to the target.
 */
package com.joanfuentes.hintcase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ContentHolder {

    /**
     * The hint block's view. The parent is the overlay it goes into; hintCase.hide() closes the
     * hint.
     */
    public abstract View getView(Context context, HintCase hintCase, ViewGroup parent);
}
