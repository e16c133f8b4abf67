/*
 * Stand-in for HintCaseAssets' UnrevealCircleShapeAnimator (com.joanfuentes:HintCaseAssets is served by
 * no registry): closes a circular cut-out by animating the shape's progress from 1 to 0.
 */
package com.joanfuentes.hintcaseassets.shapeanimators;

import com.joanfuentes.hintcase.ShapeAnimator;

public class UnrevealCircleShapeAnimator extends ShapeAnimator {

    public UnrevealCircleShapeAnimator() {
        super(1f, 0f);
    }
}
