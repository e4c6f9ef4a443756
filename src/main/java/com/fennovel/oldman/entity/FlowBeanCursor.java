/*
 * Stores FlowBean objects in ObjectBox: the store gets cursors from the nested Factory, getId
 * reads the key through FlowBean_'s id getter, and put sends the six string fields in two collect
 * calls, the first opening the record and the second completing it and returning the id.
 */
package com.fennovel.oldman.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "FlowBean".
 */
public final class FlowBeanCursor extends Cursor<FlowBean> {

    @Internal
    static final class Factory implements CursorFactory<FlowBean> {
        @Override
        public Cursor<FlowBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FlowBeanCursor(tx, cursor, boxStore);
        }
    }

    private static final FlowBean_.FlowBeanIdGetter ID_GETTER = FlowBean_.__ID_GETTER;

    /**
     * Ids come from FlowBean_, e.g. time has id 2 there, so __ID_time is 2; put uses them to mark
     * which slot each value fills.
     */
    private final static int __ID_time = FlowBean_.time.id;
    private final static int __ID_value = FlowBean_.value.id;
    private final static int __ID_deviceCode = FlowBean_.deviceCode.id;
    private final static int __ID_phone = FlowBean_.phone.id;
    private final static int __ID_type = FlowBean_.type.id;
    private final static int __ID_accountId = FlowBean_.accountId.id;

    public FlowBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FlowBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FlowBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and also fills the ID property (if unset).
     */
    @SuppressWarnings("unused")
    @Override
    public final long put(FlowBean entity) {
        String time = entity.time;
        // A null field goes out with id 0 instead of its property id, so its slot is left empty;
        // the same check repeats for each string.
        int __id1 = time != null ? __ID_time : 0;
        String value = entity.value;
        int __id2 = value != null ? __ID_value : 0;
        String deviceCode = entity.deviceCode;
        int __id3 = deviceCode != null ? __ID_deviceCode : 0;
        String phone = entity.phone;
        int __id4 = phone != null ? __ID_phone : 0;

        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                __id1, time, __id2, value, __id3, deviceCode, __id4, phone);

        String type = entity.type;
        int __id6 = type != null ? __ID_type : 0;
        String accountId = entity.accountId;
        int __id7 = accountId != null ? __ID_accountId : 0;

        // PUT_FLAG_COMPLETE finishes the record begun with PUT_FLAG_FIRST; unused slots get zeros
        // and nulls, and an entity.id of 0 makes the store assign a new id.
        long __assignedId = collect313311(cursor, entity.id, Cursor.PUT_FLAG_COMPLETE,
                __id6, type, __id7, accountId,
                0, null, 0, null, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0f, 0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }

}
