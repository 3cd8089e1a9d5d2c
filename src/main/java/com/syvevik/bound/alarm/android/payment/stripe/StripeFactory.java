/*
 * Supplies the primary y by passing the provider's Context to PaymentModule.provideStripe. Each
 * get() reads the context provider again and returns a newly built instance, so nothing is cached
 * here.
 */
package com.syvevik.bound.alarm.android.payment.stripe;

import android.content.Context;

import c.g.a.y;

import d.a.c_2;

public final class StripeFactory implements d.a.b_2<y> {
    private final PaymentModule module;
    private final javax.inject.Provider<Context> context;

    public StripeFactory(PaymentModule module, javax.inject.Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public y get() {
        y stripe = module.provideStripe(context.get());
        c_2.a(stripe, "Cannot return null from a non-@Nullable @Provides method");
        return stripe;
    }

    /**
     * Static shortcut equivalent to calling the constructor with the same arguments.
     */
    public static d.a.b_2<y> create(PaymentModule module, javax.inject.Provider<Context> context) {
        return new StripeFactory(module, context);
    }
}
