/*
 * Fixed external-storage paths: appDirectory appends a decoded folder name to the storage root.
 */
package unnamed;

import android.os.Environment;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;

public interface StorageConstants {
    String storageRoot = Environment.getExternalStorageDirectory().getPath();
    String appDirectory = storageRoot + File.separator + StringDecoder.decode("");
}
