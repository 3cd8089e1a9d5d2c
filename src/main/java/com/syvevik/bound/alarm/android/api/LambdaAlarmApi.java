/*
 * Declares the request and response shapes and three Lambda-backed calls for ending an alarm.
 * Through the AWS Lambda invoker, each annotated method becomes an invocation of the named
 * function: the request is serialized and the reply deserialized by the data binder.
 */
package com.syvevik.bound.alarm.android.api;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;

/**
 * Lambda API for reporting how an alarm ended.
 */
public interface LambdaAlarmApi {
    class ProcessRequest {
        public long scanTime;
        public long serverTime;

        public ProcessRequest() {
        }

        /**
         * Sets only serverTime; scanTime stays 0 until setScanTime is called.
         */
        public ProcessRequest(long serverTime) {
            this.serverTime = serverTime;
        }

        public long getScanTime() {
            return scanTime;
        }

        public long getServerTime() {
            return serverTime;
        }

        public void setScanTime(long scanTime) {
            this.scanTime = scanTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }
    }

    class ProcessResponse {
        public boolean success;
        public String reason;

        /**
         * The empty constructor leaves success false and reason null until they are filled from
         * the reply.
         */
        public ProcessResponse() {
        }

        public ProcessResponse(boolean success, String reason) {
            this.success = success;
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }

        public boolean getSuccess() {
            return success;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * All three functions take the same ProcessRequest and return the same ProcessResponse. Only
     * the function name distinguishes the outcome being reported.
     */
    @LambdaFunction(functionName = "api_bound_succeedAlarm")
    ProcessResponse succeedAlarm(ProcessRequest request);

    @LambdaFunction(functionName = "api_bound_failAlarm")
    ProcessResponse failAlarm(ProcessRequest request);

    @LambdaFunction(functionName = "api_bound_cancelAlarm")
    ProcessResponse cancelAlarm(ProcessRequest request);
}
