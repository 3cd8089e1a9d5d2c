/*
 * Describes the call to the AWS Lambda function api_bound_setupAlarm, made through the Lambda
 * invoker's @LambdaFunction annotation. SetupRequest carries the alarm's name, times, timer
 * length, penalty and device state. SetupResponse carries back a success flag, a reason and an
 * alarm time. The nested classes are plain beans with public fields plus getters and setters, so
 * either the fields or the accessors can be used to read and write the payload.
 */
package com.syvevik.bound.alarm.android.api.setup;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction;

public interface LambdaAlarmSetupApi {

    /**
     * Filled by SetupRequestFactory. alarmTime and setupTime are copied as-is from the Alarm
     * model, while totalTimerTime is in milliseconds, converted from the first verification's
     * seconds.
     */
    class SetupRequest {

        public String alarmName;
        public long alarmTime;
        public long setupTime;
        public long totalTimerTime;
        /**
         * Set from the alarm's costInDollars, so it holds a whole-dollar amount.
         */
        public int penalty;
        /**
         * Sent with the request so the function sees the phone's connectivity and battery state at
         * setup time.
         */
        public DeviceState deviceState;

        public String getAlarmName() {
            return alarmName;
        }

        public void setAlarmName(String alarmName) {
            this.alarmName = alarmName;
        }

        public long getAlarmTime() {
            return alarmTime;
        }

        public void setAlarmTime(long alarmTime) {
            this.alarmTime = alarmTime;
        }

        public long getSetupTime() {
            return setupTime;
        }

        public void setSetupTime(long setupTime) {
            this.setupTime = setupTime;
        }

        public long getTotalTimerTime() {
            return totalTimerTime;
        }

        public void setTotalTimerTime(long totalTimerTime) {
            this.totalTimerTime = totalTimerTime;
        }

        public int getPenalty() {
            return penalty;
        }

        public void setPenalty(int penalty) {
            this.penalty = penalty;
        }

        public DeviceState getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(DeviceState deviceState) {
            this.deviceState = deviceState;
        }
    }

    class SetupResponse {
        public boolean success;
        public long alarmTime;
        public String reason;

        public long getAlarmTime() {
            return alarmTime;
        }

        public String getReason() {
            return reason;
        }

        public boolean getSuccess() {
            return success;
        }

        public void setAlarmTime(long alarmTime) {
            this.alarmTime = alarmTime;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        /**
         * No-argument constructor: success stays false, reason null and alarmTime 0 until setters
         * or fields fill them.
         */
        public SetupResponse() {
        }

        /**
         * Leaves alarmTime at 0, so it fits replies that carry only an outcome and a reason.
         */
        public SetupResponse(boolean success, String reason) {
            this.success = success;
            this.reason = reason;
        }

        /**
         * Success form: reason is set to an empty string rather than left null, so getReason() on
         * a success is never null.
         */
        public SetupResponse(long alarmTime) {
            this.success = true;
            this.reason = "";
            this.alarmTime = alarmTime;
        }
    }

    /**
     * Has no no-argument constructor, so an instance can only be built with both flags given.
     */
    class DeviceState {
        public DeviceState(boolean hasNetworkConnection, boolean isBatteryLow) {
            this.hasNetworkConnection = hasNetworkConnection;
            this.isBatteryLow = isBatteryLow;
        }

        public boolean hasNetworkConnection;
        public boolean isBatteryLow;

        public boolean getHasNetworkConnection() {
            return hasNetworkConnection;
        }

        public boolean getIsBatteryLow() {
            return isBatteryLow;
        }

        public void setHasNetworkConnection(boolean hasNetworkConnection) {
            this.hasNetworkConnection = hasNetworkConnection;
        }

        public void setIsBatteryLow(boolean isBatteryLow) {
            this.isBatteryLow = isBatteryLow;
        }
    }

    /**
     * functionName binds this method to the remote function, so it must match the deployed
     * function's name exactly.
     */
    @LambdaFunction(
            functionName = "api_bound_setupAlarm"
    )
    SetupResponse setupAlarm(SetupRequest request);
}
