/* AWS Mobile SDK stand-in: com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunction, the Lambda function a method calls. */
package com.amazonaws.mobileconnectors.lambdainvoker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LambdaFunction {
  String functionName();
}
