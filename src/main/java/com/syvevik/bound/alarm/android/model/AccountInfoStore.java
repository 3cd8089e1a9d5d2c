/*
 * Reads and replaces the stored AccountInfo: loadAccountInfo turns a query into a stream through
 * RealmUtils.realmObservable, and saveAccountInfo writes a new record in a transaction on a Realm
 * that is closed afterwards.
 */
package com.syvevik.bound.alarm.android.model;

import e.a.c.j;
import e.a.o;

import io.realm.H;
import io.realm.s;

public class AccountInfoStore {

  public o<AccountInfo> loadAccountInfo() {
    return RealmUtils.realmObservable((realm) -> {
      return realm.b(AccountInfo.class).d().<AccountInfo>asFlowable()
          .b()
          .b((j<AccountInfo>) (element) -> element.isLoaded())
          .f((account) -> {
            // An object that is no longer valid, such as one removed by saveAccountInfo's delete,
            // is reported as AccountInfo.EMPTY instead of being passed to realm.a.
            if (!account.isValid()) {
              return AccountInfo.EMPTY;
            }
            return realm.a(account);
          }).k();
    });
  }

  public void saveAccountInfo(String name, String email) {
    try (H realm = H.q()) {
      realm.a((transaction) -> {
        AccountInfo account = transaction.b(AccountInfo.class).c();
        // Any record found is deleted before the new one is added, and each save uses the same
        // fixed id "1".
        if (account != null) {
          account.deleteFromRealm();
        }
        transaction.a(new AccountInfo("1", name, email), new s[0]);
      });
    }
  }
}
