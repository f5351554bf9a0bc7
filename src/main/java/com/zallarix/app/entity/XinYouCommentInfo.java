/*
 * Payload of a comment notice message (XYCommentContent): the comment, its title, its type, the
 * post's first picture and the post's id.
 */
package com.zallarix.app.entity;

public class XinYouCommentInfo {
    private String content;
    private String title;
    private String type;
    private String imgUrl;
    private String communityId;

    public XinYouCommentInfo(String content, String title, String type, String imgUrl, String communityId) {
        this.content = content;
        this.title = title;
        this.type = type;
        this.imgUrl = imgUrl;
        this.communityId = communityId;
    }
}
