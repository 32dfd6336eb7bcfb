package com.hm.admanagerx;

import app.function.ZeroArgFunction;

import initialization.InitCallback;

public final class AdsInitializer {
    public final ZeroArgFunction initializer;

    public AdsInitializer(ZeroArgFunction initializer) {
        this.initializer = initializer;
    }

    /**
     * Runs the stored initializer, as AdsManagerX.init's InitCallback lambda does once the SDK is ready.
     */
    public final void initialize(InitCallback callback) {
        this.initializer.invoke();
    }
}
