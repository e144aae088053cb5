/*
 * Carries one store's counters and identifying text as a plain bean: eight int counts, three
 * Strings and one list of Strings, each with a getter and setter, and a toString over all twelve.
 * No field is computed from another. For example, goodTotalCount plus badTotalCount need not equal
 * serverTotalCount, and a cur count may exceed its total, unless whatever fills the object makes
 * it so.
 */
package com.dormetix.servicer.bean;

import java.util.List;

public class StoreStatistic {

    private String storeContacts;
    /**
     * The cur counts and the total counts are independent fields; no ordering such as
     * curServerCount ≤ serverTotalCount is enforced.
     */
    private int curServerCount;
    private int curGoodCount;
    private int curBadCount;
    private int serverTotalCount;
    private int badTotalCount;
    /**
     * Stored separately from curWaitCount, and the two are never reconciled here.
     */
    private int waitEvaluateCount;
    private int goodTotalCount;
    private String storeTelephone;
    private String storeName;
    private int curWaitCount;
    /**
     * The setter keeps the given list reference and the getter returns that same reference, so a
     * change made through either is visible on this object. It stays null until set.
     */
    private List<String> yearMonth;

    public String getStoreContacts() {
        return storeContacts;
    }

    public void setStoreContacts(String storeContacts) {
        this.storeContacts = storeContacts;
    }

    public int getCurServerCount() {
        return curServerCount;
    }

    public void setCurServerCount(int curServerCount) {
        this.curServerCount = curServerCount;
    }

    public int getCurGoodCount() {
        return curGoodCount;
    }

    public void setCurGoodCount(int curGoodCount) {
        this.curGoodCount = curGoodCount;
    }

    public int getCurBadCount() {
        return curBadCount;
    }

    public void setCurBadCount(int curBadCount) {
        this.curBadCount = curBadCount;
    }

    public int getServerTotalCount() {
        return serverTotalCount;
    }

    public void setServerTotalCount(int serverTotalCount) {
        this.serverTotalCount = serverTotalCount;
    }

    public int getBadTotalCount() {
        return badTotalCount;
    }

    public void setBadTotalCount(int badTotalCount) {
        this.badTotalCount = badTotalCount;
    }

    public int getWaitEvaluateCount() {
        return waitEvaluateCount;
    }

    public void setWaitEvaluateCount(int waitEvaluateCount) {
        this.waitEvaluateCount = waitEvaluateCount;
    }

    public int getGoodTotalCount() {
        return goodTotalCount;
    }

    public void setGoodTotalCount(int goodTotalCount) {
        this.goodTotalCount = goodTotalCount;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public void setStoreTelephone(String storeTelephone) {
        this.storeTelephone = storeTelephone;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getCurWaitCount() {
        return curWaitCount;
    }

    public void setCurWaitCount(int curWaitCount) {
        this.curWaitCount = curWaitCount;
    }

    public List<String> getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(List<String> yearMonth) {
        this.yearMonth = yearMonth;
    }

    @Override
    public String toString() {
        return "StoreStatistic{" +
                "storeContacts='" + storeContacts + '\'' +
                ", curServerCount=" + curServerCount +
                ", curGoodCount=" + curGoodCount +
                ", curBadCount=" + curBadCount +
                ", serverTotalCount=" + serverTotalCount +
                ", badTotalCount=" + badTotalCount +
                ", waitEvaluateCount=" + waitEvaluateCount +
                ", goodTotalCount=" + goodTotalCount +
                ", storeTelephone='" + storeTelephone + '\'' +
                ", storeName='" + storeName + '\'' +
                ", curWaitCount=" + curWaitCount +
                ", yearMonth=" + yearMonth +
                '}';
    }
}
