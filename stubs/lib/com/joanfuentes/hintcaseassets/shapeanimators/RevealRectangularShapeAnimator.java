/*
 * Stand-in for HintCaseAssets' RevealRectangularShapeAnimator (com.joanfuentes:HintCaseAssets is served by
 * no registry): opens a rectangular cut-out by animating the shape's progress from 0 to 1.
 */
package com.joanfuentes.hintcaseassets.shapeanimators;

import com.joanfuentes.hintcase.ShapeAnimator;

public class RevealRectangularShapeAnimator extends ShapeAnimator {

    public RevealRectangularShapeAnimator() {
        super(0f, 1f);
    }
}
