/*
 * One feed post (community/getCommunityList, getOthersCommunityList, getCommunityInfo) with its
 * comments. CommunityPresenter passes the list through fastjson, so every field needs a getter and
 * a setter or must be public.
 */
package com.zallarix.app.entity;

import java.util.List;

/**
 * Holds one post: its id, its author (userId, nickName, avatar), its text, its like flag and
 * count, its greeting flag, its media and its comments. Every private field has a plain getter and
 * setter that only read or assign it. Comments nest as CommentInfoModel objects inside
 * commentList, each with its own id, author name, optional reply target and text. No setter
 * touches any other field, so changing one value leaves the related ones as they were.
 */
public class CommunityInfoModel {
    /**
     * Post media, exposed as a public field with no accessors, so callers read and assign it
     * directly.
     */
    public List<UploadImgInfo> uploadImgInfos;
    private String id;
    private String userId;
    private String nickName;
    private String avatar;
    private String content;
    /**
     * Kept as a String flag, not a boolean. setIsLike and setLikeNum are independent, so a like
     * toggle must update both, for example isLike to the liked value and likeNum from 4 to 5.
     */
    private String isLike;
    private int likeNum;
    /**
     * Also a String flag, and nothing in this class interprets its value.
     */
    private String isAccost;
    /**
     * Kept in the order it was set; it stays null until set, so callers iterating it must check
     * for null first.
     */
    private List<CommentInfoModel> commentList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getIsAccost() {
        return isAccost;
    }

    public void setIsAccost(String isAccost) {
        this.isAccost = isAccost;
    }

    public List<CommentInfoModel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentInfoModel> commentList) {
        this.commentList = commentList;
    }

    /** One comment; replyNickName names the commenter replied to, if any. */
    public static class CommentInfoModel {
        private String id;
        private String nickName;
        private String replyNickName;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getReplyNickName() {
            return replyNickName;
        }

        public void setReplyNickName(String replyNickName) {
            this.replyNickName = replyNickName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
