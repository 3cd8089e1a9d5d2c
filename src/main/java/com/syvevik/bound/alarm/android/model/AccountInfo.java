/*
 * Realm model for one account's id, name and email, with id as primary key; EMPTY is a shared
 * instance whose three fields are all empty strings.
 */
package com.syvevik.bound.alarm.android.model;

import io.realm.T;
import io.realm.internal.t;
import io.realm.ja;
import io.realm.annotations.PrimaryKey;

public class AccountInfo extends T implements ja {

  public static final AccountInfo EMPTY = new AccountInfo("", "", "");

  @PrimaryKey
  public String id;
  public String name;
  public String email;

  public AccountInfo() {
    if (this instanceof t) {
      ((t) this).a();
    }
  }

  public AccountInfo(String id, String name, String email) {
    if (this instanceof t) {
      ((t) this).a();
    }
    // The constructor goes through the interface setters rather than the fields: a takes the id, c
    // the name and b the email.
    a(id);
    c(name);
    b(email);
  }

  @Override
  public void a(String id) {
    this.id = id;
  }

  @Override
  public void b(String email) {
    this.email = email;
  }

  @Override
  public void c(String name) {
    this.name = name;
  }

  @Override
  public String d() {
    return email;
  }

  @Override
  public String g() {
    return name;
  }

  @Override
  public String realmGet$id() {
    return id;
  }
}
