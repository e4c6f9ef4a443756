/*
 * Writes ChatGroupBean rows into the ObjectBox store. put sends the entity's string and numeric
 * properties through two native collect calls, then stores the assigned id back into pid. After
 * that it attaches the store to the entity and applies pending changes to memberList. The property
 * ids are cached from ChatGroupBean_, and the nested Factory is how ChatGroupBean_ hands out new
 * cursors.
 */
package com.fennovel.oldman.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ChatGroupBeanCursor extends Cursor<ChatGroupBean> {
    /**
     * Property ids are taken from ChatGroupBean_, so the ids written here always match the entity
     * metadata.
     */
    private static final int __ID_deviceCode = ChatGroupBean_.deviceCode.id;
    private static final int __ID_groupAvatar = ChatGroupBean_.groupAvatar.id;
    private static final int __ID_groupId = ChatGroupBean_.groupId.id;
    private static final int __ID_groupName = ChatGroupBean_.groupName.id;
    private static final int __ID_lastMessage = ChatGroupBean_.lastMessage.id;
    private static final int __ID_lastMessageTime = ChatGroupBean_.lastMessageTime.id;
    private static final int __ID_unReadCnt = ChatGroupBean_.unReadCnt.id;
    private static final int __ID_deviceName = ChatGroupBean_.deviceName.id;
    private static final int __ID_accountId = ChatGroupBean_.accountId.id;
    private static final ChatGroupBean_.ChatGroupBeanIdGetter ID_GETTER = ChatGroupBean_.__ID_GETTER;

    public ChatGroupBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatGroupBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ChatGroupBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ChatGroupBean entity) {
        String deviceCode = entity.getDeviceCode();
        // A null string is sent with property id 0, so that property is not written in this call.
        int __id1 = deviceCode != null ? __ID_deviceCode : 0;
        String groupAvatar = entity.getGroupAvatar();
        int __id2 = groupAvatar != null ? __ID_groupAvatar : 0;
        String groupId = entity.getGroupId();
        int __id3 = groupId != null ? __ID_groupId : 0;
        String groupName = entity.getGroupName();
        int __id4 = groupName != null ? __ID_groupName : 0;

        // The first call opens the put with id 0 and carries four of the strings. The remaining
        // properties follow in the second call.
        collect400000(cursor, 0, 1, __id1, deviceCode, __id2, groupAvatar, __id3, groupId, __id4, groupName);

        String lastMessage = entity.getLastMessage();
        int __id5 = lastMessage != null ? __ID_lastMessage : 0;
        String deviceName = entity.getDeviceName();
        int __id7 = deviceName != null ? __ID_deviceName : 0;
        String accountId = entity.getAccountId();
        int __id9 = accountId != null ? __ID_accountId : 0;

        // The second call completes the put with the entity's current pid and returns the id the
        // store used. That id is written straight back to pid, so a new entity keeps its id for
        // later puts.
        long __assignedId = entity.pid = collect313311(cursor, entity.pid, 2, __id5, lastMessage, __id7, deviceName, __id9, accountId, 0, null, __ID_lastMessageTime, entity.getLastMessageTime(), __ID_unReadCnt, entity.getUnReadCnt(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        attachEntity(entity);
        // Runs only after the id is assigned, because the to-many changes in memberList link
        // members to this row.
        checkApplyToManyToDb(entity.memberList, MembersBean.class);
        return __assignedId;
    }

    private void attachEntity(ChatGroupBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<ChatGroupBean> {
        @Override
        public Cursor<ChatGroupBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChatGroupBeanCursor(tx, cursor, boxStore);
        }
    }
}
