package com.elrorio.library.http;

import java.io.File;

/**
 * A file sent as a multipart part named formName, with name as its file name.
 */
public class FormFile {
    final String name;
    final File file;
    final String formName;

    public FormFile(String name, File file, String formName) {
        this.name = name;
        this.file = file;
        this.formName = formName;
    }
}
