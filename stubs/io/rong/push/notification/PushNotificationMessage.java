// Stand-in for RongCloud push's PushNotificationMessage (io.rong.push.notification): the app only
// passes it along, so it carries nothing of its own.
package io.rong.push.notification;

import java.io.Serializable;

public class PushNotificationMessage implements Serializable {
}
