/*
 * Static helpers for images. Most methods hand a URL, drawable or file to Glide with a placeholder
 * or transformation option. Other methods decode local files or content URIs with power-of-two
 * downsampling. The remaining methods save a bitmap as JPEG, encode one as Base64, or scale and
 * rotate one. No state is kept apart from the log tag.
 */
package com.fennovel.oldman.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fennovel.oldman.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoader2 {
    private static String TAG = "ImageUtils";

    public static void loadWithPlaceholder(Context context, ImageView imageView, String url) {
        RequestOptions options = RequestOptions.placeholderOf(R.drawable.image_placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadWithNullIcon(Context context, ImageView imageView, String url) {
        RequestOptions options = RequestOptions.placeholderOf(R.drawable.dangan_icon_null);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadBanner(Context context, ImageView imageView, String url) {
        RequestOptions options = RequestOptions.placeholderOf(R.drawable.ic_banner);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Rounds the corners by the given radius and also asks Glide for a 300 x 300 pixel target,
     * whatever the view size.
     */
    public static void loadRounded(Context context, ImageView imageView, String url, int radius) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius))
                .override(300,300);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
    public static void loadRoundedDrawable(Context context, ImageView imageView, Drawable url, int radius) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadRounded10(Context context, ImageView imageView, String url) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * A missing file clears the view. A file that exists but cannot be decoded also ends up
     * clearing it, because decodeStream then returns null.
     */
    public static void loadLocalImage(ImageView imageView, String path) {
        File file = new File(path);
        if (!file.exists()) {
            imageView.setImageBitmap(null);
            return;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(path));
            imageView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void loadCenterCrop(Context context, ImageView imageView, String url) {
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .dontTransform();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCenterCropWithNullIcon(Context context, ImageView imageView, String url) {
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .placeholder(R.drawable.dangan_icon_null)
                .dontTransform();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadFile(Context context, ImageView imageView, File file) {
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .placeholder(R.drawable.image_placeholder)
                .dontTransform();
        Glide.with(context).load(file).apply(options).into(imageView);
    }

    public static void loadWithResource(Context context, ImageView imageView, String url, int resId) {
        Glide.with(context).load(url).apply(RequestOptions.placeholderOf(resId)).into(imageView);
    }

    public static void loadWithErrorResource(Context context, ImageView imageView, String url, int resId) {
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .placeholder(resId);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Creating the folder is a side effect of building the path. Example: id "42" gives the
     * external storage root followed by /wswsvipnew/42.jpg.
     */
    public static String buildImagePath(String id) {
        String path = Environment.getExternalStorageDirectory() + "/wswsvipnew/";
        String imgName = id + ".jpg";
        String dirPath = path;
        File fileDir = new File(dirPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return path + imgName;
    }

    // base64
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, baos);
        byte[] bitmapBytes = baos.toByteArray();
        // DEFAULT flags make the output contain line breaks, so receivers must accept wrapped
        // Base64; JPEG quality 95 keeps the payload smaller than lossless output.
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }

    /** 
     * 根据计算的inSampleSize，得到压缩后图片 
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小  
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // 计算inSampleSize值  
        int inSampleSize = 1;
        // Doubles the factor until both scaled sides fit the request. Example: a 4000 x 3000 file
        // with a 1000 x 1000 request goes 1, 2, 4 and decodes at about 1000 x 750. The request
        // sizes are expected to be positive.
        while ((options.outHeight / inSampleSize) > reqHeight || (options.outWidth / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
        }
        // 使用获取到的inSampleSize值再次解析图片  
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }

    /**
     * Same two-pass sampling as decodeSampledBitmap, but for a content URI. The URI is opened
     * twice because the bounds pass consumes the first stream. If either open fails, the result
     * can be null.
     */
    public static Bitmap decodeUriSampled(Uri uri, Activity activity, int reqWidth, int reqHeight) {
        //接下来获取图片主要是通过流的方法进行获得，而不是原来的通过文件路径获得
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//不去真的解析图片，只是获取图片的头部信息，包含宽高等；
        InputStream stream = null;
        try {
            stream = activity.getContentResolver().openInputStream(uri);

            //首先，看也看得出来，其是对流的第一次读取操作。
            //这个方法也是将有用信息放在options中
            BitmapFactory.decodeStream(stream, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
            /*对于图片的压缩*/
        //1、第一先得到缩放的比例
        int inSampleSize = 1; //根据宽高获取适合的压缩比
        while ((options.outHeight / inSampleSize) > reqHeight || (options.outWidth / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
        }
        //2、然后重新根据图片流来获取缩放后的图片
        options.inJustDecodeBounds = false;//根据options.inSampleSize来进行真的去解析图片
        options.inSampleSize = inSampleSize;//设置缩放比例
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;//建议使用这个颜色模式，当然也可以使用其他

        Bitmap bitmap = null;
        try {
            //再次获取流，对流再第二次读取
            stream = activity.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(stream, null, options);//生成缩放后的bitmap

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap; //返回缩放后的图片

    }


    /**
     * @param bitmap   存放的图片
     * @param fileName 图片路径
     * @return 返回String ，方便对该路径的操作，
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        // Creates missing parent folders and the file, then writes the bitmap as JPEG at quality
        // 100. Returns the absolute path, or null if any IOException occurs.
        String path = null;
        File file;
        try {
            file = new File(fileName);//创建文件
            if (!file.exists()) {//判断文件是否已存在，如果不存在
                file.getParentFile().mkdirs();//在该文件所在地方新建文件夹
                file.createNewFile();//在文件夹中新建文件
            }
            //构建输出流
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();//刷新输出流
            out.close();//关闭输出流
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        path = file.getAbsolutePath();
        return path;
    }

    /**
     * 将图片缩放到最宽1024后进行旋转
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degress) {
        // First scales anything wider than 1024 px down to width 1024, then rotates it. Example:
        // 2048 x 1536 at 90 degrees becomes 1024 x 768 and then 768 x 1024. Returns null when
        // memory runs out.
        Matrix m = new Matrix();
        m.setRotate(degress, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        Matrix matrix = new Matrix();

        try {
            if (bitmap.getWidth() > 1024) {
                float scaleC = (float) 1024 / bitmap.getWidth();
                matrix.setScale(scaleC, scaleC); // 长和宽放大缩小的比例
                Log.e(TAG, "adjustPhotoRotation: "+bitmap.getWidth()+" : "+bitmap.getHeight() );
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }catch (OutOfMemoryError e){
            Log.e(TAG, "adjustPhotoRotation: "+e );
            return null;
        }
        return bitmap;
    }

}
