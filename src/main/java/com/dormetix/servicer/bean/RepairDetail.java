/*
 * Holds one repair order as carried in getRepairDetail's response, with plain getters and setters
 * over each field. Unlike RepairRecord.RecordsBean, serverStoreId and come are ints here, and
 * there are no evaluateState or evaluateTime fields. Data therefore can't be copied between the
 * two types field for field without conversion.
 */
package com.dormetix.servicer.bean;

public class RepairDetail {

    private int id;
    private String loginName;
    private String deviceNo;
    private String carModel;
    private String configurationNo;
    private String dealerName;
    /**
     * An int here, while the list bean keeps a field of the same name as a String. A store 42
     * appears there as "42" and needs Integer.parseInt before it can be compared with this value.
     */
    private int serverStoreId;
    private String serverStoreName;
    private String telephone;
    /**
     * arriveTime, appointTime and finishTime are raw long numbers. Nothing here formats them, and
     * toString prints them as plain digits.
     */
    private long arriveTime;
    private String issueDescribe;
    /**
     * Held as a single String; nothing here splits it or checks its format.
     */
    private String issueImg;
    /**
     * state is free text in this class; no values are checked or listed here.
     */
    private String state;
    private long appointTime;
    private long finishTime;
    /**
     * Primitive fields such as score and come keep Java's default 0 until set, so a 0 can't be
     * told apart from a value that was never supplied.
     */
    private int score;
    private int come;
    private String serverDescribe;
    private String evaluateDescribe;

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

    public int getServerStoreId() {
        return serverStoreId;
    }

    public void setServerStoreId(int serverStoreId) {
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

    public int getCome() {
        return come;
    }

    public void setCome(int come) {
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

    /**
     * The appointTime accessors sit last, though the field is declared between state and
     * finishTime. The order has no effect on behavior.
     */
    public long getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(long appointTime) {
        this.appointTime = appointTime;
    }

    /**
     * Lists all nineteen fields in declaration order and wraps Strings in single quotes. A null
     * String prints as 'null', so an instance with only id 7 set starts RepairDetail{id=7,
     * loginName='null', deviceNo='null' and shows 0 for every number.
     */
    @Override
    public String toString() {
        return "RepairDetail{" +
                "id=" + id +
                ", loginName='" + loginName + '\'' +
                ", deviceNo='" + deviceNo + '\'' +
                ", carModel='" + carModel + '\'' +
                ", configurationNo='" + configurationNo + '\'' +
                ", dealerName='" + dealerName + '\'' +
                ", serverStoreId=" + serverStoreId +
                ", serverStoreName='" + serverStoreName + '\'' +
                ", telephone='" + telephone + '\'' +
                ", arriveTime=" + arriveTime +
                ", issueDescribe='" + issueDescribe + '\'' +
                ", issueImg='" + issueImg + '\'' +
                ", state='" + state + '\'' +
                ", appointTime=" + appointTime +
                ", finishTime=" + finishTime +
                ", score=" + score +
                ", come=" + come +
                ", serverDescribe='" + serverDescribe + '\'' +
                ", evaluateDescribe='" + evaluateDescribe + '\'' +
                '}';
    }
}
