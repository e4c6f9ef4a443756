/*
 * ObjectBox cursor that writes MessageInfo objects. put spreads the persisted values across four
 * native collect calls, each keyed by property ids read from MessageInfo_. It stores the id that
 * the last call returns into messageId. The nested Factory, exposed as MessageInfo_'s cursor
 * factory, is how the store obtains instances.
 */
package com.fennovel.oldman.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

// Code-Gen Code
/**
 * Cursor implementation for "MessageInfo". Note: Do not modify!
 */
public final class MessageInfoCursor extends Cursor<MessageInfo> {
    private final static MessageInfo_.MessageInfoIdGetter ID_GETTER = MessageInfo_.__ID_GETTER;

    // Property IDs for cursor put operation
    private final static int __ID_id = MessageInfo_.id.id;
    private final static int __ID_type = MessageInfo_.type.id;
    private final static int __ID_content = MessageInfo_.content.id;
    private final static int __ID_filepath = MessageInfo_.filepath.id;
    private final static int __ID_sendState = MessageInfo_.sendState.id;
    private final static int __ID_time = MessageInfo_.time.id;
    private final static int __ID_header = MessageInfo_.header.id;
    private final static int __ID_voiceTime = MessageInfo_.voiceTime.id;
    private final static int __ID_msgId = MessageInfo_.msgId.id;
    private final static int __ID_fileType = MessageInfo_.fileType.id;
    private final static int __ID_mimeType = MessageInfo_.mimeType.id;
    private final static int __ID_groupId = MessageInfo_.groupId.id;
    private final static int __ID_accountId = MessageInfo_.accountId.id;
    private final static int __ID_voiceRead = MessageInfo_.voiceRead.id;
    private final static int __ID_name = MessageInfo_.name.id;
    private final static int __ID_isRead = MessageInfo_.isRead.id;
    private final static int __ID_userId = MessageInfo_.userId.id;

    public MessageInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MessageInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MessageInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MessageInfo entity) {
        String id = entity.getId();
        // Local names follow the property index in MessageInfo_, not the property id: content is
        // index 3 (id 4) and header is index 7 (id 8). A null string gets id 0 and is left out.
        int __id1 = id != null ? __ID_id : 0;
        String content = entity.getContent();
        int __id3 = content != null ? __ID_content : 0;
        String filepath = entity.getFilepath();
        int __id4 = filepath != null ? __ID_filepath : 0;
        String header = entity.getHeader();
        int __id7 = header != null ? __ID_header : 0;

        // flag 1: first put call of a multi-part put
        collect400000(cursor, 0, 1, __id1, id, __id3, content, __id4, filepath, __id7, header);

        String msgId = entity.getMsgId();
        int __id9 = msgId != null ? __ID_msgId : 0;
        String fileType = entity.getFileType();
        int __id10 = fileType != null ? __ID_fileType : 0;
        String mimeType = entity.getMimeType();
        int __id11 = mimeType != null ? __ID_mimeType : 0;
        String groupId = entity.getGroupId();
        int __id12 = groupId != null ? __ID_groupId : 0;

        // Flag 0 marks a call that is neither the first nor the completing one; like the first
        // call, it passes 0 where the entity id goes.
        collect400000(cursor, 0, 0, __id9, msgId, __id10, fileType, __id11, mimeType, __id12, groupId);

        String accountId = entity.getAccountId();
        int __id13 = accountId != null ? __ID_accountId : 0;
        String name = entity.getName();
        int __id15 = name != null ? __ID_name : 0;

        // Carries the last two strings and the numeric fields. time, voiceTime and userId are
        // longs, and type and sendState are ints. The boolean voiceRead is turned into 1 or 0
        // before it is passed.
        collect313311(cursor, 0, 0, __id13, accountId, __id15, name, 0, null, 0, null, __ID_time, entity.getTime(), __ID_voiceTime, entity.getVoiceTime(), __ID_userId, entity.getUserId(), __ID_type, entity.getType(), __ID_sendState, entity.getSendState(), __ID_voiceRead, entity.getVoiceRead() ? 1 : 0, 0, 0, 0, 0);

        // flag 2: put call that completes the entity
        long __assignedId = collect004000(cursor, entity.messageId, 2, __ID_isRead, entity.isRead() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Writing the returned id back keeps entity.messageId, which getId reads, in step with the
        // store.
        entity.messageId = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<MessageInfo> {
        @Override
        public Cursor<MessageInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MessageInfoCursor(tx, cursor, boxStore);
        }
    }
}
