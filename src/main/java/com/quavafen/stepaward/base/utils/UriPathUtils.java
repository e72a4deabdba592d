package com.quavafen.stepaward.base.utils;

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

public class UriPathUtils {

    public UriPathUtils() {
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        // String.equals returns false for a null authority, so a Uri without one is never classed
        // as this kind of document.
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    @TargetApi(19)
    public static String getPathKitKat(final Context context, final Uri uri) {
        // The runtime check guards the DocumentsContract calls, because @TargetApi only silences
        // lint and does not stop them running on older devices.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator. split[0] is the type and
                // split[1] the remainder, so an id without the separator throws
                // ArrayIndexOutOfBoundsException below.
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    // A path is built only when the type matches. Any other type falls through to
                    // the final return null.
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                }
            }

            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // The id must be numeric, because Long.valueOf throws NumberFormatException
                // otherwise. It is appended to a decoded base Uri before querying.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")), Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));

                final String type = split[0];

                Uri contentUri = null;
                // The type selects the image, video or audio external table. Any other type
                // returns null at once, without a query.
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }

                final String selection = StringDecoder.decode("");
                // The remainder of the document id is bound as the selection argument, so the
                // query matches a single row by that value.
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        // MediaStore (and general)
        else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // Return the remote address
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();

            // Other content-scheme Uris are queried directly with no selection.
            return getDataColumn(context, uri, null, null);
        }
        // File
        else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // For the second scheme match the Uri's own path is returned unchanged.
            return uri.getPath();
        }

        return null;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * Returns the string from the first row of a one-column query, or null when the cursor is null
     * or empty. getColumnIndexOrThrow throws IllegalArgumentException if the column is absent.
     * Query exceptions propagate to the caller, but the finally block still closes the cursor.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        final String column = StringDecoder.decode("");
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    public static String getPath(Context context, Uri uri) {
        final boolean less19 = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
        if (less19) {
            if (uri != null) {

                String uriStr = uri.toString();
                // The first 10 characters of the Uri string are dropped before the prefix test. A
                // matching prefix returns null without a query. A null uri skips this test
                // entirely.
                String modelpath = uriStr.substring(10, uriStr.length());

                if (modelpath.toString().startsWith(StringDecoder.decode(""))) {

                    return null;
                }
            }
            String[] proj = {
                    StringDecoder.decode("")
            };
            String result = null;

            // A null cursor leaves result null.
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {

                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                result = cursor.getString(column_index);
                cursor.close();
            }
            return result;
        } else {
            return getPathKitKat(context, uri);
        }
    }

    /**
     * 对新获取的bitmap，要手动释放 file：原始图片的路径 width：要求图片宽 height：要求图片高 return：返回压缩过大小的图片
     */
    public static Bitmap decodeSampledBitmap(String filename, int width, int hight) {
        try {
            File file = new File(filename);
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass only fills outWidth and outHeight; no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // The loop doubles the sample size while both halved dimensions still meet the
            // request. For a 4000 by 3000 image requested at 1000 by 800: be becomes 2, then 1000
            // is at least 1000 but 750 is less than 800, so decoding uses 2 and gives 2000 by
            // 1500.
            int be = 1;
            final int preWidth = options.outWidth;
            final int preHeight = options.outHeight;
            while (preWidth / be / 2 >= width
                    && preHeight / be / 2 >= hight) {
                be = be * 2;
            }

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = be;
            // A new stream is opened because the bounds pass consumed the first one.
            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, options2);
            }
        } catch (IOException e) {
            // A missing or unreadable file is printed and yields null.
            e.printStackTrace();
        }
        return null;
    }
}
