package com.pelbetra.base.utils.db;

import com.pelbetra.base.models.Model;

import io.reactivex.functions.Function;

/**
 * Single operation for writing a value
 *
 * @param <T> Database Model
 */
public final class SingleOp<T extends Model> extends FunctionDataPair<T> implements DbOp {

    public SingleOp(Function<T, Number> operation,
                    T item) {
        super(operation, item);
    }


    /**
     * Applies the stored function to the single item; any exception from the function propagates
     * to the caller of perform.
     */
    @Override
    public Number perform() throws Exception {
        return function.apply(data);
    }
}
