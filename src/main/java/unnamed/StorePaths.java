package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where the stored device values (test overrides) lie: the root of the external storage.
 */
public class StorePaths {

    public static final String baseDir = Environment.getExternalStorageDirectory() + File.separator;
}
