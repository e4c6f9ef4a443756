/*
 * Static ObjectBox metadata for MembersBean: one Property per persisted field, the id property,
 * the entity name and id, and the factory that creates MembersBeanCursor. MyObjectBox registers
 * __INSTANCE with the store builder, and the cursor reads its property ids from the Property
 * constants here. These ids must therefore agree with the model that MyObjectBox builds.
 */
package com.fennovel.oldman.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MembersBean_ implements EntityInfo<MembersBean> {

    @SuppressWarnings("unchecked")
    public static final MembersBean_ __INSTANCE = new MembersBean_();

    // Properties
    public static final Property<MembersBean> pid = new Property<>(__INSTANCE, 0, 1, long.class, "pid", true, "pid");
    /**
     * The second argument is the index in __ALL_PROPERTIES and the third is the property id. Ids
     * skip 3, so avator is index 2 but id 4, the same id MyObjectBox gives it.
     */
    public static final Property<MembersBean> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");
    public static final Property<MembersBean> avator = new Property<>(__INSTANCE, 2, 4, String.class, "avator");
    public static final Property<MembersBean> userName = new Property<>(__INSTANCE, 3, 5, String.class, "userName");
    public static final Property<MembersBean> accountId = new Property<>(__INSTANCE, 4, 6, String.class, "accountId");
    public static final Property<MembersBean> groupId = new Property<>(__INSTANCE, 5, 7, String.class, "groupId");
    public static final Property<MembersBean> sex = new Property<>(__INSTANCE, 6, 8, int.class, "sex");
    public static final Property<MembersBean> memberType = new Property<>(__INSTANCE, 7, 9, int.class, "memberType");

    /**
     * Listed in index order, so each Property's second argument equals its position here, from pid
     * at 0 to memberType at 7.
     */
    public static final Property<MembersBean>[] __ALL_PROPERTIES = new Property[]{
            pid,
            userId,
            avator,
            userName,
            accountId,
            groupId,
            sex,
            memberType
    };
    /**
     * pid is the only Property built with the id flag set to true.
     */
    public static final Property<MembersBean> __ID_PROPERTY = pid;

    @Internal
    static final MembersBeanIdGetter __ID_GETTER = new MembersBeanIdGetter();
    public static final Class<MembersBean> __ENTITY_CLASS = MembersBean.class;
    public static final CursorFactory<MembersBean> __CURSOR_FACTORY = new MembersBeanCursor.Factory();
    public static final String __ENTITY_NAME = "MembersBean";

    /**
     * The same entity id that MyObjectBox gives MembersBean, and the target of ChatGroupBean's
     * memberList relation.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __DB_NAME = "MembersBean";

    @Override
    public Class<MembersBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<MembersBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MembersBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MembersBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MembersBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class MembersBeanIdGetter implements IdGetter<MembersBean> {
        @Override
        public long getId(MembersBean object) {
            return object.pid;
        }
    }
}
