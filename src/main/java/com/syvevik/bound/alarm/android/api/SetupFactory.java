package com.syvevik.bound.alarm.android.api;

import com.syvevik.bound.alarm.android.api.setup.SetupRequestFactory;

import d.a.b_2;
import d.a.c_2;

/**
 * Provides a SetupRequestFactory by delegating to ApiModule.createSetupFlow; create and the
 * constructor give the same provider.
 */
public final class SetupFactory implements b_2<SetupRequestFactory> {
    private final ApiModule module;

    public SetupFactory(ApiModule module) {
        this.module = module;
    }

    public static b_2<SetupRequestFactory> create(ApiModule module) {
        return new SetupFactory(module);
    }

    @Override
    public SetupRequestFactory get() {
        // Nothing is cached here, so each get calls createSetupFlow again.
        SetupRequestFactory provided = module.createSetupFlow();
        c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
