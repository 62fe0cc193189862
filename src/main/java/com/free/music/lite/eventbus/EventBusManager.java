/*
 * Singleton wrapper over the default greenrobot EventBus that logs each action as a warning.
 * initialize only stores the config, which nothing here reads again. register and unregister check
 * the current state first. A repeated call therefore does nothing, where EventBus would throw on a
 * second register.
 */
package com.free.music.lite.eventbus;

import org.greenrobot.eventbus.EventBus;

import com.free.music.lite.logger.Logger;

public class EventBusManager {
	private static final String TAG = "EventBusManager";
	private EventBusConfig config;

	EventBusManager() {
	}

	/**
	 * INSTANCE is built once, when getInstance first loads Holder.
	 */
	private static class Holder {
		private static EventBusManager INSTANCE = new EventBusManager();
	}

	public static EventBusManager getInstance() {
		return Holder.INSTANCE;
	}

	public void initialize(EventBusConfig config) {
		this.config = config;
		Logger.logTaggedWarning(TAG, "initialize");
	}

	public void register(Object subscriber) {
		if (!EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().register(subscriber);
			Logger.logTaggedWarning(TAG, "register " + subscriber);
		}
	}

	public void unregister(Object subscriber) {
		if (EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().unregister(subscriber);
			Logger.logTaggedWarning(TAG, "unregister " + subscriber);
		}
	}

	public void postEvent(Object event) {
		EventBus.getDefault().post(event);
		Logger.logTaggedWarning(TAG, "postEvent " + event);
	}

	public void postStickyEvent(Object event) {
		EventBus.getDefault().postSticky(event);
		Logger.logTaggedWarning(TAG, "postStickyEvent " + event);
	}
}
