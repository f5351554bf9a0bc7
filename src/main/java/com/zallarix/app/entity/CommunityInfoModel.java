/*
 * One feed post (community/getCommunityList, getOthersCommunityList, getCommunityInfo).
 * CommunityPresenter passes the list through fastjson, so every field needs a getter and a setter
 * or must be public.
 */
package com.zallarix.app.entity;

import java.util.List;

public class CommunityInfoModel {
    private String id;
    private String isLike;
    private String userId;
    public List<UploadImgInfo> uploadImgInfos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class CommentInfoModel {
        private String id;

        public String getId() {
            return id;
        }
    }
}
