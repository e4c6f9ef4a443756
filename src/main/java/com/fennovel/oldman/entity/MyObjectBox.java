/*
 * Builds the ObjectBox store configuration. builder() feeds the binary model from getModel into a
 * BoxStoreBuilder, then registers the metadata object of each of the four entities. The model
 * gives every entity and property a numeric id paired with a long uid. Those ids must match the
 * ones in the generated _ classes, such as MembersBean as entity 4 and MessageInfo as entity 1.
 */
package com.fennovel.oldman.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        // The model bytes go in first; the entity calls then attach each entity's metadata, which
        // carries its cursor factory.
        final BoxStoreBuilder boxStoreBuilder =new BoxStoreBuilder(getModel()) ;
        boxStoreBuilder.entity(ChatGroupBean_.__INSTANCE);
        boxStoreBuilder.entity(FlowBean_.__INSTANCE);
        boxStoreBuilder.entity(MembersBean_.__INSTANCE);
        boxStoreBuilder.entity(MessageInfo_.__INSTANCE);
        return boxStoreBuilder;
    }

    private static byte[] getModel() {
        final ModelBuilder modelBuilder =new ModelBuilder();
        // The last entity id is 6 with FlowBean's uid, the highest entity id in the model:
        // ChatGroupBean is 3, MembersBean 4 and MessageInfo 1.
        modelBuilder.lastEntityId(6, 3932435247118255955L);
        modelBuilder.lastIndexId(0, 0L);
        // Points at relation 2, the memberList relation declared below with the same uid.
        modelBuilder.lastRelationId(2, 925488122073143995L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChatGroupBean");
        // lastPropertyId is 10 with deviceName's uid, the highest property id of this entity, even
        // though deviceName is added before accountId (9).
        entityBuilder.id(3, 4949064946591186700L).lastPropertyId(10, 2839165891378614935L);
        entityBuilder.flags(1);
        // Id properties carry the ID flag (1) alone: ObjectBox 2.8 refuses NOT_NULL (4) on an id.
        entityBuilder.property("pid", 6).id(1, 2312246041912372797L).flags(1);
        // The second argument is the property type code and matches the Java types in the _
        // classes: 6 for longs, 9 for strings, 5 for ints and 1 for booleans.
        entityBuilder.property("deviceCode", 9).id(2, 2756989034046177925L);
        entityBuilder.property("groupAvatar", 9).id(3, 3894756336806270132L);
        entityBuilder.property("groupId", 9).id(4, 7815763375540407064L);
        entityBuilder.property("groupName", 9).id(5, 4253015447767050761L);
        entityBuilder.property("lastMessage", 9).id(6, 7860238320496739711L);
        // Flag 4 is set on every non-id long, int and boolean property in the model, and on no
        // string property.
        entityBuilder.property("lastMessageTime", 6).id(7, 4317211270511318322L).flags(4);
        entityBuilder.property("unReadCnt", 5).id(8, 7378014784243256904L).flags(4);
        entityBuilder.property("deviceName", 9).id(10, 2839165891378614935L);
        entityBuilder.property("accountId", 9).id(9, 7369894634564213904L);
        // memberList is relation 2 from ChatGroupBean to entity 4, with the uid given to
        // MembersBean below, so both the id and the uid must match that entity.
        entityBuilder.relation("memberList", 2, 925488122073143995L, 4, 792570720806626455L);
        entityBuilder.entityDone();
        ModelBuilder.EntityBuilder entityBuilder2 = modelBuilder.entity("FlowBean");
        entityBuilder2.id(6, 3932435247118255955L).lastPropertyId(7, 3280973644082861800L);
        entityBuilder2.flags(1);
        entityBuilder2.property("id", 6).id(1, 4526786487855249185L).flags(1);
        entityBuilder2.property("time", 9).id(2, 5029734293034565534L);
        entityBuilder2.property("value", 9).id(3, 7632835457347769324L);
        entityBuilder2.property("deviceCode", 9).id(4, 1518533284548805637L);
        entityBuilder2.property("phone", 9).id(5, 2205223733251562819L);
        entityBuilder2.property("type", 9).id(6, 4672876727291677177L);
        entityBuilder2.property("accountId", 9).id(7, 3280973644082861800L);
        entityBuilder2.entityDone();
        ModelBuilder.EntityBuilder entityBuilder3 = modelBuilder.entity("MembersBean");
        // lastPropertyId 9 is memberType; property id 3 is not assigned, so avator follows userId
        // at 4.
        entityBuilder3.id(4, 792570720806626455L).lastPropertyId(9, 1950150779003828019L);
        entityBuilder3.flags(1);
        entityBuilder3.property("pid", 6).id(1, 1458016425665873518L).flags(1);
        entityBuilder3.property("userId", 9).id(2, 153722742387372589L);
        entityBuilder3.property("avator", 9).id(4, 7268041056120554735L);
        entityBuilder3.property("userName", 9).id(5, 34214603242204405L);
        entityBuilder3.property("accountId", 9).id(6, 113064774648322362L);
        entityBuilder3.property("groupId", 9).id(7, 4283362048283436027L);
        entityBuilder3.property("sex", 5).id(8, 3855081135012866742L).flags(4);
        entityBuilder3.property("memberType", 5).id(9, 1950150779003828019L).flags(4);
        entityBuilder3.entityDone();
        ModelBuilder.EntityBuilder entityBuilder4 = modelBuilder.entity("MessageInfo");
        entityBuilder4.id(1, 3062873890758177039L).lastPropertyId(20, 8071251345096692449L);
        entityBuilder4.flags(1);
        // Property ids here run from 1 to 20, with 14 and 17 absent, and are not added in id
        // order: groupId (15), accountId (18) and voiceRead (19) come before name (13) and isRead
        // (16).
        entityBuilder4.property("messageId", 6).id(1, 4754827036935622648L).flags(1);
        entityBuilder4.property("id", 9).id(2, 2168538854528282174L);
        entityBuilder4.property("type", 5).id(3, 7375307033805738812L).flags(4);
        entityBuilder4.property("content", 9).id(4, 2622923445577652720L);
        entityBuilder4.property("filepath", 9).id(5, 458054819986076639L);
        entityBuilder4.property("sendState", 5).id(6, 6035458628313488620L).flags(4);
        entityBuilder4.property("time", 6).id(7, 2552329096753060571L).flags(4);
        entityBuilder4.property("header", 9).id(8, 482504817019915800L);
        entityBuilder4.property("voiceTime", 6).id(9, 1406811760635961006L).flags(4);
        entityBuilder4.property("msgId", 9).id(10, 3919915166615162033L);
        entityBuilder4.property("fileType", 9).id(11, 642958093456553697L);
        entityBuilder4.property("mimeType", 9).id(12, 4335451844906614945L);
        entityBuilder4.property("groupId", 9).id(15, 773860072728744681L);
        entityBuilder4.property("accountId", 9).id(18, 1131018269348361467L);
        entityBuilder4.property("voiceRead", 1).id(19, 1411648625972434245L).flags(4);
        entityBuilder4.property("name", 9).id(13, 3631539010997187378L);
        entityBuilder4.property("isRead", 1).id(16, 2404732283830396467L).flags(4);
        entityBuilder4.property("userId", 6).id(20, 8071251345096692449L).flags(4);
        entityBuilder4.entityDone();
        // Serialises the model to the byte array that builder() hands to BoxStoreBuilder.
        return modelBuilder.build();
    }
}
