/* AWS Mobile SDK stand-in: com.amazonaws.mobileconnectors.lambdainvoker.LambdaDataBinder, turns requests and answers into bytes. */
package com.amazonaws.mobileconnectors.lambdainvoker;

public interface LambdaDataBinder {
  <T> T deserialize(byte[] content, Class<T> clazz);

  byte[] serialize(Object object);
}
