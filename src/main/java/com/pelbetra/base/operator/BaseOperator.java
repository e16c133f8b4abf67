/*
 * Subclasses map insert, update, delete and deleteAll onto DAO methods and pass them to
 * addOperation. addOperation only queues them as a SingleOp or BatchOp. Nothing reaches the
 * database until perform runs the queue inside runInTransaction. The queue is the only mutable
 * state besides the executed flag. perform empties the queue, so a second perform runs only what
 * was queued after the first.
 */
package com.pelbetra.base.operator;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.utils.db.BatchOp;
import com.pelbetra.base.utils.db.DbOp;
import com.pelbetra.base.utils.db.SingleOp;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collects database writes for one model type and runs them together, in one transaction, when
 * perform() is called. An operator performs once: after that hasExecuted() is true.
 *
 * @param <T> the model type
 */
public abstract class BaseOperator<T extends Model> {

    protected final LanteniaDatabase database;

    /**
     * Writes run in the order they were added; each one stays here until perform takes it.
     */
    private final List<DbOp> operations = new ArrayList<>();
    private boolean executed;

    public BaseOperator(LanteniaDatabase database) {
        this.database = database;
    }

    public abstract BaseOperator<T> insert(T item);

    public abstract BaseOperator<T> update(T item);

    public abstract BaseOperator<T> delete(T item);

    public abstract BaseOperator<T> deleteAll(Collection<T> items);

    /**
     * Queues a write of one item.
     */
    protected void addOperation(Function<T, Number> operation, T item) {
        operations.add(new SingleOp<>(operation, item));
    }

    /**
     * Queues a write of a whole collection, run as one operation.
     */
    protected void addOperation(Function<Collection<T>, Number> operation, Collection<T> items) {
        operations.add(new BatchOp<>(operation, items));
    }

    /**
     * Runs the queued writes in the order they were added, in one transaction: if one fails, none
     * of them is kept and the failure is thrown. The operator counts as executed either way.
     */
    public void perform() {
        executed = true;
        // The queue is copied and cleared before the transaction starts. So it is already empty if
        // a write throws, and a later perform does not run the failed batch again.
        final List<DbOp> queued = new ArrayList<>(operations);
        operations.clear();
        database.runInTransaction(() -> {
            for (DbOp operation : queued) {
                operation.perform();
            }
            // runInTransaction takes a callable, so the block has to return something; the results
            // of the individual writes are not passed back.
            return null;
        });
    }

    public boolean hasExecuted() {
        return executed;
    }
}
