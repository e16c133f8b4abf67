/*
 * Holds total and completed counts as ints fixed at construction; nothing here checks that
 * completed stays within total.
 */
package com.pelbetra.base.models;

/**
 * Upload progress in bytes; a new instance is 0 of 0.
 */
public class Progress {

    private int total;
    private int completed;

    public Progress() {
    }

    public Progress(int total, int completed) {
        this.total = total;
        this.completed = completed;
    }

    public int getTotal() {
        return total;
    }

    public int getCompleted() {
        return completed;
    }
}
