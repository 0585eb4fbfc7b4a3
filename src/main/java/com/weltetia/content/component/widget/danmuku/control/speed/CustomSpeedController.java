/*
 * Fixed speed settings: speeds are random between MIN_SPEED and MAX_SPEED, spacing is 50 whatever
 * the danmaku height, channel height is 30, and the channel count is 4. MIN_SPEED and
 * ORIGINAL_SPACE are public and non-final, so changing them affects every instance.
 */
package com.weltetia.content.component.widget.danmuku.control.speed;

public final class CustomSpeedController
  implements SpeedController
{
  public static final int DEFAULT_SINGLE_CHANNEL_HEIGHT = 30;
  public static float MIN_SPEED = 3.0F;
  public static int ORIGINAL_SPACE = 50;
  private static final int RATE = 1000;
  private static float MAX_SPEED = 5.5F;
  private float width;
  private int DEFAULT_MAX_CHANNEL_COUNT = 4;

  public int getMaxChannelCount()
  {
    return this.DEFAULT_MAX_CHANNEL_COUNT;
  }

  public float getMaxSpeed()
  {
    return MAX_SPEED;
  }

  public float getMinSpeed()
  {
    return MIN_SPEED;
  }

  public int getSace(int danMuHeight)
  {
    return ORIGINAL_SPACE;
  }

  public float getSpeed(int danMuWidth)
  {
    // Math.random is in [0, 1), so speed falls in [3.0, 5.5). For example, 0.5 gives 4.25. The
    // width argument is ignored.
    return (float)(Math.random() * (MAX_SPEED - MIN_SPEED) + MIN_SPEED);
  }

  public void setWidthPixels(int widthPixels)
  {
    width = widthPixels;
  }

  public int getChannelHeight()
  {
    return 30;
  }
}
