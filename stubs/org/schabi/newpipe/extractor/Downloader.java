package org.schabi.newpipe.extractor;

import java.io.IOException;

/**
 * Stand-in for NewPipe extractor's Downloader, not served here: how the extractor fetches a page.
 * The app hands one to NewPipe.init.
 */
public interface Downloader {
    /** The body of a GET of the URL; a 404 answer is thrown as java.io.FileNotFoundException. */
    String download(String siteUrl) throws IOException;
}
