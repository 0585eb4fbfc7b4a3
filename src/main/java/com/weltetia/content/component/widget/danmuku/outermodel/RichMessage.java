/*
 * Holds one segment of a danmaku's rich text: a type string that RichTextParse switches on
 * ("img_icon", "text_tag" or "text"), plus its text, hex color, image resource and width. The
 * segment can be passed through a Parcel.
 */
package com.weltetia.content.component.widget.danmuku.outermodel;

import android.os.Parcel;
import android.os.Parcelable;

public class RichMessage implements Parcelable {

    private String type;
    private String content;
    /**
     * Hex color without the leading '#', such as "FFFFFF"; RichTextParse adds the '#' before
     * parsing.
     */
    private String color;
    private String extend;
    private float alpha;
    /**
     * Drawable resource for "img_icon" segments; with 0, RichTextParse adds nothing for the
     * segment.
     */
    private int imgResourceId;
    /**
     * Icon width in pixels; with 0 or less, RichTextParse uses the text size instead.
     */
    private int imgWidth;

    public RichMessage() {

    }


    public float getAlpha() {
        return alpha;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public String getExtend() {
        return extend;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public String getType() {
        return type;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setImgResourceId(int imgResourceId){
        this.imgResourceId = imgResourceId;
    }

    public void setImgWidth(int width){
        this.imgWidth = width;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes five fields in a fixed order, and the Parcel constructor must read them back in
        // the same order. alpha and imgWidth are not written, so a restored copy has both at 0.
        out.writeString(type);
        out.writeString(content);
        out.writeString(color);
        out.writeString(extend);
        out.writeInt(imgResourceId);
    }

    public static final Parcelable.Creator<RichMessage> CREATOR = new Parcelable.Creator<RichMessage>() {

        @Override
        public RichMessage createFromParcel(Parcel in) {
            return new RichMessage(in);
        }

        @Override
        public RichMessage[] newArray(int size) {
            return new RichMessage[size];
        }
    };

    protected RichMessage(Parcel in) {
        type = in.readString();
        content = in.readString();
        color = in.readString();
        extend = in.readString();
        imgResourceId = in.readInt();
    }

}
