/*
 * EventBus event: the user's verification or invitation state changed.
 */
package com.zallarix.app.entity.event;

public class InviteEvent {
}
