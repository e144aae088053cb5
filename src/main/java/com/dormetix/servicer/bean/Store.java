/*
 * Serializable holder for one store's details, the payload type of getStoreInfo in APIService. Its
 * getters and setters each read or write one field with no checks. Implementing Serializable lets
 * a whole instance travel through Intent extras or a Bundle. Location, contact and service data
 * are all plain Strings, so the caller must parse any number or list out of them.
 */
package com.dormetix.servicer.bean;

import java.io.Serializable;

/**
 * description：门店信息
 */

public class Store implements Serializable{

    /**
     * id, userBaseId and dealerId are three separate int identifiers. Each defaults to 0 when
     * unset, which can't be told apart from a real 0.
     */
    private int id;
    private int userBaseId;
    private String dealerName;
    private String contacts;
    /**
     * province, city and area are free text, and nothing here validates them against any list.
     */
    private String province;
    private String city;
    private String contactNumber;
    private String area;
    private String address;
    /**
     * gmtCreat is a raw long, and nothing here formats or interprets it.
     */
    private long gmtCreat;
    private int dealerId;
    private String storeName;
    private String storeContacts;
    /**
     * storeTelephone, serveTelephone and contactNumber are independent Strings. None is checked
     * for format or filled from another.
     */
    private String storeTelephone;
    private String serveTelephone;
    /**
     * Coordinates are Strings, so numeric use needs Double.parseDouble. It throws
     * NullPointerException for null and NumberFormatException for empty text; "31.23" parses to
     * 31.23.
     */
    private String storeGpsLat;
    private String storeGpsLng;
    /**
     * serverItem and serverItemName are two independent Strings. This class does not keep them in
     * step, so setting one leaves the other unchanged.
     */
    private String serverItem;
    private String serverItemName;
    /**
     * businessTime is stored as given; nothing here splits or validates it.
     */
    private String businessTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserBaseId() {
        return userBaseId;
    }

    public void setUserBaseId(int userBaseId) {
        this.userBaseId = userBaseId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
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

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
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

    public long getGmtCreat() {
        return gmtCreat;
    }

    public void setGmtCreat(long gmtCreat) {
        this.gmtCreat = gmtCreat;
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

    public String getServeTelephone() {
        return serveTelephone;
    }

    public void setServeTelephone(String serveTelephone) {
        this.serveTelephone = serveTelephone;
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

    public String getServerItem() {
        return serverItem;
    }

    public void setServerItem(String serverItem) {
        this.serverItem = serverItem;
    }

    public String getServerItemName() {
        return serverItemName;
    }

    public void setServerItemName(String serverItemName) {
        this.serverItemName = serverItemName;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    /**
     * Prints all twenty fields in declaration order, quoting Strings. An unset store shows
     * Store{id=0, userBaseId=0, dealerName='null', ... businessTime='null'}, and the output
     * includes phone numbers and coordinates exactly as stored.
     */
    @Override
    public String toString() {
        return "Store{" +
                "id=" + id +
                ", userBaseId=" + userBaseId +
                ", dealerName='" + dealerName + '\'' +
                ", contacts='" + contacts + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", contactNumber='" + contactNumber + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", gmtCreat=" + gmtCreat +
                ", dealerId=" + dealerId +
                ", storeName='" + storeName + '\'' +
                ", storeContacts='" + storeContacts + '\'' +
                ", storeTelephone='" + storeTelephone + '\'' +
                ", serveTelephone='" + serveTelephone + '\'' +
                ", storeGpsLat='" + storeGpsLat + '\'' +
                ", storeGpsLng='" + storeGpsLng + '\'' +
                ", serverItem='" + serverItem + '\'' +
                ", serverItemName='" + serverItemName + '\'' +
                ", businessTime='" + businessTime + '\'' +
                '}';
    }
}
