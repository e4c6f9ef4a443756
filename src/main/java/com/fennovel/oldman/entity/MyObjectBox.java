package com.fennovel.oldman.entity;

import io.objectbox.b_2;
import io.objectbox.f;

public class MyObjectBox {
    /**
     * Registers the four entity metadata objects on a builder made from the model bytes of
     * getModel. Every entity named in getModel has its _ class added here.
     */
    public static b_2 builder() {
        final b_2 boxStoreBuilder =new b_2(getModel()) ;
        boxStoreBuilder.a(ChatGroupBean_.__INSTANCE);
        boxStoreBuilder.a(FlowBean_.__INSTANCE);
        boxStoreBuilder.a(MembersBean_.__INSTANCE);
        boxStoreBuilder.a(MessageInfo_.__INSTANCE);
        return boxStoreBuilder;
    }

    /**
     * These numbers must stay in step with the generated _ classes. The first number on the line
     * after each entity name equals that entity's __ENTITY_ID (4 for MembersBean, 1 for
     * MessageInfo). The number chained after each property name equals its property id, for
     * example avator 4 and name 13.
     */
    private static byte[] getModel() {
        final f modelBuilder =new f();
        // The 6 and its long repeat FlowBean's entity id line; 6 is the highest entity id of the
        // four.
        modelBuilder.a(6, 3932435247118255955L);
        modelBuilder.b(0, 0L);
        // The 2 and its long reappear in memberList below, so change them together.
        modelBuilder.c(2, 925488122073143995L);
        f.a entityBuilder = modelBuilder.a("ChatGroupBean");
        // The second call carries the entity's highest property id with that property's long: 10
        // and deviceName here, 9 and memberType for MembersBean, 20 and userId for MessageInfo.
        entityBuilder.a(3, 4949064946591186700L).b(10, 2839165891378614935L);
        entityBuilder.a(1);
        entityBuilder.a("pid", 6).a(1, 2312246041912372797L).b(5);
        entityBuilder.a("deviceCode", 9).a(2, 2756989034046177925L);
        entityBuilder.a("groupAvatar", 9).a(3, 3894756336806270132L);
        entityBuilder.a("groupId", 9).a(4, 7815763375540407064L);
        entityBuilder.a("groupName", 9).a(5, 4253015447767050761L);
        entityBuilder.a("lastMessage", 9).a(6, 7860238320496739711L);
        entityBuilder.a("lastMessageTime", 6).a(7, 4317211270511318322L).b(4);
        entityBuilder.a("unReadCnt", 5).a(8, 7378014784243256904L).b(4);
        entityBuilder.a("deviceName", 9).a(10, 2839165891378614935L);
        entityBuilder.a("accountId", 9).a(9, 7369894634564213904L);
        // The 2 and its long pair with the modelBuilder.c call, and the 4 and its long match
        // MembersBean's entity id line.
        entityBuilder.a("memberList", 2, 925488122073143995L, 4, 792570720806626455L);
        entityBuilder.b();
        f.a entityBuilder2 = modelBuilder.a("FlowBean");
        entityBuilder2.a(6, 3932435247118255955L).b(7, 3280973644082861800L);
        entityBuilder2.a(1);
        entityBuilder2.a("id", 6).a(1, 4526786487855249185L).b(5);
        entityBuilder2.a("time", 9).a(2, 5029734293034565534L);
        entityBuilder2.a("value", 9).a(3, 7632835457347769324L);
        entityBuilder2.a("deviceCode", 9).a(4, 1518533284548805637L);
        entityBuilder2.a("phone", 9).a(5, 2205223733251562819L);
        entityBuilder2.a("type", 9).a(6, 4672876727291677177L);
        entityBuilder2.a("accountId", 9).a(7, 3280973644082861800L);
        entityBuilder2.b();
        f.a entityBuilder3 = modelBuilder.a("MembersBean");
        entityBuilder3.a(4, 792570720806626455L).b(9, 1950150779003828019L);
        entityBuilder3.a(1);
        entityBuilder3.a("pid", 6).a(1, 1458016425665873518L).b(5);
        entityBuilder3.a("userId", 9).a(2, 153722742387372589L);
        entityBuilder3.a("avator", 9).a(4, 7268041056120554735L);
        entityBuilder3.a("userName", 9).a(5, 34214603242204405L);
        entityBuilder3.a("accountId", 9).a(6, 113064774648322362L);
        entityBuilder3.a("groupId", 9).a(7, 4283362048283436027L);
        entityBuilder3.a("sex", 5).a(8, 3855081135012866742L).b(4);
        entityBuilder3.a("memberType", 5).a(9, 1950150779003828019L).b(4);
        entityBuilder3.b();
        f.a entityBuilder4 = modelBuilder.a("MessageInfo");
        entityBuilder4.a(1, 3062873890758177039L).b(20, 8071251345096692449L);
        entityBuilder4.a(1);
        entityBuilder4.a("messageId", 6).a(1, 4754827036935622648L).b(5);
        entityBuilder4.a("id", 9).a(2, 2168538854528282174L);
        entityBuilder4.a("type", 5).a(3, 7375307033805738812L).b(4);
        entityBuilder4.a("content", 9).a(4, 2622923445577652720L);
        entityBuilder4.a("filepath", 9).a(5, 458054819986076639L);
        entityBuilder4.a("sendState", 5).a(6, 6035458628313488620L).b(4);
        entityBuilder4.a("time", 6).a(7, 2552329096753060571L).b(4);
        entityBuilder4.a("header", 9).a(8, 482504817019915800L);
        entityBuilder4.a("voiceTime", 6).a(9, 1406811760635961006L).b(4);
        entityBuilder4.a("msgId", 9).a(10, 3919915166615162033L);
        entityBuilder4.a("fileType", 9).a(11, 642958093456553697L);
        entityBuilder4.a("mimeType", 9).a(12, 4335451844906614945L);
        entityBuilder4.a("groupId", 9).a(15, 773860072728744681L);
        entityBuilder4.a("accountId", 9).a(18, 1131018269348361467L);
        entityBuilder4.a("voiceRead", 1).a(19, 1411648625972434245L).b(4);
        entityBuilder4.a("name", 9).a(13, 3631539010997187378L);
        entityBuilder4.a("isRead", 1).a(16, 2404732283830396467L).b(4);
        entityBuilder4.a("userId", 6).a(20, 8071251345096692449L).b(4);
        entityBuilder4.b();
        return modelBuilder.a();
    }
}
