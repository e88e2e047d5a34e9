package com.zaltatia.m.util;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class MimeTypes {

    // The MIME type for the path's file extension, or "*/*" when it has none or it is unknown.
    public static String getMimeType(String path) {
        // Only the file name counts, so a dot in a folder name is never taken as an extension.
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "*/*";
    }
}
