package com.pelbetra.base.utils.db;

/**
 * A database write queued on an operator and run later.
 */
public interface DbOp {

    /**
     * Runs the write.
     *
     * @return what the DAO returned (row id or affected row count)
     */
    Number perform() throws Exception;
}
