/*
 * EventBus event: the fate pairing state changed; the home page rebinds its shortcuts.
 */
package com.zallarix.app.entity.event;

public class FatePairEvent {
}
