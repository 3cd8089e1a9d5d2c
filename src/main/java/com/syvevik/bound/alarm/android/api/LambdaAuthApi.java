/*
 * Defines the login payloads and the single api_bound_login call. The Lambda invoker turns login
 * into an invocation of that function: it sends a Request naming the identity provider and its
 * token and reads back a Response.
 */
package com.syvevik.bound.alarm.android.api;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;

/**
 * Lambda API for logging in with an identity provider's token.
 */
public interface LambdaAuthApi {

    class Request {
        public String providerName;
        public String providerToken;

        public Request() {

        }

        /**
         * Both values are stored exactly as given, with no check for null or empty strings.
         */
        public Request(String providerName, String providerToken) {
            this.providerName = providerName;
            this.providerToken = providerToken;
        }

        public String getProviderName() {
            return providerName;
        }

        public String getProviderToken() {
            return providerToken;
        }

        public void setProviderName(String providerName) {
            this.providerName = providerName;
        }

        public void setProviderToken(String providerToken) {
            this.providerToken = providerToken;
        }
    }

    class Response {
        public boolean success;
        public boolean isNewAccount;
        public String reason;

        /**
         * The fields start as false, false and null until filled from the reply.
         */
        public Response() {

        }

        public Response(boolean success, boolean isNewAccount, String reason) {
            this.success = success;
            this.isNewAccount = isNewAccount;
            this.reason = reason;
        }

        /**
         * The accessors are named getIsNewaccount and setNewAccount while the field is
         * isNewAccount; both read and write that one field.
         */
        public boolean getIsNewaccount() {
            return isNewAccount;
        }

        public String getReason() {
            return reason;
        }

        public boolean getSuccess() {
            return success;
        }

        public void setNewAccount(boolean newAccount) {
            isNewAccount = newAccount;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    @LambdaFunction(functionName = "api_bound_login")
    Response login(Request request);
}
