/*
 * Serializable holder for one song's title, chant text, translation and resource file name.
 */
package com.evnenia.vedicmantrawillpower;

import java.io.Serializable;

public class SongItem implements Serializable {
    private static final long serialVersionUID = 1;
    public String SongName = null;
    public String Chant = null;
    public String Translation = null;
    public String FileName = null;
}
