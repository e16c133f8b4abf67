/*
 * Stand-in for HintCaseAssets' FadeOutContentHolderAnimator (com.joanfuentes:HintCaseAssets is
 * served by no registry): fades the hint block out (alpha 1 to 0).
 */
package com.joanfuentes.hintcaseassets.contentholderanimators;

import com.joanfuentes.hintcase.ContentHolderAnimator;

public class FadeOutContentHolderAnimator extends ContentHolderAnimator {

    public FadeOutContentHolderAnimator() {
        super(1f, 0f);
    }
}
