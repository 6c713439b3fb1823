// A replacement of the maker's base library com.hq.library (constants the app reads).
package com.hq.library;

import com.hq.hepatitis.BuildConfig;

public class Constants {
    /** Backend root, ends with "/"; the property points it at a local backend. */
    public static String BASE_URL = System.getProperty("hepatitis.base_url", BuildConfig.API_HOST + "/");
    /** Colour res ids for SwipeRefreshLayout.setColorSchemeResources. */
    public static final int[] COLORS = {android.R.color.holo_blue_bright, android.R.color.holo_green_light,
            android.R.color.holo_orange_light, android.R.color.holo_red_light};
    /** Screen width in px, set by the application at start. */
    public static int screenWidth;
    /** Titles of the three doctor profile pages. */
    public static final String[] BI_TITLE = {"基本信息", "个人照片", "执业证书"};
    /** Label tables; the stored codes of PatientBaseInfoBean are indexes into them. */
    public static final String[] marriage = {"未婚", "已婚", "离异", "丧偶"};
    public static final String[] familysHbv = {"无", "父亲", "母亲", "兄弟姐妹", "配偶", "子女", "其他"};
    public static final String[] familysCancer = familysHbv;
    public static final String[] bloods = {"A型", "B型", "AB型", "O型", "其他"};
}
