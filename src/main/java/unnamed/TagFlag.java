/*
 * Holds a tag string and an optional boolean flag whose unset state stays distinct from false.
 */
package unnamed;

import android.text.TextUtils;

class TagFlag {
    String tag;
    Boolean flag;

    boolean getFlag() {
        // An unset flag reads as false; hasFlag tells the two apart.
        return flag != null ? flag : false;
    }

    boolean matchesTag(String code) {
        // A null or empty code never matches, even when the tag is empty too.
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return TextUtils.equals(tag, code);
    }

    void setTag(String tag) {
        this.tag = tag;
    }

    void setFlag(boolean flag) {
        this.flag = flag;
    }

    boolean hasFlag() {
        return flag != null;
    }
}
