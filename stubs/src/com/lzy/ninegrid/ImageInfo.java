// Stand-in for the NineGridView library's ImageInfo (com.lzy.ninegrid), which no registry serves.
package com.lzy.ninegrid;

import java.io.Serializable;

/** One image of the grid: the URL shown in the grid and the one shown in the preview. */
public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
