/*
 * Stand-in for HintCaseAssets' RevealCircleShapeAnimator (com.joanfuentes:HintCaseAssets is served by
 * no registry): opens a circular cut-out by animating the shape's progress from 0 to 1.
 */
package com.joanfuentes.hintcaseassets.shapeanimators;

import com.joanfuentes.hintcase.ShapeAnimator;

public class RevealCircleShapeAnimator extends ShapeAnimator {

    public RevealCircleShapeAnimator() {
        super(0f, 1f);
    }
}
