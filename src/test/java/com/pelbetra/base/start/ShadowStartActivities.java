/*
 * Routes the per-user form of a multi-activity start to the recording path that the base shadow
 * already has for the plain form, and always reports success.
 */
package com.pelbetra.base.start;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Robolectric's Instrumentation shadow, which also records each activity of a start of several at
 * once through Context.startActivitiesAsUser (TaskStackBuilder.startActivities; Robolectric leaves
 * that to the real method, which records none) as a started activity, so that the drivers bring
 * them up as they do every other start. robolectric.properties registers it.
 */
@Implements(Instrumentation.class)
public class ShadowStartActivities extends ShadowInstrumentation {
    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target,
            Intent[] intents, Bundle options, int userId) {
        // The user id is dropped; each intent is recorded as if started from the given context and
        // target.
        execStartActivities(who, contextThread, token, target, intents, options);
        return 0; // ActivityManager.START_SUCCESS
    }
}
