/* Realm stand-in: the interface that Realm's generated proxy of Barcode implements (minified name). */
package io.realm;

public interface ha {
  double realmGet$latitude();

  double realmGet$longitude();

  String realmGet$name();

  String realmGet$value();

  String realmGet$wifi();

  void realmSet$latitude(double latitude);

  void realmSet$longitude(double longitude);

  void realmSet$name(String name);

  void realmSet$value(String value);

  void realmSet$wifi(String wifi);
}
