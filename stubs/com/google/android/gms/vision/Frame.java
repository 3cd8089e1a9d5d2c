/* Google Play services Vision stand-in: Frame, one camera image handed to a detector. */
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

public class Frame {
  private ByteBuffer imageData;
  private int width;
  private int height;

  private Frame() {
  }

  public static class Builder {
    private final Frame frame = new Frame();

    public Builder setImageData(ByteBuffer data, int width, int height, int format) {
      frame.imageData = data;
      frame.width = width;
      frame.height = height;
      return this;
    }

    public Frame build() {
      return frame;
    }
  }
}
