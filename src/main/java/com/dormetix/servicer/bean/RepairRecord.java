/*
 * Holds one page-style result of getRepairRecords: four int counters named total, size, pages and
 * current, plus the list of RecordsBean rows. The nested RecordsBean repeats RepairDetail's fields
 * but adds evaluateState and evaluateTime, and keeps serverStoreId and come as Strings. Both
 * classes are plain accessors, and no method here checks that the counters agree with the length
 * of the list.
 */
package com.dormetix.servicer.bean;

import java.util.List;

public class RepairRecord {

    /**
     * The four counters are ints that default to 0 when unset. Nothing here derives pages from
     * total and size, or checks that current stays within pages.
     */
    private int total;
    private int size;
    private int pages;
    private int current;
    /**
     * Null until set, and null differs from an empty list: calling size() or iterating over a null
     * list throws NullPointerException, so callers must check first.
     */
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * records is printed through List.toString, which calls each RecordsBean.toString. One row
     * gives records=[RecordsBean{id=1, ...}], and a null list gives records=null.
     */
    @Override
    public String toString() {
        return "RepairRecord{" +
                "total=" + total +
                ", size=" + size +
                ", pages=" + pages +
                ", current=" + current +
                ", records=" + records +
                '}';
    }

    /**
     * Declared static, so rows can be created on their own without an enclosing RepairRecord
     * instance.
     */
    public static class RecordsBean {
        /**
         * Prints all twenty-one fields. serverStoreId and come are quoted because they are Strings
         * here, unlike the ints in RepairDetail.toString. evaluateState and evaluateTime come
         * last, so an unset row ends come='null', serverDescribe='null', evaluateDescribe='null',
         * evaluateState=0, evaluateTime=0}.
         */
        @Override
        public String toString() {
            return "RecordsBean{" +
                    "id=" + id +
                    ", loginName='" + loginName + '\'' +
                    ", deviceNo='" + deviceNo + '\'' +
                    ", carModel='" + carModel + '\'' +
                    ", configurationNo='" + configurationNo + '\'' +
                    ", dealerName='" + dealerName + '\'' +
                    ", serverStoreId='" + serverStoreId + '\'' +
                    ", serverStoreName='" + serverStoreName + '\'' +
                    ", telephone='" + telephone + '\'' +
                    ", arriveTime=" + arriveTime +
                    ", issueDescribe='" + issueDescribe + '\'' +
                    ", issueImg='" + issueImg + '\'' +
                    ", state='" + state + '\'' +
                    ", appointTime=" + appointTime +
                    ", finishTime=" + finishTime +
                    ", score=" + score +
                    ", come='" + come + '\'' +
                    ", serverDescribe='" + serverDescribe + '\'' +
                    ", evaluateDescribe='" + evaluateDescribe + '\'' +
                    ", evaluateState=" + evaluateState +
                    ", evaluateTime=" + evaluateTime +
                    '}';
        }

        private int id;
        private String loginName;
        private String deviceNo;
        private String carModel;
        private String configurationNo;
        private String dealerName;
        /**
         * A String here but an int in RepairDetail. Comparing the two needs Integer.parseInt,
         * which throws NumberFormatException on null or empty text.
         */
        private String serverStoreId;
        private String serverStoreName;
        private String telephone;
        private long arriveTime;
        private String issueDescribe;
        private String issueImg;
        private String state;
        private long appointTime;
        private long finishTime;
        private int score;
        /**
         * come is also a String here, so its value when unset is null, not the 0 that RepairDetail
         * would show.
         */
        private String come;
        private String serverDescribe;
        private String evaluateDescribe;
        /**
         * evaluateState and evaluateTime exist only in this row type, and both hold 0 when never
         * set.
         */
        private int evaluateState;
        private long evaluateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }

        public String getCarModel() {
            return carModel;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public String getConfigurationNo() {
            return configurationNo;
        }

        public void setConfigurationNo(String configurationNo) {
            this.configurationNo = configurationNo;
        }

        public String getDealerName() {
            return dealerName;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public String getServerStoreId() {
            return serverStoreId;
        }

        public void setServerStoreId(String serverStoreId) {
            this.serverStoreId = serverStoreId;
        }

        public String getServerStoreName() {
            return serverStoreName;
        }

        public void setServerStoreName(String serverStoreName) {
            this.serverStoreName = serverStoreName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public long getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(long arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getIssueDescribe() {
            return issueDescribe;
        }

        public void setIssueDescribe(String issueDescribe) {
            this.issueDescribe = issueDescribe;
        }

        public String getIssueImg() {
            return issueImg;
        }

        public void setIssueImg(String issueImg) {
            this.issueImg = issueImg;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * Returns null, not an empty string, when come was never set.
         */
        public String getCome() {
            return come;
        }

        public void setCome(String come) {
            this.come = come;
        }

        public String getServerDescribe() {
            return serverDescribe;
        }

        public void setServerDescribe(String serverDescribe) {
            this.serverDescribe = serverDescribe;
        }

        public String getEvaluateDescribe() {
            return evaluateDescribe;
        }

        public void setEvaluateDescribe(String evaluateDescribe) {
            this.evaluateDescribe = evaluateDescribe;
        }

        public int getEvaluateState() {
            return evaluateState;
        }

        public void setEvaluateState(int evaluateState) {
            this.evaluateState = evaluateState;
        }

        /**
         * evaluateTime is a raw long like the other times and is not formatted anywhere in this
         * class.
         */
        public long getEvaluateTime() {
            return evaluateTime;
        }

        public void setEvaluateTime(long evaluateTime) {
            this.evaluateTime = evaluateTime;
        }

        /**
         * The appointTime accessors come last, though the field is declared after state. toString
         * follows the declaration order instead.
         */
        public long getAppointTime() {
            return appointTime;
        }

        public void setAppointTime(long appointTime) {
            this.appointTime = appointTime;
        }
    }
}
