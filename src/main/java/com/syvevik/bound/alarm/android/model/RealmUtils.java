/*
 * Helpers that AlarmStore uses to run its Realm work. nextPrimaryKey picks the next integer id.
 * executeTransaction wraps a transaction in a b_2 built from a CompletableOnSubscribe.
 * realmObservable builds an o from a handle opened via H::q and closed afterwards.
 */
package com.syvevik.bound.alarm.android.model;

import e.a.b_2;
import e.a.c.h;
import e.a.o;
import e.a.r;

import io.reactivex.CompletableOnSubscribe;

import io.realm.H;

public class RealmUtils {
  static int nextPrimaryKey(H realm, Class<? extends io.realm.T> clazz, String primaryKeyField) {
    Number lastId = realm.b(clazz)
        .c(primaryKeyField);

    // Defaults to 1 when the query returns null; otherwise the result is the returned value plus
    // one, so a lastId of 7 gives 8.
    int nextPrimaryKey = 1;
    if (lastId != null) {
      nextPrimaryKey = lastId.intValue() + 1;
    }
    return nextPrimaryKey;
  }

  static b_2 executeTransaction(H.a_2 transaction) {
    return b_2.a((CompletableOnSubscribe) (emitter) -> {
      // The try-with-resources block closes this handle as soon as the subscribe lambda returns.
      try (H realm = H.q()) {
        // Success and failure of the transaction are forwarded to the emitter's onComplete and
        // onError.
        realm.a(transaction, emitter::onComplete, emitter::onError);
      }
    });
  }

  static <T> o<T> realmObservable(h<? super H, ? extends r<? extends T>> createObservable) {
    // The third argument closes the handle that H::q opened, and the function given by the caller
    // builds the stream from that handle.
    return o.a(H::q, createObservable, (realm) -> realm.close());
  }
}
