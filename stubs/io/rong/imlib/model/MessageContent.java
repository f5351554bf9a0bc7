/*
 * Stand-in for the RongCloud IM SDK, whose cloud is a server that can't be had: the base of every
 * message body; the app's own message types extend it and carry their own fields.
 */
package io.rong.imlib.model;

public abstract class MessageContent {
    public MessageContent() {
    }
}
