/*
 * Reads, saves and deletes Barcode records through short-lived H instances, and repoints
 * Verification records at a barcode after each change. Saving links verifications to the stored
 * copy; deleting is refused while a matching alarm uses the barcode, and afterwards relinks
 * verifications to a Barcode looked up again, if one is found.
 */
package com.syvevik.bound.alarm.android.model;

import e.a.o;

import io.realm.H;
import io.realm.X;

import java.util.List;

public class BarcodeStore {

  o<List<Barcode>> loadBarcodes() {
    return RealmUtils.realmObservable(realm -> realm.b(Barcode.class)
        .a("value")
        .a("name")
        .b()
        .c()
        .b()
        .b(X::isLoaded)
        .f(realm::a)
        .k());
  }

  /**
   * Yields Barcode.NONE rather than nothing when no Barcode has the given uuid in its name field.
   */
  o<Barcode> loadBarcode(String uuid) {
    return RealmUtils.realmObservable(realm -> realm.b(Barcode.class)
        .a("name", uuid)
        .b()
        .c()
        .b()
        .b(X::isLoaded)
        .f(result -> result.isEmpty()
            ? Barcode.NONE : realm.a(result.first()))
        .k());
  }

  void saveBarcode(Barcode barcode, H.a_2.a_3 callback) {
    try (H realm = H.q()) {
      realm.a(tx -> {
        // Verifications are linked to the object returned here, not to the argument passed in.
        Barcode saved = tx.b(barcode);
        linkVerifications(tx, saved);
      }, callback);
    }
  }

  void deleteBarcode(String barcodeId) {
    try (H tx = H.q()) {
      tx.a(realm -> {
        Alarm alarm = realm.b(Alarm.class)
            .a("isDraft", false)
            .a("editId", 0)
            .a("verifications.barcode.name", barcodeId)
            .c();

        // An alarm with isDraft false, editId 0 and a verification using this barcode name stops
        // the deletion, because the throw comes before any delete step.
        if (alarm != null) {
          throw new IllegalStateException("Cannot delete barcode. Barcode being used by alarm");
        }

        Barcode existing = realm.b(Barcode.class)
            .a("name", barcodeId).c();

        if (existing != null) {
          existing.deleteFromRealm();
        }

        Barcode newNone = realm.b(Barcode.class).c();
        // When no Barcode is found afterwards, verifications keep their current barcode.
        if (newNone != null) {
          linkVerifications(realm, newNone);
        }
      });
    }
  }

  /**
   * Sets the barcode field of each Verification yielded by the chained calls to the given barcode.
   */
  private void linkVerifications(H tx, Barcode barcode) {
    for (Verification verification : tx.b(Verification.class).b("barcode").a()) {
      verification.realmSet$barcode(barcode);
    }
  }
}
