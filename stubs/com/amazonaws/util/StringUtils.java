/* AWS Mobile SDK stand-in: com.amazonaws.util.StringUtils. */
package com.amazonaws.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class StringUtils {
  public static final Charset UTF8 = StandardCharsets.UTF_8;

  private StringUtils() {
  }
}
