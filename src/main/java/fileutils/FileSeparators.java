/*
 * otherSeparator is a backslash where the system uses slash, and a slash otherwise.
 */
package fileutils;

import java.io.File;

/** The separator of file paths on this system, and the other one. */
public class FileSeparators {
    public static final char systemSeparator = File.separatorChar;
    public static final char otherSeparator = systemSeparator == '/' ? '\\' : '/';
}
