/*
 * Describes the FlowBean entity to ObjectBox: one Property per field with its ordinal, id and
 * type, plus the entity id, names, cursor factory and id getter, all exposed through the
 * EntityInfo getters. Queries reference these Property constants, and FlowBeanCursor reads their
 * ids to decide where each value goes when storing.
 */
package com.fennovel.oldman.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FlowBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FlowBean_ implements EntityInfo<FlowBean> {

    // Constants for java classes and DB entities.
    public static final Class<FlowBean> __ENTITY_CLASS = FlowBean.class;
    public static final String __DB_NAME = "FlowBean";
    public static final String __ENTITY_NAME = "FlowBean";
    public static final int __ENTITY_ID = 6;

    public static final CursorFactory<FlowBean> __CURSOR_FACTORY = new FlowBeanCursor.Factory();
    @Internal
    static final FlowBeanIdGetter __ID_GETTER = new FlowBeanIdGetter();
    /**
     * Declared before the Property constants because each of them is built with __INSTANCE; static
     * fields initialise in order, so placing it after them would hand those constructors null.
     */
    public final static FlowBean_ __INSTANCE = new FlowBean_();

    /**
     * Arguments are the entity info, the ordinal (0 to 6 in declaration order), the property id,
     * the Java type and the name; only id adds true and a DB name, marking it as the key.
     */
    public final static Property<FlowBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<FlowBean> time = new Property<>(__INSTANCE, 1, 2, String.class, "time");

    public final static Property<FlowBean> value = new Property<>(__INSTANCE, 2, 3, String.class, "value");

    public final static Property<FlowBean> deviceCode = new Property<>(__INSTANCE, 3, 4, String.class, "deviceCode");

    public final static Property<FlowBean> phone = new Property<>(__INSTANCE, 4, 5, String.class, "phone");

    public final static Property<FlowBean> type = new Property<>(__INSTANCE, 5, 6, String.class, "type");

    public final static Property<FlowBean> accountId = new Property<>(__INSTANCE, 6, 7, String.class, "accountId");

    /**
     * Order matches the ordinals, from id at 0 up to accountId at 6.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FlowBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            time,
            value,
            deviceCode,
            phone,
            type,
            accountId
    };

    public final static Property<FlowBean> __ID_PROPERTY = id;

    @Override
    public Class<FlowBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<FlowBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FlowBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<FlowBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<FlowBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the long id field straight from the object; it is returned by getIdGetter and used by
     * FlowBeanCursor.getId.
     */
    @Internal
    static final class FlowBeanIdGetter implements IdGetter<FlowBean> {
        @Override
        public long getId(FlowBean object) {
            return object.id;
        }
    }

}
