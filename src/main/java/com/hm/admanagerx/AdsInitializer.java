package com.hm.admanagerx;

import app.function.ZeroArgFunction;

import initialization.InitCallback;

public final class AdsInitializer {
    public final ZeroArgFunction initializer;

    public AdsInitializer(ZeroArgFunction initializer) {
        this.initializer = initializer;
    }

    /**
     * Passes the stored initializer and the callback straight to AdsManagerX$init$1.a.
     */
    public final void initialize(InitCallback callback) {
        AdsManagerX$init$1.a(this.initializer, callback);
    }
}
