/*
 * Holds a debug flag; setDebug returns this, so calls can be chained.
 */
package com.free.music.lite.eventbus;

public class EventBusConfig {
	private boolean debug;

	public EventBusConfig setDebug(boolean debug) {
		this.debug = debug;
		return this;
	}
	
}
