/*
 * One page of the home page's users (index/getIndexData).
 */
package com.zallarix.app.entity;

import java.util.List;

public class RecommendEntity {
    private List<OtherUserInfo> records;

    public List<OtherUserInfo> getRecords() {
        return records;
    }
}
