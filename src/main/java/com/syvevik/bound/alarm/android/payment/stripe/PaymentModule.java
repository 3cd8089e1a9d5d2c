/*
 * Constructs the objects the payment code needs: two y instances, each built from the context plus
 * a different string resource, and a PaymentKeySelector that wraps both with an IdentityChecker.
 * Every method builds a new object on each call.
 */
package com.syvevik.bound.alarm.android.payment.stripe;

import android.content.Context;

import c.g.a.y;

import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.model.IdentityChecker;

public class PaymentModule {
    public y provideStripe(Context context) {
        return new y(context, context.getString(R.string.stripe_pub_key));
    }

    public y provideSecondaryStripe(Context context) {
        return new y(context, context.getString(R.string.stripe_noel_pub_key));
    }

    public PaymentKeySelector providePaymentKeySelector(IdentityChecker selector,
                                                        y stripe,
                                                        y secondaryStripe) {
        return new PaymentKeySelector(selector, stripe, secondaryStripe);
    }
}
