package com.fennovel.oldman.entity;

import java.util.List;

/**
 * A chat group's settings (mobile/wchat/groupDetail): its name and members.
 */
public class ChatSettingBean {
    private String groupName;
    private List<GroupMemberItemsBean> groupMemberItems;

    public String getGroupName() {
        return groupName;
    }

    public List<GroupMemberItemsBean> getGroupMemberItems() {
        return groupMemberItems;
    }

    /**
     * One member: memberType 1 is the manager, 3 the watch; sex 1 is female.
     */
    public static class GroupMemberItemsBean {
        private String userName;
        private String imageUrl;
        private int sex;
        private int memberType;

        public String getUserName() {
            return userName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getSex() {
            return sex;
        }

        public int getMemberType() {
            return memberType;
        }
    }
}
