/*
 * Models a version-check payload for Gson: an outer object holds a nested AppVesionDTO with the
 * release details plus a Boolean flag. Each field is bound to its JSON key by @SerializedName, so
 * the Java names can change without changing the keys read. Wrapper types are used throughout, so
 * a key missing from the JSON leaves its field null rather than 0 or false, and callers must
 * null-check before unboxing.
 */
package com.dormetix.servicer.bean;

import com.google.gson.annotations.SerializedName;

public class VersionBean {


    @SerializedName("appVesion")
    private AppVesionDTO appVesion;
    /**
     * The accessors are named getNew and setNew instead of after the field. Gson reads and writes
     * the field itself, so the JSON key stays "isNew" regardless.
     */
    @SerializedName("isNew")
    private Boolean isNew;

    public AppVesionDTO getAppVesion() {
        return appVesion;
    }

    public void setAppVesion(AppVesionDTO appVesion) {
        this.appVesion = appVesion;
    }

    /**
     * Returns the boxed value, so if (bean.getNew()) throws NullPointerException when the JSON had
     * no isNew key.
     */
    public Boolean getNew() {
        return isNew;
    }

    public void setNew(Boolean aNew) {
        isNew = aNew;
    }

    @Override
    public String toString() {
        return "VersionBean{" +
                "appVesion=" + appVesion +
                ", isNew=" + isNew +
                '}';
    }

    /**
     * Static nested, so instances can be created on their own without an enclosing VersionBean.
     */
    public static class AppVesionDTO {

        @SerializedName("id")
        private Integer id;
        /**
         * A String, so compareTo orders codes lexically: "10" sorts before "9". A numeric
         * comparison needs a parse first.
         */
        @SerializedName("versionCode")
        private String versionCode;
        @SerializedName("srcUrl")
        private String srcUrl;
        /**
         * Boxed Long that is only stored and printed; null when the key is absent.
         */
        @SerializedName("gmtCreate")
        private Long gmtCreate;
        @SerializedName("operationType")
        private Integer operationType;
        @SerializedName("appType")
        private Integer appType;
        @SerializedName("versionName")
        private String versionName;
        @SerializedName("updateLog")
        private String updateLog;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getSrcUrl() {
            return srcUrl;
        }

        public void setSrcUrl(String srcUrl) {
            this.srcUrl = srcUrl;
        }

        public Long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(Long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public Integer getOperationType() {
            return operationType;
        }

        public void setOperationType(Integer operationType) {
            this.operationType = operationType;
        }

        public Integer getAppType() {
            return appType;
        }

        public void setAppType(Integer appType) {
            this.appType = appType;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }


        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        @Override
        public String toString() {
            return "AppVesionDTO{" +
                    "id=" + id +
                    ", versionCode='" + versionCode + '\'' +
                    ", srcUrl='" + srcUrl + '\'' +
                    ", gmtCreate=" + gmtCreate +
                    ", operationType=" + operationType +
                    ", appType=" + appType +
                    ", versionName='" + versionName + '\'' +
                    ", updateLog='" + updateLog + '\'' +
                    '}';
        }
    }
}
