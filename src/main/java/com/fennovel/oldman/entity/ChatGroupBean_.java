/*
 * Describes ChatGroupBean to ObjectBox: its names, entity id 3, every property with its ordinal
 * and id, pid as the id property, the to-many link to MembersBean, the id getter and the cursor
 * factory. The static fields are built once and the interface methods return them, so the store
 * and ChatGroupBeanCursor read the same Property objects. ChatGroupBeanCursor takes its property
 * ids from here, so changing an id here changes what put writes.
 */
package com.fennovel.oldman.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class ChatGroupBean_ implements EntityInfo<ChatGroupBean> {
    public static final String __ENTITY_NAME = "ChatGroupBean";
    public static final String __DB_NAME = "ChatGroupBean";
    public static final int __ENTITY_ID = 3;
    public static final Class<ChatGroupBean> __ENTITY_CLASS = ChatGroupBean.class;
    /**
     * Hands the store ChatGroupBeanCursor instances through its nested Factory.
     */
    public static final CursorFactory<ChatGroupBean> __CURSOR_FACTORY = new ChatGroupBeanCursor.Factory();
    @Internal
    static final ChatGroupBeanIdGetter __ID_GETTER = new ChatGroupBeanIdGetter();
    /**
     * Must be initialised before the Property fields below, which take it as their owning entity.
     * Static fields initialise in textual order, so moving it below them would pass null.
     */
    public static final ChatGroupBean_ __INSTANCE = new ChatGroupBean_();

    /**
     * The arguments are owner, ordinal, property id, type and name. pid is flagged as the id
     * property and keeps its own name in the store.
     */
    public static final Property<ChatGroupBean> pid = new Property<>(__INSTANCE, 0, 1, long.class, "pid", true, "pid");
    public static final Property<ChatGroupBean> deviceCode = new Property<>(__INSTANCE, 1, 2, String.class, "deviceCode");
    public static final Property<ChatGroupBean> groupAvatar = new Property<>(__INSTANCE, 2, 3, String.class, "groupAvatar");
    public static final Property<ChatGroupBean> groupId = new Property<>(__INSTANCE, 3, 4, String.class, "groupId");
    public static final Property<ChatGroupBean> groupName = new Property<>(__INSTANCE, 4, 5, String.class, "groupName");
    public static final Property<ChatGroupBean> lastMessage = new Property<>(__INSTANCE, 5, 6, String.class, "lastMessage");
    public static final Property<ChatGroupBean> lastMessageTime = new Property<>(__INSTANCE, 6, 7, long.class, "lastMessageTime");
    public static final Property<ChatGroupBean> unReadCnt = new Property<>(__INSTANCE, 7, 8, int.class, "unReadCnt");
    /**
     * Ordinal 8 carries property id 10, while accountId at ordinal 9 carries id 9. Ordinals follow
     * the array order below; the ids are what the cursor writes.
     */
    public static final Property<ChatGroupBean> deviceName = new Property<>(__INSTANCE, 8, 10, String.class, "deviceName");
    public static final Property<ChatGroupBean> accountId = new Property<>(__INSTANCE, 9, 9, String.class, "accountId");

    /**
     * Order matches the ordinals 0 to 9 given to each property above.
     */
    public static final Property<ChatGroupBean>[] __ALL_PROPERTIES = new Property[]{
            pid,
            deviceCode,
            groupAvatar,
            groupId,
            groupName,
            lastMessage,
            lastMessageTime,
            unReadCnt,
            deviceName,
            accountId
    };

    public static final Property<ChatGroupBean> __ID_PROPERTY = pid;

    /**
     * The getter returns the entity's own memberList, which ChatGroupBeanCursor.put applies to the
     * store.
     */
    public static final RelationInfo<ChatGroupBean, MembersBean> memberList = new RelationInfo<>(__INSTANCE, MembersBean_.__INSTANCE,
            new ToManyGetter<ChatGroupBean>() {
                @Override
                public List<MembersBean> getToMany(ChatGroupBean entity) {
                    return entity.memberList;
                }
            }, 2);

    @Override
    public Property<ChatGroupBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatGroupBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ChatGroupBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChatGroupBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Repeats __DB_NAME as a literal, so a rename must change both.
        return "ChatGroupBean";
    }

    @Override
    public int getEntityId() {
        // Repeats __ENTITY_ID as a literal; keep the two equal.
        return 3;
    }

    @Override
    public String getEntityName() {
        return "ChatGroupBean";
    }

    @Override
    public Class<ChatGroupBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Internal
    static final class ChatGroupBeanIdGetter implements IdGetter<ChatGroupBean> {
        @Override
        public long getId(ChatGroupBean object) {
            // Reads pid directly, the same field that ChatGroupBeanCursor.put assigns.
            return object.pid;
        }
    }
}
