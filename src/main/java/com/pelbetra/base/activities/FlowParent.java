/*
 * Declares only the signatures; page numbering, key names and the types stored under each key are
 * left to each implementing screen and its fragments.
 */
package com.pelbetra.base.activities;

/**
 * A screen that pages through the steps of a flow. Its fragments move between pages with setPage
 * and pass values to later steps through a session map kept for the life of the screen.
 */
public interface FlowParent {

    void setPage(int page);

    void setData(String key, Object data);

    /**
     * The value stored under key, or null. The cast to T is unchecked.
     */
    <T> T getData(String key);
}
