/*
 * Pairs a write function with a collection of models, so that perform runs the function once on
 * the whole collection and returns its numeric result.
 */
package com.pelbetra.base.utils.db;

import com.pelbetra.base.models.Model;

import io.reactivex.functions.Function;

import java.util.Collection;

/**
 * Batch operation for writing collection
 *
 * @param <T> Database Model
 */
public final class BatchOp<T extends Model> extends FunctionDataPair<Collection<T>> implements DbOp {

    public BatchOp(Function<Collection<T>, Number> operation,
                   Collection<T> items) {
        super(operation, items);
    }

    @Override
    public Number perform() throws Exception {
        // Any exception the function throws is not caught here, so it reaches the caller of
        // perform.
        return function.apply(data);
    }
}
