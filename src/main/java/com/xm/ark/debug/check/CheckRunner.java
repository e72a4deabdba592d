/*
 * Root of the check tree. The private constructor builds four children, each given this runner as
 * parent, and create() is the only way to get a runner. runCheck does nothing unless the SDK is
 * initialized or launch has started and the caller is in the main process; it then runs each child
 * in list order and walks the collected entries in collectPaths. hasProblem asks the children in
 * the same order and stops at the first that reports a problem, so later children's side effects,
 * such as AdVersionCheck's toasts, do not happen. The entries and pendingEntries lists are
 * inherited fields, exposed as-is by the two getters.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class CheckRunner extends CheckItem {
    private final List<CheckItem> checks;

    private CheckRunner() {
        // The runner has no parent of its own, so null is passed.
        super(null);
        checks = new ArrayList<>();
        checks.add(new ReflectionCheck(this));
        checks.add(new ServiceCheck(this));
        checks.add(new AdVersionCheck(this));
        checks.add(new JavaEnvCheck(this));
    }

    public static CheckRunner create() {
        CheckRunner runner = new CheckRunner();
        for (int i = 0; i < 10; i++) {
        }
        return runner;
    }

    @Override String getLabel() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    @Override public void runCheck(Context context) {
        // Returns only when both flags are false; either one alone lets the check continue.
        if (!AdCoreFacade.isSdkInitialized() && !AdCoreFacade.isLaunchStarted()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Checks run only in the main process, so secondary processes produce no reports.
        if (!AdCoreFacade.isMainProcess(context)) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        // The order set in the constructor decides the order in which children run and report.
        for (CheckItem check : checks) {
            check.runCheck(context);
        }
        collectPaths();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Makes three passes: all entries, then the pending entries whose code is Integer.MIN_VALUE,
     * then the remaining pending entries. Any entry with an empty title is skipped.
     */
    void collectPaths() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        for (CheckEntry entry : entries) {
            if (TextUtils.isEmpty(entry.title)) {
                StringDecoder.decode("");
                continue;
            }
            StringDecoder.decode("");
            String line = entry.title + StringDecoder.decode("") + entry.detail;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        for (CheckEntry entry : pendingEntries) {
            // Integer.MIN_VALUE splits the pending entries, so each one is visited in exactly one
            // of the two pending loops.
            if (entry.code != Integer.MIN_VALUE) {
                continue;
            }
            if (TextUtils.isEmpty(entry.title)) {
                StringDecoder.decode("");
                continue;
            }
            StringDecoder.decode("");
            String line = entry.title + StringDecoder.decode("") + entry.detail;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        for (CheckEntry entry : pendingEntries) {
            if (entry.code == Integer.MIN_VALUE) {
                continue;
            }
            if (TextUtils.isEmpty(entry.title)) {
                StringDecoder.decode("");
                continue;
            }
            StringDecoder.decode("");
            String line = entry.title + StringDecoder.decode("") + entry.detail;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect the runner's state.
     */
    public List<CheckEntry> getEntries() {
        List<CheckEntry> result = entries;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public List<CheckEntry> getPendingEntries() {
        List<CheckEntry> result = pendingEntries;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Short-circuits on the first child returning true; with four children, a problem in
     * ReflectionCheck means AdVersionCheck's hasProblem is never called.
     */
    @Override public boolean hasProblem(Context context) {
        for (CheckItem check : checks) {
            if (check.hasProblem(context)) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
