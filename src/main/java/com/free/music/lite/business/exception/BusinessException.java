/*
 * Unchecked exception adding nothing to AppException, so callers need not declare it.
 */
package com.free.music.lite.business.exception;

import com.free.music.lite.error.AppException;

public class BusinessException extends AppException {
}
