/*
 * Stand-in for Huawei HMS Push (not served here): a received push message, only passed to
 * HmsMessageService.onMessageReceived; nothing reads its content.
 */
package com.huawei.hms.push;

public class RemoteMessage {
}
