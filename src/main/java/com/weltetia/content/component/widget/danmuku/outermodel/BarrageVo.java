/*
 * Turns a danmaku item's flags and text into an ordered list of RichMessage segments for
 * RichTextParse, and picks a background drawable for self-sent items. getRichTextList builds the
 * list once and caches it; updateRichTextList clears and refills that same list after the flags or
 * text change. The segment order is the hot icon and hot tag, then the body text, then the like
 * icon and like count.
 */
package com.weltetia.content.component.widget.danmuku.outermodel;

import android.text.TextUtils;

import com.weltetia.content.component.R;
import com.weltetia.sdk.utils.DPIUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class BarrageVo implements Serializable {

    public String id;
    public String content;
    // likeFlag 点赞标志
    public boolean likeFlag;
    // 点赞数量
    public String likeCount;
    // 自己发的弹幕标志
    public boolean selfFlag;
    // 热评标志
    public boolean hotFlag;
    public int type;
    public int textBackgroundResourceId;
    /**
     * Cached segment list. It stays null until the first call to either builder and keeps its
     * identity across rebuilds, so anyone holding the returned list sees the updates.
     */
    private ArrayList<RichMessage> richTextList;

    /**
     * The list is built only on the first call, so later changes to hotFlag, likeFlag, likeCount
     * or content are not reflected until updateRichTextList runs. For example, hotFlag false,
     * likeFlag true and likeCount "12" give [text, like icon, tag "12"].
     */
    public ArrayList<RichMessage> getRichTextList() {
        if (richTextList == null) {
            richTextList = new ArrayList<>();

            if (hotFlag ) {
                {
                    RichMessage richMessage = new RichMessage();
                    richMessage.setType("img_icon");
                    // No width is set here, so RichTextParse sizes this icon to the text size.
                    richMessage.setImgResourceId(R.drawable.icon_hot_comment);
                    richTextList.add(richMessage);
                }
                {
                    RichMessage richMessage = new RichMessage();
                    richMessage.setType("text_tag");
                    richMessage.setContent("热评");
                    richMessage.setImgWidth(DPIUtil.dip2px(14));
                    richMessage.setColor("FFCB66");
                    richTextList.add(richMessage);
                }
            }
            {
                RichMessage richMessage = new RichMessage();
                richMessage.setType("text");
                richMessage.setContent(content);
                richMessage.setColor("FFFFFF");
                richTextList.add(richMessage);
            }
            if (likeFlag) {
                {
                    RichMessage richMessage = new RichMessage();
                    richMessage.setType("img_icon");
                    richMessage.setImgResourceId(R.drawable.icon_like);
                    richMessage.setImgWidth(DPIUtil.dip2px(20));
                    richTextList.add(richMessage);
                }
                // A null, empty or "0" count adds no tag, so a liked item with no count shows only
                // the icon.
                if (!TextUtils.isEmpty(likeCount) && !"0".equals(likeCount)) {
                    RichMessage richMessage = new RichMessage();
                    richMessage.setType("text_tag");
                    richMessage.setContent(likeCount);
                    richMessage.setColor("FF3F72");
                    richTextList.add(richMessage);
                }
            }
        }
        return richTextList;
    }

    /**
     * Recomputes on every call and stores the result in textBackgroundResourceId. Only self-sent
     * items get a background, a different one when they are also liked, and the value is 0
     * otherwise.
     */
    public int getTextBackground() {
        if (selfFlag && likeFlag) {
            textBackgroundResourceId = R.drawable.danmu_bg;
        } else if (selfFlag) {
            textBackgroundResourceId = R.drawable.bg_danmu_personal;
        } else {
            textBackgroundResourceId = 0;
        }
        return textBackgroundResourceId;
    }

    /**
     * 按弹幕实体的当前数据重建富文本数据
     */
    public ArrayList<RichMessage> updateRichTextList() {
        if (richTextList == null) {
            richTextList = new ArrayList<>();
        }else {
            // Clearing the list instead of allocating a new one keeps the list returned by earlier
            // calls valid and in sync.
            richTextList.clear();
        }

        if (hotFlag ) {
            {
                RichMessage richMessage = new RichMessage();
                richMessage.setType("img_icon");
                richMessage.setImgResourceId(R.drawable.icon_hot_comment);
                richTextList.add(richMessage);
            }
            {
                RichMessage richMessage = new RichMessage();
                richMessage.setType("text_tag");
                richMessage.setContent("热评");
                richMessage.setImgWidth(DPIUtil.dip2px(14));
                richMessage.setColor("FFCB66");
                richTextList.add(richMessage);
            }
        }
        {
            RichMessage richMessage = new RichMessage();
            richMessage.setType("text");
            richMessage.setContent(content);
            richMessage.setColor("FFFFFF");
            richTextList.add(richMessage);
        }
        // Uses the same order and conditions as getRichTextList, so the two methods must be
        // changed together.
        if (likeFlag) {
            {
                RichMessage richMessage = new RichMessage();
                richMessage.setType("img_icon");
                richMessage.setImgResourceId(R.drawable.icon_like);
                richMessage.setImgWidth(DPIUtil.dip2px(20));
                richTextList.add(richMessage);
            }
            if (!TextUtils.isEmpty(likeCount) && !"0".equals(likeCount)){
                RichMessage richMessage = new RichMessage();
                richMessage.setType("text_tag");
                richMessage.setContent(likeCount);
                richMessage.setColor("FF3F72");
                richTextList.add(richMessage);
            }
        }
        return richTextList;
    }

}
