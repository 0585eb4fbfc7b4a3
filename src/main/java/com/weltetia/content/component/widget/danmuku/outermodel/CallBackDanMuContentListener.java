/*
 * Delivers a finished value; transform passes parsed content or fallback text through it.
 */
package com.weltetia.content.component.widget.danmuku.outermodel;

public interface CallBackDanMuContentListener {

    void onComplete(Object object);

}
