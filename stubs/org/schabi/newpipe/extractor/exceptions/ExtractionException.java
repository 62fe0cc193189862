package org.schabi.newpipe.extractor.exceptions;

/** Stand-in for NewPipe extractor's ExtractionException, not served here: the streams could not be worked out. */
public class ExtractionException extends Exception {
    public ExtractionException(String message) {
        super(message);
    }

    public ExtractionException(String message, Throwable cause) {
        super(message, cause);
    }
}
