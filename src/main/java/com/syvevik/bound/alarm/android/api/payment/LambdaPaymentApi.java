/*
 * Declares the remote call that saves a payment card token: @LambdaFunction binds addPayment to
 * the api_bound_addPayment function, which takes a Request and returns a Response.
 */
package com.syvevik.bound.alarm.android.api.payment;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;

/**
 * Lambda API for saving the user's payment card token.
 */
public interface LambdaPaymentApi {
    class Request {
        public String token;

        public Request() {
        }

        public Request(String token) {
            this.token = token;
        }
    }

    class Response {
        public boolean success;
        public String reason;

        public Response() {
        }
    }

    @LambdaFunction(functionName = "api_bound_addPayment")
    Response addPayment(Request request);
}
