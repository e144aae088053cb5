/*
 * Keeps four per-month counts with plain getters and setters; nothing here checks the counts or
 * relates them to each other.
 */
package com.dormetix.servicer.bean;

/**
 * One month's figures: orders served, good, bad and awaiting evaluation.
 */
public class MonthStatistics {

    /**
     * int fields start at 0, so a count that was never set reads as 0, not null.
     */
    private int serverCount;
    private int goodCount;
    private int badCount;
    private int waitCount;

    public int getServerCount() {
        return serverCount;
    }

    public void setServerCount(int serverCount) {
        this.serverCount = serverCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public int getBadCount() {
        return badCount;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }

    @Override
    public String toString() {
        // Prints every count on one line, e.g. MonthStatistics{serverCount=3, goodCount=2,
        // badCount=0, waitCount=1}.
        return "MonthStatistics{" +
                "serverCount=" + serverCount +
                ", goodCount=" + goodCount +
                ", badCount=" + badCount +
                ", waitCount=" + waitCount +
                '}';
    }
}
