/*
 * A fastjson property pre-filter that, for one entity class, lets through only properties whose
 * names match a @JSONField name declared on that class's own fields. The constructor fills the
 * allowed name set once, and apply is then called for each property as it is serialized. Objects
 * of any other class, and null objects, pass unfiltered. Names in the exclusion set are rejected
 * before the allowed set is checked.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBaseBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldPreFilter implements PropertyPreFilter {
    /**
     * Only objects that are instances of this class are filtered; for every other object apply
     * returns true.
     */
    private final Class<?> algorithmLabel;
    /**
     * Allowed property names; when empty, every property of the entity is allowed.
     */
    private final Set<String> binaryProductKey = new HashSet<>();
    /**
     * Excluded property names, which win over the allowed set.
     */
    private final Set<String> binaryReportDiv = new HashSet<>();

    public JsonFieldPreFilter(Class<? extends StatisticsBaseBean> entityCode) {
        this.algorithmLabel = entityCode;
        // getDeclaredFields returns only the class's own fields, not inherited ones, so names
        // annotated in a superclass are not collected.
        Field[] deployId = entityCode.getDeclaredFields();
        int binaryProcessCfg = 0;
        // Collect the names of all @JSONField-annotated fields as the allowed property set
        while (true) {
            if (binaryProcessCfg < deployId.length) {
                JSONField artifactLabel = deployId[binaryProcessCfg].getAnnotation(JSONField.class);
                if (artifactLabel != null) {
                    this.binaryProductKey.add(artifactLabel.name());
                }
                binaryProcessCfg++;
            } else {
                break;
            }
        }

    }

    @Override
    public boolean apply(JSONSerializer pluginModel, Object archivePath, String nodePathKey) {
        if (archivePath == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }

        if (this.algorithmLabel != null && !this.algorithmLabel.isInstance(archivePath)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }

        if (this.binaryReportDiv.contains(nodePathKey)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        // Example: with allowed names {a, b}, property "b" returns true and "c" falls through to
        // false.
        if (this.binaryProductKey.size() == 0 || this.binaryProductKey.contains(nodePathKey)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
