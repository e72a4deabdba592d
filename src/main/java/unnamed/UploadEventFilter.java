/*
 * Decides for each statistics event, from its key and JSON payload, whether it matches a filter
 * condition; when none matches, it defers to a wrapped JsonEventFilter. The list of keys is
 * fetched from the scene-ad module service on every call. Three fixed keys each have their own
 * condition, and any other key matches whenever it is listed.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.support.JsonEventFilter;

import java.util.List;

import org.json.JSONObject;

/**
 *  根据配置的过滤列表等条件判断埋点是否需要过滤
 */
public class UploadEventFilter implements JsonEventFilter {

   /**
    * Consulted only when no filter condition matched; when it is null, accept returns false.
    */
   private final JsonEventFilter delegate;

   UploadEventFilter(JsonEventFilter delegate) {
      this.delegate = delegate;
   }

   @Override
   public boolean accept(String key, JSONObject current) {
      IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
      List<String> filterUploadEventList = moduleSceneAdService.getFilterUploadEventList();
      // optInt yields 0 when the field is missing or not numeric, so an absent field counts as
      // zero.
      boolean isZeroValue = current.optInt(com.obraren.step_obraren.StringDecoder.decode("")) == 0;
      boolean isFilterUpload = false;
      // A null or empty list means no key is listed.
      if (filterUploadEventList != null && filterUploadEventList.size() > 0) {
         isFilterUpload = filterUploadEventList.contains(key);
      }
      // Example: a listed key whose field is 404 or absent makes this true; a value of 200 makes
      // it false.
      final boolean filterIt = isFilterUpload && current.optInt(com.obraren.step_obraren.StringDecoder.decode("")) != 200;

      final boolean filterWhenListed = com.obraren.step_obraren.StringDecoder.decode("").equals(key);
      final boolean filterWhenZero = com.obraren.step_obraren.StringDecoder.decode("").equals(key);
      final boolean filterWhenNot200 = com.obraren.step_obraren.StringDecoder.decode("").equals(key);


      if (filterWhenZero || filterWhenListed || filterWhenNot200) {
          // A special key that fails its own condition skips the listed-key branch below and goes
          // on to the delegate, even if it is listed.
          if ((filterWhenZero && isZeroValue) || (filterWhenNot200 && filterIt) || (filterWhenListed && isFilterUpload)) {
              if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                  System.out.println("i am a java");
              }
              return true;
          }
      } else if (isFilterUpload) {
          if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("code to eat roast chicken");
          }
          return true;
      }
      final boolean accepted = delegate != null && delegate.accept(key, current);
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
      }
      return accepted;
   }
}
