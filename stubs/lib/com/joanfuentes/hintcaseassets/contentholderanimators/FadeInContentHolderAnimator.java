/*
 * Stand-in for HintCaseAssets' FadeInContentHolderAnimator (com.joanfuentes:HintCaseAssets is
 * served by no registry): fades the hint block in (alpha 0 to 1).
 */
package com.joanfuentes.hintcaseassets.contentholderanimators;

import com.joanfuentes.hintcase.ContentHolderAnimator;

public class FadeInContentHolderAnimator extends ContentHolderAnimator {

    public FadeInContentHolderAnimator() {
        super(0f, 1f);
    }
}
