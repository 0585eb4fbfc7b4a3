/*
 * Contract for supplying danmaku speeds, spacing, channel height and channel count, with
 * setWidthPixels passing in a width in pixels.
 */
package com.weltetia.content.component.widget.danmuku.control.speed;

public abstract interface SpeedController
{
  public abstract int getMaxChannelCount();

  public abstract float getMaxSpeed();

  public abstract float getMinSpeed();

  public abstract int getSace(int danMuHeight);

  public abstract float getSpeed(int danMuWidth);

  public abstract void setWidthPixels(int widthPixels);

  public abstract int getChannelHeight();
}
