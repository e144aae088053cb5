/*
 * Pairs a month label with its MonthStatistics and an isExpand flag that starts false. The flag's
 * accessors are isExpand() and setExpand(), following JavaBean boolean naming.
 */
package com.dormetix.servicer.bean;

public class MonthBean {
    private String month;
    private MonthStatistics monthStatistics;
    private boolean isExpand=false;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public MonthStatistics getMonthStatistics() {
        return monthStatistics;
    }

    public void setMonthStatistics(MonthStatistics monthStatistics) {
        this.monthStatistics = monthStatistics;
    }
}
