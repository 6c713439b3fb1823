// A replacement of the maker's base library com.hq.library: one photo of the feed grid.
package com.hq.library.widget.gridview;

public class FeedPhotoModel {
    public String id;
    public String url;
    public boolean isServerUrl;
    /** Drawable shown when the image cannot be loaded. */
    public int errorIdRes;
}
