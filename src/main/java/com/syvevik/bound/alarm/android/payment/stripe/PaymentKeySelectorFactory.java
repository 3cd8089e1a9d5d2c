/*
 * Builds a PaymentKeySelector on demand by pulling an IdentityChecker and two y values from their
 * providers and handing them to PaymentModule.providePaymentKeySelector. Each get() asks every
 * provider again, and because the module constructs a new selector each time, every call yields a
 * fresh selector.
 */
package com.syvevik.bound.alarm.android.payment.stripe;

import c.g.a.y;

import com.syvevik.bound.alarm.android.model.IdentityChecker;

import d.a.c_2;

public final class PaymentKeySelectorFactory implements d.a.b_2<PaymentKeySelector> {
    private final PaymentModule module;
    private final javax.inject.Provider<IdentityChecker> identityChecker;
    /**
     * Provider for the primary instance, which the selector returns whenever the identity is not
     * the second test user.
     */
    private final javax.inject.Provider<y> stripe;
    /**
     * Provider for the instance the selector returns for the second test user.
     */
    private final javax.inject.Provider<y> secondaryStripe;

    public PaymentKeySelectorFactory(PaymentModule module, javax.inject.Provider<IdentityChecker> identityChecker, javax.inject.Provider<y> stripe, javax.inject.Provider<y> secondaryStripe) {
        this.module = module;
        this.identityChecker = identityChecker;
        this.stripe = stripe;
        this.secondaryStripe = secondaryStripe;
    }

    @Override
    public PaymentKeySelector get() {
        PaymentKeySelector selector = module.providePaymentKeySelector(identityChecker.get(), stripe.get(), secondaryStripe.get());
        c_2.a(selector, "Cannot return null from a non-@Nullable @Provides method");
        return selector;
    }

    public static d.a.b_2<PaymentKeySelector> create(PaymentModule module, javax.inject.Provider<IdentityChecker> identityChecker, javax.inject.Provider<y> stripe, javax.inject.Provider<y> secondaryStripe) {
        return new PaymentKeySelectorFactory(module, identityChecker, stripe, secondaryStripe);
    }
}
