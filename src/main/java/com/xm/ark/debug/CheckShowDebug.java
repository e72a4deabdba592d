/*
 * Runs an SDK self-check as soon as it is constructed, then shows the results on a debug page as
 * four copyable text blocks. The blocks are every check entry, the application IDs from
 * StandardInfo, pending entries whose code is Integer.MIN_VALUE, and all other pending entries.
 * Each entry becomes one line: its detail alone when the title is empty, otherwise the title, a
 * separator string and the detail. The text is built when an item asks for its value, so it shows
 * the entries the runner holds at that moment.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.debug.check.CheckEntry;
import com.xm.ark.debug.check.CheckRunner;
import com.xm.ark.debugtools.DebugToolsManager;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.step_obraren.StringDecoder;

class CheckShowDebug {
    /**
     * Check runner created and started in the constructor; the items built in show() read its
     * entries.
     */
    private final CheckRunner checker;

    public CheckShowDebug(Activity activity) {
        // The check runs immediately against the given activity, before show() is called.
        checker = CheckRunner.create();
        checker.runCheck(activity);
    }

    void show() {
        DebugModelItem all = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String defaultValue() {
                // Puts a newline before every entry and trims at the end, which strips the leading
                // newline. For example, entries ("A", "x") and ("", "y") give "A", separator, "x",
                // then a new line with "y".
                StringBuilder checkALLInfo = new StringBuilder();
                for (CheckEntry entry : checker.getEntries()) {
                    // An entry with a null or empty title contributes only its detail.
                    if (TextUtils.isEmpty(entry.title)) {
                        checkALLInfo.append('\n')
                                .append(entry.detail);
                    } else {
                        checkALLInfo.append('\n')
                                .append(entry.title)
                                .append(StringDecoder.decode(""))
                                .append(entry.detail)
                        ;
                    }
                }
                // Trimming also turns an empty entry list into an empty string.
                String all = checkALLInfo.toString().trim();
                if (-1 > Math.floorDiv(12, 10)) {
                    System.out.println("no, I am going to eat launch");
                }
                return all;
            }

            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return title;
            }
        });

        DebugModelItem applicationIds = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String defaultValue() {
                // Returned exactly as StandardInfo provides it, with no formatting.
                String applicationIds = com.xm.ark.standard.StandardInfo.getApplicationIds();
                for (int i = 0; i < 10; i++) {
                }
                return applicationIds;
            }

            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return title;
            }
        });

        // Pending entries whose code is Integer.MIN_VALUE, formatted the same way as the full
        // list.
        DebugModelItem errors = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String defaultValue() {
                StringBuilder checkALLInfo = new StringBuilder();
                for (CheckEntry entry : checker.getPendingEntries()) {
                    // Integer.MIN_VALUE is the value that separates this block from the next one;
                    // together the two blocks cover every pending entry exactly once.
                    if (entry.code == Integer.MIN_VALUE) {
                        if (TextUtils.isEmpty(entry.title)) {
                            checkALLInfo.append('\n')
                                    .append(entry.detail);
                        } else {
                            checkALLInfo.append('\n')
                                    .append(entry.title)
                                    .append(StringDecoder.decode(""))
                                    .append(entry.detail)
                            ;
                        }
                    }
                }
                String all = checkALLInfo.toString().trim();
                if (-1 > Math.floorDiv(12, 10)) {
                    System.out.println("no, I am going to eat launch");
                }
                return all;
            }

            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return title;
            }
        });

        // The remaining pending entries, meaning those with any code other than Integer.MIN_VALUE.
        DebugModelItem infos = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String defaultValue() {
                StringBuilder checkALLInfo = new StringBuilder();
                for (CheckEntry entry : checker.getPendingEntries()) {
                    if (entry.code != Integer.MIN_VALUE) {
                        if (TextUtils.isEmpty(entry.title)) {
                            checkALLInfo.append('\n')
                                    .append(entry.detail);
                        } else {
                            checkALLInfo.append('\n')
                                    .append(entry.title)
                                    .append(StringDecoder.decode(""))
                                    .append(entry.detail)
                            ;
                        }
                    }
                }
                String all = checkALLInfo.toString().trim();
                for (int i = 0; i < 10; i++) {
                }
                return all;
            }

            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                return title;
            }
        });

        // Page order is all entries, application IDs, then the two pending-entry blocks.
        DebugModel arksdkcheck = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                .appendItem(all)
                .appendItem(applicationIds)
                .appendItem(errors)
                .appendItem(infos);

        DebugToolsManager
                .getInstance(Utils.getApp())
                .addModel(arksdkcheck)
                .show();
        for (int i = 0; i < 10; i++) {
        }
    }
}
