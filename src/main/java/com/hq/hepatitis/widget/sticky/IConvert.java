package com.hq.hepatitis.widget.sticky;

/**
 * Header conversion fills each row's own header and also the floating header, given the item at
 * the list top.
 */
public interface IConvert {
    /**
     * @param helper   用来获取View
     * @param position 当前数据在数据集中的位置
     * @param itemType 当前数据和TOP项相同详见Type.class
     */
    void convertStickyHeaderHolder(BaseViewHolder helper, int position, int itemType);

    /**
     * @param helper   用来获取View
     * @param position 当前数据在数据集中的位置
     * @param itemType 当前数据和TOP项相同详见Type.class
     */
    void convertStickyHolder(BaseViewHolder helper, int position, int itemType);
}
