/*
 * Static ObjectBox metadata for MessageInfo: Property constants for all eighteen fields, the id
 * property messageId, the entity name and id, and the factory for MessageInfoCursor. MyObjectBox
 * registers __INSTANCE, and MessageInfoCursor takes its property ids from these constants. So the
 * third constructor argument of each Property must match the id that MyObjectBox's model gives
 * that field.
 */
package com.fennovel.oldman.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MessageInfo_ implements EntityInfo<MessageInfo> {

    @SuppressWarnings("unchecked")
    public static final MessageInfo_ __INSTANCE = new MessageInfo_();

    // Properties
    public static final Property<MessageInfo> messageId = new Property<>(__INSTANCE, 0, 1, long.class, "messageId", true, "messageId");
    public static final Property<MessageInfo> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public static final Property<MessageInfo> type = new Property<>(__INSTANCE, 2, 3, int.class, "type");
    public static final Property<MessageInfo> content = new Property<>(__INSTANCE, 3, 4, String.class, "content");
    public static final Property<MessageInfo> filepath = new Property<>(__INSTANCE, 4, 5, String.class, "filepath");
    public static final Property<MessageInfo> sendState = new Property<>(__INSTANCE, 5, 6, int.class, "sendState");
    public static final Property<MessageInfo> time = new Property<>(__INSTANCE, 6, 7, long.class, "time");
    public static final Property<MessageInfo> header = new Property<>(__INSTANCE, 7, 8, String.class, "header");
    public static final Property<MessageInfo> voiceTime = new Property<>(__INSTANCE, 8, 9, long.class, "voiceTime");
    public static final Property<MessageInfo> msgId = new Property<>(__INSTANCE, 9, 10, String.class, "msgId");
    public static final Property<MessageInfo> fileType = new Property<>(__INSTANCE, 10, 11, String.class, "fileType");
    public static final Property<MessageInfo> mimeType = new Property<>(__INSTANCE, 11, 12, String.class, "mimeType");
    /**
     * From here on, index and id differ: groupId is index 12 but id 15, accountId is id 18 and
     * voiceRead is id 19, matching the model, in which ids 14 and 17 do not appear.
     */
    public static final Property<MessageInfo> groupId = new Property<>(__INSTANCE, 12, 15, String.class, "groupId");
    public static final Property<MessageInfo> accountId = new Property<>(__INSTANCE, 13, 18, String.class, "accountId");
    public static final Property<MessageInfo> voiceRead = new Property<>(__INSTANCE, 14, 19, boolean.class, "voiceRead");
    /**
     * name has id 13, lower than the ids just before it, so ids are not in index order and an id
     * cannot be derived from a position.
     */
    public static final Property<MessageInfo> name = new Property<>(__INSTANCE, 15, 13, String.class, "name");
    public static final Property<MessageInfo> isRead = new Property<>(__INSTANCE, 16, 16, boolean.class, "isRead");
    /**
     * userId has the highest id, 20, and MyObjectBox also gives 20 as this entity's
     * lastPropertyId.
     */
    public static final Property<MessageInfo> userId = new Property<>(__INSTANCE, 17, 20, long.class, "userId");

    /**
     * Kept in index order: each Property's second argument is its position here, from messageId at
     * 0 to userId at 17.
     */
    public static final Property<MessageInfo>[] __ALL_PROPERTIES = new Property[]{
            messageId,
            id,
            type,
            content,
            filepath,
            sendState,
            time,
            header,
            voiceTime,
            msgId,
            fileType,
            mimeType,
            groupId,
            accountId,
            voiceRead,
            name,
            isRead,
            userId
    };
    public static final Property<MessageInfo> __ID_PROPERTY = messageId;

    @Internal
    static final MessageInfoIdGetter __ID_GETTER = new MessageInfoIdGetter();
    public static final Class<MessageInfo> __ENTITY_CLASS = MessageInfo.class;
    public static final CursorFactory<MessageInfo> __CURSOR_FACTORY = new MessageInfoCursor.Factory();
    public static final String __ENTITY_NAME = "MessageInfo";

    /**
     * Matches the id 1 that MyObjectBox gives MessageInfo in the model.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __DB_NAME = "MessageInfo";

    @Override
    public Class<MessageInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<MessageInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MessageInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MessageInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MessageInfo> getCursorFactory() {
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
    static final class MessageInfoIdGetter implements IdGetter<MessageInfo> {
        @Override
        public long getId(MessageInfo object) {
            return object.messageId;
        }
    }
}
