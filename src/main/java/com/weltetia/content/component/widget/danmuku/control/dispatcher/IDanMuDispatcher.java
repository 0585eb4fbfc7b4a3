/*
 * Contract for placing a danmaku model into one of the channels, given per-channel model lists;
 * the result tells whether a channel was found.
 */
package com.weltetia.content.component.widget.danmuku.control.dispatcher;

import com.weltetia.content.component.widget.danmuku.model.DanMuModel;
import com.weltetia.content.component.widget.danmuku.model.channel.DanMuChannel;

import java.util.ArrayList;

public abstract interface IDanMuDispatcher
{
  public abstract boolean dispatchDanMuToChannel(DanMuModel danMuModel, DanMuChannel[] channel, ArrayList<DanMuModel>[] danMuTaskList);
}
