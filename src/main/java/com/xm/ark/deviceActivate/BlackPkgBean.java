package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * The server's black list: packages whose presence makes the user natural, and test packages that are reported.
 */
public class BlackPkgBean {
    public List<String> pkgNames;
    public List<String> pkgNamesTest;
}
