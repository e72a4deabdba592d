/*
 * Detects whether the device appears rooted and caches the answer in a static flag. detectRoot
 * runs a decoded command and compares the first line of its output with a decoded expected value.
 * setRooted stores that result, or a forced true, and isRooted returns the stored flag.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 一个用于Android的Root检测辅助类
 * 通过java.lang.Runtime方式检测潜在root
 */
public class RootChecker {
    public static String placeholder = "";
    /**
     * Stays false until setRooted is called, because isRooted reads this flag and does not run
     * detection.
     */
    private static boolean rooted = false;

    /**
     * 设置，手动设置是否为root用户
     *
     * @param hasRoot true 宣布为root用户，false未必，采用常规方式扫描root权限
     */
    public static void setRooted(boolean hasRoot) {
        // The || short-circuits: passing true skips the command, and passing false runs
        // detectRoot, so the flag is true if either one holds.
        rooted = hasRoot || detectRoot();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 是否是Root用户
     *
     * @return true为root用户，otherwise false
     */
    public static boolean isRooted() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return RootChecker.rooted;
    }

    /**
     * 执行检测命令，并将输出的第一行与期望值比较
     */
    public static boolean detectRoot() {
        boolean hasRoot = false;
        try {
            String command = StringDecoder.decode("");
            // If the process fails to start or its output cannot be read, control goes to the
            // catch block and the method returns false.
            Process process = Runtime.getRuntime().exec(command);
            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
            BufferedReader stdin = new BufferedReader(inputStreamReader);
            // readLine returns null when the command prints nothing, and equals(null) gives false
            // rather than throwing.
            hasRoot = StringDecoder.decode("").equals(stdin.readLine());
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return false;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasRoot;
    }
}
