package com.qq.e.comm.pi;

/** Stand-in for the GDT (Tencent) ad SDK (not served by any registry; ad services are not rebuilt): the price facts of a loaded ad. */
public interface AdData {

    /** Price in cents (fen) per thousand shows. */
    int getECPM();

    /** Price in yuan per thousand shows, as text. */
    String getECPMLevel();
}
