/*
 * Cache key: a fixed prefix plus a string's hashCode, possibly negative.
 */
package com.free.music.lite.business.cache.model;

public interface CacheConstants {

	String CACHE_KEY = "MUSIC_CACHE" + "free.music.offline.business".hashCode();
}
