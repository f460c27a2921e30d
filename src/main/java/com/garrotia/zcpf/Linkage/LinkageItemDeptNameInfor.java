/*
 * Entry type for a grouped department list in the linkage library. A header entry carries a
 * first-level department's name and id, and a body entry wraps an ItemInfo for a second-level
 * department. The second-level entry links back to its group by group name and parentId.
 */
package com.garrotia.zcpf.Linkage;

import com.kunminx.linkage.bean.BaseGroupedItem;

/**
 * 部门联动列表的一项：一级部门为分组标题（带部门id），二级部门为分组下的条目（ItemInfo）。
 */
public class LinkageItemDeptNameInfor extends BaseGroupedItem<LinkageItemDeptNameInfor.ItemInfo> {

    private Integer id;//分组标题（一级部门）的部门id

    /**
     * Header constructor; id is the first-level department that the following items belong to.
     */
    public LinkageItemDeptNameInfor(boolean isHeader, String header, Integer id) {
        super(isHeader, header);
        this.id = id;
    }

    /**
     * Item constructor; the outer id stays null, so use item.getId() for the department.
     */
    public LinkageItemDeptNameInfor(ItemInfo item) {
        super(item);
    }

    public Integer getId() {
        return id;
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        private Integer id;//部门id
        /**
         * Should equal the id of the header whose name was given as group, so both lookups find
         * the same parent.
         */
        private Integer parentId;//所属一级部门的id

        // title：部门名称；group：所属一级部门的名称
        public ItemInfo(String title, String group, Integer id, Integer parentId) {
            super(title, group);
            this.id = id;
            this.parentId = parentId;
        }

        public Integer getId() {
            return id;
        }

        public Integer getParentId() {
            return parentId;
        }
    }
}
