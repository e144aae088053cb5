/*
 * Holds one store's record as plain mutable fields, each with a getter and setter, plus a toString
 * that prints all of them. There is no validation or derived logic, so every value is exactly what
 * a caller or mapper last set. Unset fields keep Java defaults: 0 for ints and longs, 0.0 for
 * averageStore, and null for every String.
 */
package com.dormetix.servicer.bean;

public class StoreDetail {

    private String serveTelephone;
    private String storeTelephone;
    private String city;
    private String province;
    /**
     * Held as a double, so fractional values such as 4.5 are kept; when unset it reads and prints
     * as 0.0.
     */
    private double averageStore;
    private int userBaseId;
    /**
     * Held as one String rather than a collection, so splitting it into separate items is left to
     * callers.
     */
    private String serverItem;
    private int serverCount;
    private int dealerId;
    private String address;
    private String storeName;
    private int scoreCount;
    private String storeContacts;
    /**
     * A long, so values above 2,147,483,647 fit. It is only stored and printed, never interpreted,
     * here.
     */
    private long gmtCreat;
    private int id;
    private int version;
    private String area;
    private String businessTime;
    /**
     * Both coordinates are Strings, so numeric use needs a parse by the caller, and an unset
     * coordinate is null rather than 0.
     */
    private String storeGpsLng;
    private String storeGpsLat;

    public int getId() {
        return id;
    }

    /**
     * Any int is accepted, including 0 and negatives. Since 0 is also the default, an unset id and
     * an explicit setId(0) look the same to getId.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getUserBaseId() {
        return userBaseId;
    }

    public void setUserBaseId(int userBaseId) {
        this.userBaseId = userBaseId;
    }

    public int getDealerId() {
        return dealerId;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreContacts() {
        return storeContacts;
    }

    public void setStoreContacts(String storeContacts) {
        this.storeContacts = storeContacts;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public void setStoreTelephone(String storeTelephone) {
        this.storeTelephone = storeTelephone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServeTelephone() {
        return serveTelephone;
    }

    public void setServeTelephone(String serveTelephone) {
        this.serveTelephone = serveTelephone;
    }

    public long getGmtCreat() {
        return gmtCreat;
    }

    /**
     * Stores any long unchecked, so negative values and 0 pass through unchanged.
     */
    public void setGmtCreat(long gmtCreat) {
        this.gmtCreat = gmtCreat;
    }

    public String getStoreGpsLat() {
        return storeGpsLat;
    }
    public void setStoreGpsLat(String storeGpsLat) {
        this.storeGpsLat = storeGpsLat;
    }

    public String getStoreGpsLng() {
        return storeGpsLng;
    }
    public void setStoreGpsLng(String storeGpsLng) {
        this.storeGpsLng = storeGpsLng;
    }

    public double getAverageStore() {
        return averageStore;
    }

    public void setAverageStore(double averageStore) {
        this.averageStore = averageStore;
    }

    public int getServerCount() {
        return serverCount;
    }

    public void setServerCount(int serverCount) {
        this.serverCount = serverCount;
    }

    public int getScoreCount() {
        return scoreCount;
    }

    public void setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
    }

    public String getServerItem() {
        return serverItem;
    }

    public void setServerItem(String serverItem) {
        this.serverItem = serverItem;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "StoreDetail{" +
                "id=" + id +
                ", userBaseId=" + userBaseId +
                ", dealerId=" + dealerId +
                ", storeName='" + storeName + '\'' +
                ", storeContacts='" + storeContacts + '\'' +
                ", storeTelephone='" + storeTelephone + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", serveTelephone='" + serveTelephone + '\'' +
                ", gmtCreat=" + gmtCreat +
                ", storeGpsLat='" + storeGpsLat + '\'' +
                ", storeGpsLng='" + storeGpsLng + '\'' +
                ", averageStore=" + averageStore +
                ", serverCount=" + serverCount +
                ", scoreCount=" + scoreCount +
                ", serverItem='" + serverItem + '\'' +
                ", businessTime='" + businessTime + '\'' +
                ", version=" + version +
                '}';
    }
}
