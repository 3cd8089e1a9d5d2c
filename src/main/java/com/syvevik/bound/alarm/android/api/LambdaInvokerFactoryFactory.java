/*
 * Supplies the LambdaInvokerFactory that each of the four API factories here takes as input.
 * ApiModule.createLambdaInvokerFactory builds it from an Android Context, an
 * AppCredentialsProvider and a ClientConfiguration. These sit at the base of the chain: this
 * result feeds the API factories, and their results feed the processor factories.
 */
package com.syvevik.bound.alarm.android.api;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.syvevik.bound.alarm.android.auth.AppCredentialsProvider;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class LambdaInvokerFactoryFactory implements b_2<LambdaInvokerFactory> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppCredentialsProvider> credentialsProvider;

  private final Provider<ClientConfiguration> configurationProvider;

  public LambdaInvokerFactoryFactory(ApiModule module, Provider<Context> contextProvider,
      Provider<AppCredentialsProvider> credentialsProvider,
      Provider<ClientConfiguration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.credentialsProvider = credentialsProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LambdaInvokerFactory get() {
    // Context, credentials and configuration are resolved in that order on every call, and the
    // module is called again each time. Sharing one invoker factory is therefore up to ApiModule
    // and the providers.
    LambdaInvokerFactory provided = module.createLambdaInvokerFactory(contextProvider.get(), credentialsProvider.get(), configurationProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<LambdaInvokerFactory> create(ApiModule module,
      Provider<Context> contextProvider, Provider<AppCredentialsProvider> credentialsProvider,
      Provider<ClientConfiguration> configurationProvider) {
    return new LambdaInvokerFactoryFactory(module, contextProvider, credentialsProvider, configurationProvider);
  }
}
