/*
 * Checks the Action wrapper's key predicates as a plain JVM test: CREATE answers true only to
 * isCreate, UPDATE only to isUpdate, DESTROY to neither, and getVal returns the wrapped object
 * itself.
 */
package com.pelbetra.base.rx;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The feed, discover and hashtag screens refresh a post only on UPDATE actions and add one only on CREATE. */
public class ActionTest {
    @Test
    public void onlyCreateIsACreateAndOnlyUpdateIsAnUpdate() {
        // A bare Object, so only the key decides the answers.
        Object post = new Object();
        Action<Object> create = new Action<>(Action.Key.CREATE, post);
        Action<Object> update = new Action<>(Action.Key.UPDATE, post);
        Action<Object> destroy = new Action<>(Action.Key.DESTROY, post);

        assertTrue(create.isCreate());
        assertFalse(create.isUpdate());
        assertTrue(update.isUpdate());
        assertFalse(update.isCreate());
        assertFalse(destroy.isCreate());
        assertFalse(destroy.isUpdate());
        // assertSame requires the very instance that was wrapped, not an equal copy.
        assertSame(post, update.getVal());
    }
}
