/*
 * AWS Mobile SDK stand-in: com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory. The Lambda server
 * is not here: build returns a proxy that turns each @LambdaFunction call into bytes with the app's own binder,
 * hands them by function name to the local backend stand-in (backend.BoundBackend) and reads its answer back.
 */
package com.amazonaws.mobileconnectors.lambdainvoker;

import android.content.Context;

import backend.BoundBackend;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.lang.reflect.Proxy;

public class LambdaInvokerFactory {
  private final CognitoCachingCredentialsProvider credentialsProvider;

  public LambdaInvokerFactory(Context context, Regions region,
      CognitoCachingCredentialsProvider credentialsProvider, ClientConfiguration configuration) {
    // Region and configuration are ignored, unlike the AWS SDK; timeouts take no effect.
    this.credentialsProvider = credentialsProvider;
  }

  public <T> T build(Class<T> api, LambdaDataBinder binder) {
    return api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api}, (proxy, method, args) -> {
      LambdaFunction function = method.getAnnotation(LambdaFunction.class);
      if (function == null) {
        return method.invoke(this, args);
      }
      byte[] answer = BoundBackend.invoke(function.functionName(), credentialsProvider.l(),
          binder.serialize(args == null ? null : args[0]));
      return binder.deserialize(answer, method.getReturnType());
    }));
  }
}
