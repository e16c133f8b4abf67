/*
 * Holds the unread activity and chat counts, with a process-wide subject that passes count actions
 * only to subscribers present when they are emitted.
 */
package com.pelbetra.base.models;

import com.pelbetra.base.rx.Action;

import io.reactivex.subjects.PublishSubject;

/**
 * Unread counts shown on the activity and chat indicators.
 */
public class NotificationCounts {

    public static final PublishSubject<Action<NotificationCounts>> stream = PublishSubject.create();

    private int activities;
    private int chats;

    public int getActivities() {
        return activities;
    }

    public int getChats() {
        return chats;
    }
}
