/*
 * Stand-in for mobius-android's MobiusAndroid at the API the app calls: the screens build their controllers with
 * controller(loop, defaultModel, init), which the only served mobius-android (1.3.0) lacks. This class takes the
 * served one's place; the rest of mobius-android (AndroidLogger, runners) is used as served.
 */
package com.spotify.mobius.android;

import com.spotify.mobius.Init;
import com.spotify.mobius.Mobius;
import com.spotify.mobius.MobiusLoop;
import com.spotify.mobius.android.runners.MainThreadWorkRunner;

public final class MobiusAndroid {
    private MobiusAndroid() {
    }

    /** A controller whose model updates reach the view on the main thread. */
    public static <M, E, F> MobiusLoop.Controller<M, E> controller(MobiusLoop.Factory<M, E, F> loopFactory, M defaultModel) {
        return Mobius.controller(loopFactory, defaultModel, MainThreadWorkRunner.create());
    }

    /** As above, with {@code init} run on the model each time the loop starts. */
    public static <M, E, F> MobiusLoop.Controller<M, E> controller(MobiusLoop.Builder<M, E, F> loopBuilder, M defaultModel, Init<M, F> init) {
        return controller(loopBuilder.init(init), defaultModel);
    }
}
