/* Realm stand-in: the interface that Realm's generated proxy of Alarm implements (minified name). */
package io.realm;

public interface da {
  int realmGet$costInDollars();

  int realmGet$draftCostInDollars();

  int realmGet$editId();

  int realmGet$hourOfDay();

  int realmGet$id();

  boolean realmGet$isDraft();

  boolean realmGet$isEnabled();

  boolean realmGet$isLocked();

  int realmGet$minute();

  long realmGet$nextAlarmTime();

  long realmGet$nextSetupTime();

  int realmGet$repeatDays();

  String realmGet$ringtoneUri();

  long realmGet$serverTime();

  String realmGet$title();

  long realmGet$updatedAt();

  RealmList<com.syvevik.bound.alarm.android.model.Verification> realmGet$verifications();

  boolean realmGet$vibrateEnabled();

  void realmSet$costInDollars(int costInDollars);

  void realmSet$draftCostInDollars(int draftCostInDollars);

  void realmSet$editId(int editId);

  void realmSet$hourOfDay(int hourOfDay);

  void realmSet$id(int id);

  void realmSet$isDraft(boolean isDraft);

  void realmSet$isEnabled(boolean isEnabled);

  void realmSet$isLocked(boolean isLocked);

  void realmSet$minute(int minute);

  void realmSet$nextAlarmTime(long nextAlarmTime);

  void realmSet$nextSetupTime(long nextSetupTime);

  void realmSet$repeatDays(int repeatDays);

  void realmSet$ringtoneUri(String ringtoneUri);

  void realmSet$serverTime(long serverTime);

  void realmSet$title(String title);

  void realmSet$updatedAt(long updatedAt);

  void realmSet$verifications(RealmList verifications);

  void realmSet$vibrateEnabled(boolean vibrateEnabled);
}
