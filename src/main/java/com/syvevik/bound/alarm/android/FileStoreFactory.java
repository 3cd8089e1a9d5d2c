/*
 * Builds a FileStore from the current Context through ServiceModule.provideFileStore each time get
 * is called, keeping no instance of its own.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import com.syvevik.bound.alarm.android.util.FileStore;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class FileStoreFactory implements b_2<FileStore> {
  private final ServiceModule module;
  private final Provider<Context> contextProvider;

  public FileStoreFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileStore get() {
    // The context is drawn anew on each call, and the module's value goes through c_2.a before it
    // is returned.
    return c_2.a(module.provideFileStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<FileStore> create(ServiceModule module, Provider<Context> contextProvider) {
    return new FileStoreFactory(module, contextProvider);
  }
}
