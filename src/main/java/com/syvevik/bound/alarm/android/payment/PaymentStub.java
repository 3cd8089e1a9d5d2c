package com.syvevik.bound.alarm.android.payment;

/**
 * Intentionally empty.
 */
class PaymentStub {

}
