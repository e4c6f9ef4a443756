/*
 * ObjectBox cursor that writes MembersBean objects. put hands each property value to native
 * collect calls, keyed by property ids taken from MembersBean_. It then writes the id that the
 * last call returns into the entity's pid field. Instances come from the nested Factory, which
 * MembersBean_ exposes as its cursor factory.
 */
package com.fennovel.oldman.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

// Code-Gen Code
/**
 * Cursor implementation for "MembersBean". Note: Do not modify!
 */
public final class MembersBeanCursor extends Cursor<MembersBean> {
    /**
     * The getter returns object.pid, the id property declared in MembersBean_.
     */
    private final static MembersBean_.MembersBeanIdGetter ID_GETTER = MembersBean_.__ID_GETTER;

    // Property IDs for cursor put operation
    private final static int __ID_userId = MembersBean_.userId.id;
    private final static int __ID_avator = MembersBean_.avator.id;
    private final static int __ID_userName = MembersBean_.userName.id;
    private final static int __ID_accountId = MembersBean_.accountId.id;
    private final static int __ID_groupId = MembersBean_.groupId.id;
    private final static int __ID_sex = MembersBean_.sex.id;
    private final static int __ID_memberType = MembersBean_.memberType.id;

    public MembersBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MembersBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MembersBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MembersBean entity) {
        String userId = entity.getUserId();
        // A zero property id marks an unused slot, so a null string is skipped rather than stored.
        int __id1 = userId != null ? __ID_userId : 0;
        String avator = entity.getAvator();
        int __id2 = avator != null ? __ID_avator : 0;
        String userName = entity.getUserName();
        int __id3 = userName != null ? __ID_userName : 0;
        String accountId = entity.getAccountId();
        int __id4 = accountId != null ? __ID_accountId : 0;

        // flag 1: first put call of a multi-part put
        collect400000(cursor, 0, 1, __id1, userId, __id2, avator, __id3, userName, __id4, accountId);

        // The first call takes four string pairs, so groupId, the fifth string, goes into the next
        // call.
        String groupId = entity.getGroupId();
        int __id5 = groupId != null ? __ID_groupId : 0;

        // flag 2: put call that completes the entity
        long __assignedId = collect313311(cursor, entity.pid, 2, __id5, groupId, 0, null, 0, null, 0, null, __ID_sex, entity.getSex(), __ID_memberType, entity.getMemberType(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.pid = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<MembersBean> {
        @Override
        public Cursor<MembersBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MembersBeanCursor(tx, cursor, boxStore);
        }
    }
}
