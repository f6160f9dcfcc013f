/*
 * An enum of supported video sites, with a single constant.
 */
package app.gallery;

/** The video sites the downloader knows. */
public enum VideoHost {
    VIMEO
}
