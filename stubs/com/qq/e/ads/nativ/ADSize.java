package com.qq.e.ads.nativ;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): the size asked for a template ad, in dp. */
public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
