/*
 * The user's team (team/getMyTeamInfo), or a member's: owner, level and the rewards of direct and
 * indirect members, today and in all. Parcelable: MyGroupFragment keeps it in its arguments.
 */
package com.zallarix.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes a team owner and their figures, split into social and recharge rewards for direct and
 * indirect members, with total-prefixed fields for one span and alltotal-prefixed fields for all
 * time. The class has no setters. Besides the empty constructor, it can be built from a
 * MyGroupListInfoModel, so that a member can be shown as the owner of a team. As a Parcelable,
 * writeToParcel writes its ten fields in a fixed order, and CREATOR hands the Parcel to the
 * private constructor, which reads them back in that same order.
 */
public class MyGroupInfoModel implements Parcelable {
    private String userId;
    private int dbnLevel;
    private String totalSocializeNum;
    private String alltotalSocializeNum;
    private String totalRechargeNum;
    private String alltotalRechargeNum;
    private String totalIndirectSocialNum;
    private String alltotalIndirectSocialNum;
    private String totalIndirectRechargeNum;
    private String alltotalIndirectRechargeNum;

    /**
     * Leaves every String null and dbnLevel 0, and the class offers no setters to change them.
     */
    public MyGroupInfoModel() {
    }

    /** A member as the owner of a team, with the member's own figures as its totals. */
    public MyGroupInfoModel(MyGroupListInfoModel member) {
        userId = member.getUserId();
        dbnLevel = member.getDbnLevel();
        // Each chained assignment copies one member value into both a direct and an indirect
        // field. For example, if getJrsocializeNum returns "12", totalSocializeNum and
        // totalIndirectSocialNum both become "12". The jr-prefixed values fill the total fields
        // and the unprefixed ones fill the alltotal fields.
        totalSocializeNum = totalIndirectSocialNum = member.getJrsocializeNum();
        alltotalSocializeNum = alltotalIndirectSocialNum = member.getSocializeNum();
        totalRechargeNum = totalIndirectRechargeNum = member.getJrrechargeNum();
        alltotalRechargeNum = alltotalIndirectRechargeNum = member.getRechargeNum();
    }

    /**
     * Must read in exactly the order writeToParcel writes: userId, dbnLevel, then the eight
     * figures. Swapping two string reads would silently exchange their values, and reading the int
     * at another position would misalign every later field.
     */
    private MyGroupInfoModel(Parcel in) {
        userId = in.readString();
        dbnLevel = in.readInt();
        totalSocializeNum = in.readString();
        alltotalSocializeNum = in.readString();
        totalRechargeNum = in.readString();
        alltotalRechargeNum = in.readString();
        totalIndirectSocialNum = in.readString();
        alltotalIndirectSocialNum = in.readString();
        totalIndirectRechargeNum = in.readString();
        alltotalIndirectRechargeNum = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public int getDbnLevel() {
        return dbnLevel;
    }

    public String getTotalSocializeNum() {
        return totalSocializeNum;
    }

    public String getAlltotalSocializeNum() {
        return alltotalSocializeNum;
    }

    public String getTotalRechargeNum() {
        return totalRechargeNum;
    }

    public String getAlltotalRechargeNum() {
        return alltotalRechargeNum;
    }

    public String getTotalIndirectSocialNum() {
        return totalIndirectSocialNum;
    }

    public String getAlltotalIndirectSocialNum() {
        return alltotalIndirectSocialNum;
    }

    public String getTotalIndirectRechargeNum() {
        return totalIndirectRechargeNum;
    }

    public String getAlltotalIndirectRechargeNum() {
        return alltotalIndirectRechargeNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor, so a new field must be
        // added at the same position in both.
        dest.writeString(userId);
        dest.writeInt(dbnLevel);
        dest.writeString(totalSocializeNum);
        dest.writeString(alltotalSocializeNum);
        dest.writeString(totalRechargeNum);
        dest.writeString(alltotalRechargeNum);
        dest.writeString(totalIndirectSocialNum);
        dest.writeString(alltotalIndirectSocialNum);
        dest.writeString(totalIndirectRechargeNum);
        dest.writeString(alltotalIndirectRechargeNum);
    }

    @Override
    public int describeContents() {
        // Zero, because no field here holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances from a Parcel, for example
     * when a fragment's saved arguments are restored.
     */
    public static final Creator<MyGroupInfoModel> CREATOR = new Creator<MyGroupInfoModel>() {
        @Override
        public MyGroupInfoModel createFromParcel(Parcel in) {
            return new MyGroupInfoModel(in);
        }

        @Override
        public MyGroupInfoModel[] newArray(int size) {
            return new MyGroupInfoModel[size];
        }
    };
}
