/*
 * Pairs a DAO function with its argument so both can be kept and applied later. The fields are
 * final, so neither can be swapped after construction.
 */
package com.pelbetra.base.utils.db;

import io.reactivex.functions.Function;

/**
 * A DAO function together with the data it is to be applied to.
 *
 * @param <D> the data the function takes
 */
public abstract class FunctionDataPair<D> {

    protected final Function<D, Number> function;
    protected final D data;

    protected FunctionDataPair(Function<D, Number> function, D data) {
        this.function = function;
        this.data = data;
    }
}
