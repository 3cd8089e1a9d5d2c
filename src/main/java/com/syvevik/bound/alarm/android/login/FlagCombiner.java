/*
 * Adapts a function interface by pairing the captured Boolean with each incoming Boolean and
 * passing both to LoginViewModel.combineFlags.
 */
package com.syvevik.bound.alarm.android.login;

import e.a.c.h;

public final class FlagCombiner implements h {
    private final Boolean flag;

    public FlagCombiner(Boolean flag) {
        this.flag = flag;
    }

    @Override // e.a.c.h
    public final Object apply(Object obj) {
        return LoginViewModel.combineFlags(flag, (Boolean) obj);
    }
}
