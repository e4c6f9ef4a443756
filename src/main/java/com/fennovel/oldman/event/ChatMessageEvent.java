package com.fennovel.oldman.event;

/**
 * Posted by the chat screen when a message of a group is sent, sent again or received while the
 * group is open, so lists can show the group's last message and time. received is true for a
 * message that came in.
 */
public class ChatMessageEvent {
    public String groupId;
    public String content;
    public long time;
    public boolean received;

    public ChatMessageEvent(String groupId, String content, long time) {
        this(groupId, content, time, false);
    }

    public ChatMessageEvent(String groupId, String content, long time, boolean received) {
        this.groupId = groupId;
        this.content = content;
        this.time = time;
        this.received = received;
    }
}
