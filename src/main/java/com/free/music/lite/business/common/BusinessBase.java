/*
 * Declares an empty public class with no fields or methods.
 */
package com.free.music.lite.business.common;

public class BusinessBase {
}
