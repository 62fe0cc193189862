package org.schabi.newpipe.extractor.exceptions;

/** Stand-in for NewPipe extractor's ContentNotAvailableException, not served here: the video is not there. */
public class ContentNotAvailableException extends ExtractionException {
    public ContentNotAvailableException(String message) {
        super(message);
    }
}
