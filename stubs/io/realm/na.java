/* Realm stand-in: the interface that Realm's generated proxy of Verification implements (minified name). */
package io.realm;

public interface na {
  com.syvevik.bound.alarm.android.model.Barcode realmGet$barcode();

  int realmGet$timeInSeconds();

  void realmSet$barcode(com.syvevik.bound.alarm.android.model.Barcode barcode);

  void realmSet$timeInSeconds(int timeInSeconds);
}
