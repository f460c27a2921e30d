// Stand-in for com.kunminx.linkage (LinkageRecyclerView library, not served): the grouped item used
// with the default configs, an item with title, group and optional content (not kept).
package com.kunminx.linkage.bean;

public class DefaultGroupedItem extends BaseGroupedItem<DefaultGroupedItem.ItemInfo> {

    public DefaultGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DefaultGroupedItem(ItemInfo item) {
        super(item);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {

        public ItemInfo(String title, String group) {
            super(title, group);
        }

        /**
         * content is dropped here; the real ItemInfo stores it and returns it from getContent.
         */
        public ItemInfo(String title, String group, String content) {
            this(title, group);
        }
    }
}
