/*
 * Builds HTML script and stylesheet tags from paths, singly or for whole lists, with no escaping
 * of the path.
 */
package com.valsafen.android.internal.util;

import java.util.List;

public class HtmlTags {
    public static String script(String scriptPath) {
        return "<script src=\"" + scriptPath + "\"></script>";
    }

    public static String style(String stylePath) {
        return "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + stylePath + "\"/>";
    }

    public static String scripts(List<String> scripts) {
        String result = "";
        for (String script : scripts) {
            // Each tag is followed by a newline; an empty list returns an empty string.
            result += script(script) + "\n";
        }
        return result;
    }

    public static String styles(List<String> stylesheets) {
        String result = "";
        for (String stylesheet : stylesheets) {
            result += style(stylesheet) + "\n";
        }
        return result;
    }
}
