/*
 * Base for modals. Each one holds a context and the app component. Subclasses answer canShow with
 * a pair of themselves and a flag, and put themselves up in show.
 */
package com.pelbetra.base.modals;

import android.content.Context;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.utils.Pair;

import io.reactivex.Observable;

/**
 * Something a screen may put in front of the user once it resumes (see LanteniaActivity.getModals):
 * canShow says whether it applies now, show puts it up.
 */
public abstract class Modal {

    protected final Context context;
    protected final AppComponent component;

    /**
     * Takes the app component from the context's application.
     */
    public Modal(Context context) {
        // Casts the application context, so it throws a ClassCastException unless the app is a
        // BasePotatoApplication.
        this(context, ((BasePotatoApplication) context.getApplicationContext()).getAppComponent());
    }

    public Modal(Context context, AppComponent component) {
        this.context = context;
        this.component = component;
    }

    /**
     * Emits this modal paired with whether it should be shown now.
     */
    public abstract Observable<Pair<Modal, Boolean>> canShow();

    /**
     * Shows the modal; called on the main thread.
     */
    public abstract void show();
}
