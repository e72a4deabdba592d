package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK (not served by any registry; ad services are not rebuilt): the download listener type that ads take; the stand-in ads download nothing, so it has no callbacks. */
public interface TTAppDownloadListener {
}
