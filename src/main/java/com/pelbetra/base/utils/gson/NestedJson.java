/*
 * A single-method contract: flatten copies the nested object's values into the given model.
 */
package com.pelbetra.base.utils.gson;

/**
 * A nested JSON object read only to be copied into the fields of the model holding it.
 *
 * @param <T> the model the values are copied into
 */
public interface NestedJson<T> {

    void flatten(T model);
}
