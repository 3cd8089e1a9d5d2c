/*
 * Picks one of two y instances at call time: select asks the IdentityChecker whether the current
 * identity is the second test user and returns the secondary instance if so, otherwise the primary
 * one.
 */
package com.syvevik.bound.alarm.android.payment.stripe;

import c.g.a.y;

import com.syvevik.bound.alarm.android.model.IdentityChecker;

/**
 * Selects which Stripe instance to use, depending on the identity check.
 */
public class PaymentKeySelector {
    private final y stripe;
    private final y secondaryStripe;
    private final IdentityChecker selector;

    public PaymentKeySelector(IdentityChecker selector, y stripe, y secondaryStripe) {
        this.selector = selector;
        this.stripe = stripe;
        this.secondaryStripe = secondaryStripe;
    }

    public y select() {
        if (selector.isSecondTestUser()) {
            return secondaryStripe;
        } else {
            return stripe;
        }
    }
}
