/*
 * Static helpers for this Android app. They cover timestamp and duration text, conversion between
 * a comma-separated weekday-number list and display labels, and building directory paths under
 * external storage. They also map between file and content URIs in the MediaStore images table,
 * save bitmaps to a folder on external storage, make random strings, and fill a ChatOffMsg from
 * JSON by reflection. The class keeps no state. resolveStoragePath relies on
 * getExternalStoragePath and createDirectories. formatWeekDays and parseWeekDays must agree on the
 * same label strings and resource texts to round-trip.
 */
package com.fennovel.oldman.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.ChatOffMsg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

public class AppHelper {

    /**
     * A new formatter is built on every call, so concurrent callers never share a
     * SimpleDateFormat. It uses the default time zone, so 14:05:09 local time ends in "140509".
     */
    public static String currentTimestamp() {
        SimpleDateFormat tsFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return tsFormat.format(System.currentTimeMillis());
    }

    /**
     * Fires an implicit ACTION_VIEW intent with no flags. Per Android rules, a non-Activity
     * context needs FLAG_ACTIVITY_NEW_TASK, and if no app handles the URI, startActivity throws
     * ActivityNotFoundException.
     */
    public static void openUrl(String url, Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Returns null for every storage state other than mounted, such as read-only, so callers must
     * check for null before building paths on it.
     */
    public static String getExternalStoragePath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File sdDir = null;
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir == null ? null : sdDir.toString();
    }

    /**
     * Accepts a path relative to external storage or one already containing the root, and makes
     * sure every directory level exists. With root "/storage/emulated/0", both "yxb/img" and
     * "/yxb/img" become "/storage/emulated/0/yxb/img". Returns null if a level cannot be created
     * or no external storage is mounted.
     */
    public static String resolveStoragePath(String path) {
        String root = getExternalStoragePath();
        if (root == null) {
            return null;
        }
        // The path counts as already rooted when the root appears anywhere in it. Otherwise the
        // root is prefixed, with a slash added only when the path lacks a leading one.
        if (path.indexOf(getExternalStoragePath()) == -1) {
            String sep = path.indexOf("/") == 0? "" : "/";
            path = root + sep + path;
        }
        File file = new File(path);
        // A path that already exists is returned as is, with no check that it is a directory.
        if (!file.exists()) {
            path = createDirectories(path);
            if (null == path) {
                return null;
            }
        }
        return path;
    }

    /**
     * Removes every occurrence of the root, splits on "/" and rebuilds the path one level at a
     * time, skipping empty segments from leading or doubled slashes. With root /r and path /r/a//b
     * it makes /r/a, then /r/a/b, and returns /r/a/b. It returns null as soon as a missing level
     * cannot be created.
     */
    private static String createDirectories(String path) {
        String root = getExternalStoragePath();
        String[] dirs = path.replace(root, "").split("/");
        StringBuffer sb = new StringBuffer(root);
        for (String p : dirs) {
            if (!"".equals(p) && !p.equals(root)) {
                sb.append("/");
                sb.append(p);
                File f = new File(sb.toString());
                if (!f.exists() && !f.mkdirs()) {
                    return null;
                }
            }
        }
        return sb.toString();
    }


    /**
     * For a file URI, the decoded path is looked up in the MediaStore images table. If rows match,
     * the DATA value of the last row replaces the path, and the content URI built from its id is
     * only printed. For a content URI, the DATA column of the first row is used. Any other scheme,
     * an empty result, or a null DATA value gives null.
     */
    public static File getFileFromUri(Uri uri,  Context context) {
        if ("file".equals(uri.getScheme())) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                int _id = 0;
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA },
                        buff.toString(), new String[] { path }, null);
                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop never runs and _id stays 0.
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    _id = cur
                            .getInt(cur
                                    .getColumnIndex(MediaStore.MediaColumns._ID));
                    path = cur
                            .getString(cur
                                    .getColumnIndex(MediaStore.MediaColumns.DATA));
                    cur.moveToNext();
                }
                cur.close();
                if (_id != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/"
                            + _id);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor imageCursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            String imagePath = null;
            if (imageCursor.moveToFirst()) {
                int columnIndex = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                imagePath = imageCursor.getString(columnIndex);
            }
            imageCursor.close();
            if (imagePath == null) {
                return null;
            }
            return new File(imagePath);
        }
        return null;
    }

    /**
     * Returns the content URI of the image row whose _data equals the file's absolute path. If
     * there is no row and the file exists, it inserts a row with only _data set and returns the
     * result of that insert. A missing file with no row gives null.
     */
    public static Uri getMediaUriForFile(Context context, File file) {
        String path = file.getAbsolutePath();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { "_id" }, "_data=? ", new String[] { path }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put("_data", path);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return null;
    }

    /**
     * Turns "5,1,3" into "周一 周三 周五 ": each label has a trailing space, and labels always come out
     * in Monday-to-Sunday order whatever the input order. Empty input maps to the voice_repit_one
     * text. Only the two exact seven-day orderings shown map to voice_everyday; any other order of
     * all seven yields seven labels. Matching uses contains, so a digit anywhere counts.
     */
    public static String formatWeekDays(Context context, String weeks) {
        String weekStr = "";
        if (StringUtils.isEmpty(weeks)) {
            weekStr = context.getString(R.string.voice_repit_one);
        }else if (weeks.equals("1,2,3,4,5,6,7") || weeks.equals("7,1,2,3,4,5,6")) {
            weekStr = context.getString(R.string.voice_everyday);
        } else {
            if (weeks.contains("1")) {
                weekStr += "周一 ";
            }
            if (weeks.contains("2")) {
                weekStr += "周二 ";
            }
            if (weeks.contains("3")) {
                weekStr += "周三 ";
            }
            if (weeks.contains("4")) {
                weekStr += "周四 ";
            }
            if (weeks.contains("5")) {
                weekStr += "周五 ";
            }
            if (weeks.contains("6")) {
                weekStr += "周六 ";
            }
            if (weeks.contains("7")) {
                weekStr += "周日 ";
            }
        }
        return weekStr;
    }

    /**
     * Reverses formatWeekDays. The two resource texts map back to "" and "1,2,3,4,5,6,7".
     * Otherwise spaces become commas before labels become digits, so "周一 周三 " gives "1,3," with
     * the trailing comma kept. A null weeks throws NullPointerException.
     */
    public static String parseWeekDays(Context context, String weeks) {
        if (weeks.equals(context.getString(R.string.voice_repit_one))) return "";
        else if (weeks.equals(context.getString(R.string.voice_everyday))) return "1,2,3,4,5,6,7";
        else
            return weeks
                    .replace(" ", ",")
                    .replace("周一", "1")
                    .replace("周二", "2")
                    .replace("周三", "3")
                    .replace("周四", "4")
                    .replace("周五", "5")
                    .replace("周六", "6")
                    .replace("周日", "7");
    }

    /**
     * Returns str unchanged unless StringUtils.isEmpty reports it empty, in which case it returns
     * "".
     */
    public static String nonEmptyOrBlank(Context context, String str) {
        if (!StringUtils.isEmpty(str)) {
            return str;
        } else {
            return "";
        }
    }

    /**
     * Both times are parsed on the same epoch day in the same zone, so subtracting the parsed
     * "00:00" cancels the zone offset: "08:30" gives 510. Unparseable input is printed and returns
     * 0, the same result as "00:00".
     */
    public static int minutesSinceMidnight(String timeStr) throws ParseException {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        Date midnight;
        try {
            midnight = timeFormat.parse("00:00");
            return (int) (timeFormat.parse(timeStr).getTime() - midnight.getTime()) / 60000;
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String formatTimeMillis(String timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long millionSeconds = new Long(timeMillis);
        return sdf.format(new Date(millionSeconds));
    }


    /**
     * Writes the bitmap as JPEG at quality 80 to a "yxb" folder directly under external storage,
     * overwriting a same-named file. It then broadcasts a media-scanner request for that file,
     * even when compression reports failure. It returns the result of compress; an IOException
     * while opening or writing is printed and gives false.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, String fileName) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yxb";
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, fileName);
        try {
            FileOutputStream outStream = new FileOutputStream(file);
            boolean b;
            try {
                b = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
                outStream.flush();
            } finally {
                // Closing in finally frees the file handle even when compress or flush throws.
                outStream.close();
            }
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (b) {
                return true;
            } else
                return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Gives minutes and seconds with no hour rollover; sub-second remainders are dropped. 125000
     * ms gives "02:05", and 754000 ms gives "12:34".
     */
    public static String formatDurationSeconds(long duration) {
        int totalSecond = (int) duration / 1000;
        int minute = totalSecond / 60;
        int second = totalSecond % 60;
        if (minute < 10) { // 分钟小于10
            if (second < 10) // 秒钟小于10
                return "0" + minute + ":0" + second;
            else // 秒钟不小于10
                return "0" + minute + ":" + second;
        } else { // 分钟不小于10
            if (second < 10) // 秒钟小于10
                return minute + ":0" + second;
            else // 秒钟不小于10
                return minute + ":" + second;
        }
    }

    /**
     * 格式化毫秒为 d h m s 的字符串
     *
     * @param ms 毫秒
     */
    public static String formatDurationMillis(Long ms) {
        // Each unit is found by subtracting all larger units before dividing, and units that are
        // zero are left out. 90061000 ms gives "1d1h1′1″", 3600000 gives "1h", and anything under
        // one second gives "".
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "d");
        }
        if (hour > 0) {
            sb.append(hour + "h");
        }
        if (minute > 0) {
            sb.append(minute+"′");
        }
        if (second > 0) {
            sb.append(second+"″");
        }
        return sb.toString();
    }

    /**
     * Each position is a digit or a letter with equal chance. A letter is an offset of 0 to 25
     * from 'A' (65) or 'a' (97), each chosen half the time. A count of 0 or less returns "".
     */
    public static String randomAlphanumeric(int count) {
        String ret = "";
        Random r = new Random();
        for (int i = 0; i < count; i++) {
            String str = r.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(str)) {
                int nextInt = r.nextInt(2) % 2 == 0 ? 65 : 97;
                ret += (char) (nextInt + r.nextInt(26));
            } else if ("num".equalsIgnoreCase(str)) {
                ret += String.valueOf(r.nextInt(10));
            }
        }
        return ret;
    }

    /**
     * Invokes every setter declared directly on msg's class, passing the JSON value whose key is
     * the setter name minus "set" with its first letter lower-cased, so setFromId reads "fromId".
     * A missing key, a mismatched value type or a setter that takes other than one argument
     * throws. Each such throw is printed and skips only that setter. Inherited setters are not
     * visited, because getDeclaredMethods is used.
     */
    public static ChatOffMsg fillMessageFromJson(ChatOffMsg msg, JSONObject data) {
        Method[] methods = msg.getClass().getDeclaredMethods();
        for (Method method : methods) {
            try {
                if (method.getName().startsWith("set")) {
                    String param = method.getName()
                            .substring(method.getName().indexOf("set") + 3);
                    String field = param.toLowerCase().charAt(0) + param.substring(1);
                    method.invoke(msg, data.get(field));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return msg;
    }
}
