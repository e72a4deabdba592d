package com.xm.ark.debug.check;

import android.content.Context;

import com.xm.ark.adcore.ad.loader.AdVersionRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One check of the SDK self-check. The checks under a parent write into the parent's report: {@link #entries}
 * holds every line, {@link #pendingEntries} the results still to act on (errors and results with a code).
 */
public abstract class CheckItem {
    protected final List<CheckEntry> entries;
    protected final List<CheckEntry> pendingEntries;
    private final Set<String> checkedKeys;

    CheckItem(CheckItem parent) {
        entries = parent == null ? new ArrayList<>() : parent.entries;
        pendingEntries = parent == null ? new ArrayList<>() : parent.pendingEntries;
        checkedKeys = parent == null ? new HashSet<>() : parent.checkedKeys;
    }

    abstract String getLabel();

    /** The hint that goes with the label when the checked part is missing. */
    String getAltLabel() {
        return "";
    }

    public abstract void runCheck(Context context);

    /** Whether the check found a problem that the app must not run with. */
    public boolean hasProblem(Context context) {
        return false;
    }

    void reportMissing(String label) {
        CheckEntry entry = new CheckEntry(label, getAltLabel(), Integer.MIN_VALUE);
        entries.add(entry);
        pendingEntries.add(entry);
    }

    void reportValue(String label, String value) {
        entries.add(new CheckEntry(label, value, 0));
    }

    void reportResult(String label, int code, String detail) {
        CheckEntry entry = new CheckEntry(label, detail, code);
        entries.add(entry);
        pendingEntries.add(entry);
    }

    void markChecked(String key) {
        checkedKeys.add(key);
    }

    /** The version of the ad network that the registry knows under the name, or null when it isn't there. */
    AdVersionRegistry.TargetInfo findTargetInfo(String className) {
        return AdVersionRegistry.loadTargetInfo(className);
    }
}
