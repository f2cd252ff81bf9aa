package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Stand-in for the Umeng social SDK's shared image (the SDK can't be had here): an image file and its bytes. */
public class UMImage {

    private final File mFile;

    public UMImage(Context context, File file) {
        mFile = file;
    }

    public byte[] toByte() {
        try {
            return Files.readAllBytes(mFile.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
