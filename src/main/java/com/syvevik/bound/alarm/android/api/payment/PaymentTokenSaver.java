/*
 * Saves a card's payment token for the logged-in user. It reads the login flag from AuthManager
 * and rejects a false value, then signs in through GoogleAuth. It then gets a token from the key
 * selector for the card and sends it to the payment Lambda API. The result is a stream of the
 * token, and the injected scheduler is passed to the sign-in chain.
 */
package com.syvevik.bound.alarm.android.api.payment;

import c.g.a.a.s;

import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.payment.stripe.PaymentKeySelector;

import e.a.o;
import e.a.u;

import java.util.concurrent.Callable;

public class PaymentTokenSaver {

    private final u scheduler;
    private final AuthManager loginState;
    private final LambdaPaymentApi paymentApi;
    private final PaymentKeySelector tokenSource;
    private final GoogleAuth authRepository;

    public PaymentTokenSaver(PaymentKeySelector tokenSource, LambdaPaymentApi paymentApi, GoogleAuth authRepository, AuthManager loginState, u scheduler) {
        this.tokenSource = tokenSource;
        this.paymentApi = paymentApi;
        this.authRepository = authRepository;
        this.loginState = loginState;
        this.scheduler = scheduler;
    }

    /**
     * The card is only read inside the Callable, when tokenSource.select() is invoked and its
     * result is applied to it.
     */
    public o<s> saveStripeToken(c.g.a.a.e_2 card) {
        return loginState.observeLoggedIn()
                .d(1L)
                .f((loggedIn) -> {
                    // A false flag becomes an IllegalStateException instead of being passed on, so
                    // the sign-in and payment steps never run with a logged-out value.
                    if (!loggedIn) {
                        throw new IllegalStateException("Not logged in");
                    }
                    return true;
                })
                .c((e.a.c.h<Boolean, o<s>>) (loggedIn) ->
                        authRepository.signIn().a(o.a((Callable<s>) () -> tokenSource.select().a(card))
                                .f((token) -> {
                                    // The token's a() value is wrapped in a Request. A response
                                    // whose success is false becomes an IllegalStateException
                                    // instead of returning the token, so callers only receive
                                    // tokens the API accepted.
                                    if (!paymentApi.addPayment(new LambdaPaymentApi.Request(token.a())).success) {
                                        throw new IllegalStateException("Failed to save Stripe token");
                                    }
                                    return token;
                                }))
                                .b(scheduler));
    }
}
