/*
 * The app's own IM message type: a notice that someone commented on a post, carrying its
 * XinYouCommentInfo. Registered with the IM client when it connects.
 */
package com.zallarix.app.im.message;

import com.zallarix.app.entity.XinYouCommentInfo;

import io.rong.imlib.model.MessageContent;

public class XYCommentContent extends MessageContent {
    private XinYouCommentInfo commentInfo;

    public static XYCommentContent obtain(XinYouCommentInfo commentInfo) {
        XYCommentContent content = new XYCommentContent();
        content.commentInfo = commentInfo;
        return content;
    }

    public XinYouCommentInfo getCommentInfo() {
        return commentInfo;
    }
}
