/*
 * Carries one change on a model stream as a pair fixed at construction. Subscribers branch on key,
 * with isCreate and isUpdate as shortcuts and DESTROY checked through key directly. The value
 * object itself may still change.
 */
package com.pelbetra.base.rx;

/**
 * A change to a model, sent on the models' streams (e.g. Post.stream): what happened (key) and
 * the model as it is now (value).
 *
 * @param <T> the model type
 */
public class Action<T> {

    public enum Key {
        CREATE,
        UPDATE,
        DESTROY
    }

    public final Key key;
    public final T value;

    public Action(Key key, T value) {
        this.key = key;
        this.value = value;
    }

    public Key getKey() {
        return key;
    }

    public T getVal() {
        return value;
    }

    public boolean isCreate() {
        return key == Key.CREATE;
    }

    public boolean isUpdate() {
        return key == Key.UPDATE;
    }
}
