/*
 * Stand-in for the ShuMeng device-id SDK (cn.shuzilm.core), which no registry serves and whose native library and
 * server can't be had here: the answer listener. Not the real library.
 */
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
