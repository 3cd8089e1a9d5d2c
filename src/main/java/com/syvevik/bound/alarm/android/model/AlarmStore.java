/*
 * Reads and writes AlarmVerificationRecord rows, with every operation going through RealmUtils,
 * which opens and closes the Realm handle for that operation. getFirstAlarm queries the records
 * sorted by id ascending and maps the result to o.c when it is empty, or else to o.b of the first
 * record passed through realm.a. saveAlarm inserts a new record under the next free id, and
 * deleteAlarm removes the record with the given id if there is one.
 */
package com.syvevik.bound.alarm.android.model;

import e.a.b_2;
import e.a.c.j;
import e.a.l;
import e.a.o;

import io.realm.RealmQuery;
import io.realm.X;
import io.realm.aa;
import io.realm.s;

/**
 * All of these methods are responsible for managing Realm instances in their threads.
 */
public class AlarmStore {

  public l<AlarmVerificationRecord> getFirstAlarm() {
    return RealmUtils.realmObservable((realm) -> {
      return realm.b(AlarmVerificationRecord.class)
          .a("id", aa.ASCENDING)
          .b()
          .c()
          .b()
          .b((j<X>) (element) -> element.isLoaded())
          .b((j<X>) (element) -> element.b())
          .d(1)
          .c((alarms) -> alarms.isEmpty() ? o.c() : o.b(realm.a(alarms.first())));
    }).e();
  }

  /**
   * Overload that stores a null message alongside the alarm id and api call.
   */
  public b_2 saveAlarm(final int alarmId, final int apiCall) {
    return saveAlarm(alarmId, apiCall, null);
  }

  public b_2 saveAlarm(final int alarmId, final int apiCall, final String requestJson) {
    return RealmUtils.executeTransaction((realm) -> {
      AlarmVerificationRecord alarm = new AlarmVerificationRecord();
      // The id comes from RealmUtils.nextPrimaryKey inside this same transaction: it is 1 when the
      // query yields no value, and 6 when it yields 5.
      alarm.realmSet$id(RealmUtils.nextPrimaryKey(realm, AlarmVerificationRecord.class, "id"));
      alarm.setAlarmId(alarmId);
      alarm.setApiCall(apiCall);
      alarm.setMessage(requestJson);
      realm.a(alarm, new s[0]);
    });
  }

  public b_2 deleteAlarm(final int id) {
    return RealmUtils.executeTransaction((realm) -> {
      RealmQuery<AlarmVerificationRecord> query = realm.b(AlarmVerificationRecord.class);
      query.a("id", id);
      AlarmVerificationRecord record = query.c();
      // An id that is not found is not an error, and the transaction still completes without
      // deleting anything.
      if (record != null) {
        record.deleteFromRealm();
      }
    });
  }
}
