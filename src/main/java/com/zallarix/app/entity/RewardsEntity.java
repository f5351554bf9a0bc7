/*
 * The user's rewards (withdrawal/getMyRewardsInfo): diamonds, withdrawal accounts and packages.
 */
package com.zallarix.app.entity;

import java.util.List;

/**
 * Bundles the diamond balance, today's rewards, the withdrawal accounts, the withdrawal packages
 * and a prompt text. Every field is read-only. The two pay accounts are single name and account
 * pairs, while bank cards come as a BankCardInfo list and packages as a WithdrawalInfo list.
 */
public class RewardsEntity {
    private String diamondBalance;
    private String todayRewards;
    /**
     * Only one aliPay and one wxPay account fit, as flat name and account Strings, whereas
     * bankCardList can hold several cards.
     */
    private String aliPayName;
    private String aliPayAccount;
    private String wxPayName;
    private String wxPayAccount;
    private List<BankCardInfo> bankCardList;
    private List<WithdrawalInfo> withdrawalSettings;
    /**
     * Text shown with the packages, returned exactly as given.
     */
    private String withdrawalPrompt;

    public String getDiamondBalance() {
        return diamondBalance;
    }

    public String getTodayRewards() {
        return todayRewards;
    }

    public String getAliPayName() {
        return aliPayName;
    }

    public String getAliPayAccount() {
        return aliPayAccount;
    }

    public String getWxPayName() {
        return wxPayName;
    }

    public String getWxPayAccount() {
        return wxPayAccount;
    }

    public List<BankCardInfo> getBankCardList() {
        return bankCardList;
    }

    public List<WithdrawalInfo> getWithdrawalSettings() {
        return withdrawalSettings;
    }

    public String getWithdrawalPrompt() {
        return withdrawalPrompt;
    }
}
