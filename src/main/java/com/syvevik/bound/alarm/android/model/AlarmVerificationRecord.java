/*
 * Persists a Realm record, keyed by the primary-key id, holding two ints and a message. The
 * readable accessors forward to the single-letter fa methods, which read and write the fields
 * directly: the alarm id is kept in count, the api call in limit, and the message in message. The
 * id itself is separate and is only reached through realmGet$id and realmSet$id.
 */
package com.syvevik.bound.alarm.android.model;

import io.realm.RealmObject;
import io.realm.fa;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class AlarmVerificationRecord extends RealmObject implements fa {
    public int count;
    public int limit;
    public String message;
    @PrimaryKey
    public int id;

    public AlarmVerificationRecord() {
        // Only Realm proxy subclasses get their object context injected; a plain instance skips
        // this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getAlarmId() {
        return f();
    }

    public int getApiCall() {
        return e();
    }

    public String getMessage() {
        return c();
    }

    public void setAlarmId(int alarmId) {
        b(alarmId);
    }

    public void setApiCall(int apiCall) {
        c(apiCall);
    }

    public void setMessage(String message) {
        d(message);
    }

    @Override
    public void b(int count) {
        this.count = count;
    }

    @Override
    public String c() {
        return this.message;
    }

    @Override
    public void c(int limit) {
        this.limit = limit;
    }

    @Override
    public void d(String message) {
        this.message = message;
    }

    @Override
    public int e() {
        return this.limit;
    }

    @Override
    public int f() {
        return this.count;
    }

    public int realmGet$id() {
        return this.id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }
}
