/*
 * Builds a login Request from the username and password and passes the authApi.login call to v.b
 * as a lambda. The call is therefore not made inside login itself, and the result is combined with
 * the injected scheduler.
 */
package com.syvevik.bound.alarm.android.api;

import e.a.u;
import e.a.v;

public class LambdaAuthClient {

    private final LambdaAuthApi authApi;
    private final u scheduler;

    public LambdaAuthClient(LambdaAuthApi authApi, u scheduler) {
        this.authApi = authApi;
        this.scheduler = scheduler;
    }

    public v<LambdaAuthApi.Response> login(String username, String password) {
        return v.b(() -> authApi.login(new LambdaAuthApi.Request(username, password)))
                .b(scheduler);
    }
}
