/*
 * Supplies a ClientConfiguration by calling ApiModule.createClientConfiguration with no inputs
 * each time get() runs. This is the type LambdaInvokerFactoryFactory takes as its third input.
 */
package com.syvevik.bound.alarm.android.api;

import com.amazonaws.ClientConfiguration;

import d.a.b_2;
import d.a.c_2;

public final class ClientConfigurationFactory implements b_2<ClientConfiguration> {
  private final ApiModule module;

  public ClientConfigurationFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ClientConfiguration get() {
    // No providers are involved, so the module method alone decides the settings.
    ClientConfiguration provided = module.createClientConfiguration();
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<ClientConfiguration> create(ApiModule module) {
    return new ClientConfigurationFactory(module);
  }
}
