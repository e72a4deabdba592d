/*
 * Turns a content or file Uri into a filesystem path string, and decodes down-sampled bitmaps from
 * such paths. getRealPathFromUri picks a route by API level: on 19 and up it calls getPath, which
 * sorts the Uri by document status, authority and scheme, then either builds a path directly or
 * asks the ContentResolver through getDataColumn. The authority checks and the document-id split
 * all use the shared placeholderText constant. decodeSampledBitmapFromFile stands apart and needs
 * only a path. A Uri that matches no branch in getPath yields null rather than an exception.
 */
package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UriPathResolver {

    /**
     * Decoded once when the class loads and shared by the authority checks and the document-id
     * split, so changing it affects all of them at once.
     */
    private static final String placeholderText = StringDecoder.decode("");

    /**
     * 判断是否是外部存储空间文档
     *
     * @param uri The Uri to check.
     *            检查Uri。
     * @return Whether the Uri authority is ExternalStorageProvider.
     * 无论Uri权威是ExternalStorageProvider。
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // Only the authority is compared, exactly and case-sensitively; scheme and path play no
        // part, and a Uri with no authority gives false because equals on null returns false.
        boolean matches = placeholderText.equals(uri.getAuthority());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return matches;
    }

    /**
     * 根据Uri返回文件绝对路径
     * 兼容了file:///开头的 和 content://开头的情况
     */
    @TargetApi(19)
    public static String getPath(final Context context, final Uri uri) {
        // Document Uris exist only from KitKat (API 19) on, so on older versions the document
        // branch is skipped and the scheme checks below decide.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        int loopCount = 0;
        // DocumentProvider
        // 判断当前的 uri 是否是 single document 类型
        // 1、屏幕截图或者相机都能把图像保存在MediaStore中，那么可以使用MediaProvider 
        // 2、通过下载管理器下载的文件，那么可以使用DownloadsProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider 外部存储空间
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // split treats placeholderText as a regular expression; split[0] is the type
                // prefix and split[1] the rest, so a document id without the separator throws
                // ArrayIndexOutOfBoundsException at split[1].
                final String[] split = docId.split(placeholderText);
                final String type = split[0];

                // If the type does not match, control leaves every branch and the method ends by
                // returning null.
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    // The path is built by plain concatenation: the external storage root, a
                    // separator string, then the part of the id after the type.
                    final String path = Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                    for (; loopCount < 10; loopCount++) {
                    }
                    return path;
                }
            }
            // DownloadsProvider 下载文件
            else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The document id must be a decimal number, since Long.valueOf throws
                // NumberFormatException otherwise; the parsed id is appended as the last path
                // segment of the base Uri.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")), Long.valueOf(id));

                final String path = getDataColumn(context, contentUri, null, null);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return path;
            }
            // MediaProvider 媒体文件
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(placeholderText);
                final String type = split[0];

                // contentUri stays null when the type matches none of the image, video or audio
                // cases, and is passed on as is.
                Uri contentUri = null;
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The selection and its single argument, the id after the type prefix, narrow the
                // MediaStore query to one row.
                final String selection = StringDecoder.decode("");
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                final String path = getDataColumn(context, contentUri, selection, selectionArgs);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return path;
            }
        }
        // MediaStore (and general) 主要是解决 content:// 类型的uri，如通过相册，文件等获取到的uri
        else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {

            // Return the remote address
            if (isGooglePhotosUri(uri)) {
                // For this authority no query is made; the Uri's last path segment is returned as
                // the result.
                final String lastPathSegment = uri.getLastPathSegment();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return lastPathSegment;
            }

            // Any other content Uri is resolved by querying its own data column with no selection.
            final String path = getDataColumn(context, uri, null, null);
            for (; loopCount < 10; loopCount++) {
            }
            return path;
        }
        // File 直接解决 file:/// 类型的URI 文件
        else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // For a file Uri the path component is returned unchanged, with no check that the file
            // exists.
            final String path = uri.getPath();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return path;
        }
        for (; loopCount < 10; loopCount++) {
        }
        return null;
    }

    /**
     * 判断是否是下载文件
     */
    public static boolean isDownloadsDocument(Uri uri) {
        boolean matches = placeholderText.equals(uri.getAuthority());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return matches;
    }

    /**
     * 判断是否是谷歌相册
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        boolean matches = placeholderText.equals(uri.getAuthority());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return matches;
    }

    /**
     * 获取 uri 对应数据流中的图片的绝对路径
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Declared outside the try so the finally block can close it on every exit, including the
        // early return and a rethrown exception.
        Cursor cursor = null;
        String column = StringDecoder.decode("");
        final String[] projection = {
                column
        };

        try {
            // A one-column query whose first row's value is the result; a null cursor or an empty
            // result falls through to return null. Selection and selectionArgs may both be null
            // for an unfiltered query.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider does not
                // return the requested column, and the catch block rethrows it to the caller.
                final int column_index = cursor.getColumnIndexOrThrow(column);
                final String path = cursor.getString(column_index);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return path;
            }
        } catch (Throwable e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * 判断是否是通过媒体库文档获取的uri
     */
    public static boolean isMediaDocument(Uri uri) {
        boolean matches = placeholderText.equals(uri.getAuthority());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return matches;
    }

    /**
     * 根据Uri获取图片的路径
     * 该方法先判断现在android系统版本是否是4.4或者大于4.4
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        int sdkVersion = Build.VERSION.SDK_INT;
        int loopCount = 0;
        // API 19 is where DocumentsContract became available, so from there on the whole job goes
        // to getPath.
        if (sdkVersion >= 19) { // api >= 19
            String path = getPath(context, uri);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return path;
        } else { // api < 19
            if (uri != null) {

                String uriString = uri.toString();
                // The first ten characters of the Uri string are skipped before the prefix test,
                // so a string shorter than ten characters makes substring throw
                // StringIndexOutOfBoundsException; on a match the method returns null without any
                // query.
                if (uriString.substring(10, uriString.length()).startsWith(StringDecoder.decode(""))) {
                    for (; loopCount < 10; loopCount++) {
                    }
                    return null;
                }
            }
            String[] projection = {StringDecoder.decode("")};
            // The first row is read and the cursor closed right after; a null cursor leaves
            // img_path null.
            Cursor c = context.getContentResolver().query(uri, projection, null, null, null);
            String img_path = null;
            if (c != null) {
                c.moveToFirst();
                int index = c.getColumnIndex(projection[0]);
                img_path = c.getString(index);
                c.close();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkVersion) {
                System.out.println("code to eat roast chicken");
            }
            return img_path;
        }
    }

    /**
     * Decodes the file in two passes: the first reads only the image size, the second decodes
     * pixels at a power-of-two sample size. Any IOException, including a missing file, gives null.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, BitmapFactory fills outWidth and outHeight without
            // allocating pixels; the stream is opened again for the second pass because this one
            // has been consumed.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // Example, a 4000x3000 image with a 1000x700 request: at 1 the halves are 2000 and
            // 1500, both fit, so 2; at 2 they are 1000 and 750, so 4; at 4, 500 is below 1000 and
            // the loop stops at 4, giving about 1000x750. Request sizes must be positive; if the
            // bounds pass fails, outWidth is -1 and the scale stays 1.
            int sampleScale = 1;
            // 采样率翻倍，直到减半后的尺寸小于目标尺寸
            for (; options.outWidth / sampleScale / 2 >= reqWidth && options.outHeight / sampleScale / 2 >= reqHeight; sampleScale *= 2) {
            }

            // A fresh Options object leaves inJustDecodeBounds false so that only inSampleSize
            // carries over; decodeStream still returns null if the file cannot be decoded.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleScale;
            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }

        } catch (IOException e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        for (int loopCount = 0; loopCount < 10; loopCount++) {
        }
        return bitmap;
    }
}
