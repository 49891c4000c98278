/*
 * Static entry points that the Cocos2d-x JavaScript side calls into native Android code. They
 * answer device, network, install and configuration queries, open activities for web pages, video,
 * feedback and the parent lock, pass calls through to ads and analytics, and read, edit, share or
 * save files and images. Most methods reach the running activity through the static
 * AppActivity.Instance and need it to be set; only some check it for null first. Work that touches
 * views is posted to the UI thread, and results go back to script as JavaScript strings evaluated
 * on the GL thread, calling optional window callbacks. Two static fields hold shared state:
 * SPINE_BOY keeps the edited JSON between chgJsog calls, and KEY_PRAISED names the preference flag
 * that Praise writes and OpenPraise reads.
 */
package com.melnodex.child.story.thirdparty.cocos;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import lib.common.base.file.FileUtils;
import lib.common.base.file.PathUtils;
import lib.common.base.util.PreferenceUtils;
import lib.common.base.util.MarketUtils;
import lib.common.base.util.PackageUtils;
import lib.common.base.util.ToastUtils;
import lib.common.text.util.StringUtils;

import com.melnodex.child.story.R;
import com.melnodex.child.story.config.AdConfigParser;
import com.melnodex.child.story.config.LegalUrls;
import com.melnodex.child.story.helper.AdManager;
import com.melnodex.child.story.helper.LeisureSubjectHelper;
import com.melnodex.child.story.parent.LockActivity;
import com.melnodex.ui.widget.duodialog.DuoDialog;
import com.melnodex.video.DuoVideoLib;
import com.melnodex.video.config.AppConfig;
import com.melnodex.video.storage.StoragePaths;
import com.melnodex.video.util.MarketLauncher;
import com.melnodex.video.ui.activity.VideoListActivity;
import com.melnodex.video.ui.activity.VideoPlayActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.cocos2dx.javascript.App;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.FeedbackActivity;
import org.cocos2dx.javascript.WebViewActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * 专门用来cocos2dx相关交互
 */
public class NativeInteraction {

    // 判断应用是否安装
    public static boolean IsAppInstalled(String packageName){
        Context context = AppActivity.Instance;
        // True if the package is installed, and also true for any package name when the channel
        // equals "hht".
        return PackageUtils.isInstalled(context, packageName) ||
                "hht".equals(DuoVideoLib.UMENG_CHANNEL) ;
    }

    public static void initAD() {
        AdManager.getInstance().init();
    }

    public static void quitGame() {
        AppActivity.Instance.quitGame();
    }

    // 打开应用市场
    public static void OpenMarket(String packName) {
        MarketLauncher.open(AppActivity.Instance, packName);
    }

    public static void endGame() {
        // Unlike quitGame, this tolerates a missing activity and does nothing in that case.
        if(AppActivity.Instance != null){
            AppActivity.Instance.endGame();
        }
    }
    // 保存图片
    public static void saveImage(String filepath) {
        if(StringUtils.isEmpty(filepath))
            return;
        // The title runs from the last slash to the end, keeping the slash: "/a/b.png" gives
        // "/b.png". A path with no slash makes lastIndexOf return -1, and substring then throws.
        String imgName= filepath.substring(filepath.lastIndexOf("/"));
        try {
            // A FileNotFoundException is only logged, and the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(App.getContext().getContentResolver(), filepath, imgName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        App.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + filepath)));
    }
    // 选择图片
    public static void chooseImage()
    {
        // 打开选择图片界面
        AppActivity.Instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The gallery picker is limited to one image, so only the first entry of the
                // result is read.
                PictureSelector.create(AppActivity.Instance)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if(result != null && result.size() > 0)
                                {
                                    // 有选择图片
                                    AppActivity.Instance.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // JSONObject.quote turns the path into an escaped
                                            // JavaScript string literal, so quotes or backslashes
                                            // in it cannot break the evaluated code.
                                            Cocos2dxJavascriptJavaBridge.evalString(String.format("if(window.chooseImageSuccessCallback) {window.chooseImageSuccessCallback(%s);}",JSONObject.quote(result.get(0).getRealPath())));
                                        }
                                    });
                                }
                            }

                            // A cancelled pick does nothing, so script gets no callback at all in
                            // that case.
                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
    }
    // 保存文件到存储目录
    public static void saveToFile(String filename, String value)
    {
        // Files live in the directory from StoragePaths.getDir(11); readFile reads from the same
        // place. Any old file is deleted first, so a failed write leaves no stale content.
        String filePath = PathUtils.join(StoragePaths.getDir(11), filename);
        if (FileUtils.exists(filePath)) {
            FileUtils.delete(filePath);
        }

        File file = new File(filePath);
        try {
            file.createNewFile();
            FileOutputStream outStream = new FileOutputStream(file);
            try {
                // getBytes uses the platform default charset, and readFile has to decode with a
                // matching one.
                outStream.write(value.getBytes());
            } finally {
                outStream.close();
            }
        } catch (IOException e) {
            // On any I/O failure the half-written file is removed, so the name then does not
            // exist.
            FileUtils.delete(filePath);
        }
    }
    // 读取存储目录文件
    public static String readFile(String filename)
    {
        // Reads back what saveToFile wrote under the same name.
        String filePath = PathUtils.join(StoragePaths.getDir(11), filename);
        return FileUtils.readString(filePath);
    }
    // 修改缓存json文件
    public static String chgJsog(String srcFile, String key, String values)
    {
        //srcFile:assets原始json文件名
        //key:如 bones|head,定位变化
        //values:如 scaleX:1|scaleY:1
        if(StringUtils.isEmpty(key) || StringUtils.isEmpty(values))
            return null;

        // The asset is read only while the cache is empty. After the first successful load,
        // srcFile is ignored and edits build up on the cached JSON from earlier calls.
        if (StringUtils.isEmpty(SPINE_BOY)) {
            StringBuilder builder = new StringBuilder();
            InputStream in;
            BufferedReader reader = null;
            try {
                in = App.getContext().getAssets().open(srcFile);
                reader = new BufferedReader(new InputStreamReader(in));
                String line = null;


                // readLine drops line breaks; JSON does not depend on them, so the joined text
                // still parses.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                SPINE_BOY = builder.toString();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // An unreadable or missing asset leaves the cache empty, and the method returns null.
        if (StringUtils.isEmpty(SPINE_BOY)) {
            return null;
        }

        String fileName = null;
        try {
            JSONObject root = new JSONObject(SPINE_BOY);
            JSONObject obj = root;

            // Example: key "bones|head" walks root → "bones" → "head". A missing step makes
            // getJSONObject throw, which the outer catch turns into a null return.
            String[] keys = key.split("\\|");
            String[] value = values.split("\\|");
            for (String k : keys) {
               obj = obj.getJSONObject(k);
            }

            for (String ss : value) {
                if(StringUtils.isEmpty(ss)) continue;

                // "scaleX:1" puts "scaleX" with the string value "1", not a number. Empty pieces
                // and pieces without a colon are skipped, and text after a second colon is
                // dropped.
                String[] vs = ss.split(":");
                if(vs.length < 2) continue;
                obj.put(vs[0], vs[1]);
            }

            // The output goes into the image loader's disk cache directory under a fixed name, and
            // only that bare name is returned, so the caller must resolve it against that
            // directory.
            String outFilePath = PathUtils.join(ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath(), "spineboy.json.out");
            // The cache is updated before the write, so it holds the edit even if writing the file
            // fails.
            SPINE_BOY = root.toString();

            File file = new File(outFilePath);
            try {
                file.createNewFile();
                FileOutputStream outStream = new FileOutputStream(file);
                try {
                    outStream.write(SPINE_BOY.getBytes());
                } finally {
                    outStream.close();
                }
            } catch (IOException e) {
                FileUtils.delete(outFilePath);
            }

            fileName = "spineboy.json.out";
        } catch (Exception e) {
            fileName = null;
        }

        return fileName;
    }

    // 调用系统分享图片
    public static void showSystemShareImage(String path)
    {
        try{
            // The outer try only covers posting the task; exceptions thrown inside run are not
            // caught by it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    Uri contentUri = null;
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        contentUri = FileProvider.getUriForFile(AppActivity.Instance, AppActivity.Instance.getPackageName()+".fileprovider",
                                new File(path));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        //授予目录临时共享权限
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }else{
                        contentUri = Uri.fromFile(new File(path));
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    }
                    shareIntent.setType("image/*");

                    String text = AppActivity.Instance.getString(R.string.select_share_channel);
                    Intent chooser = Intent.createChooser(shareIntent, text);
                    // Grants read and write access on the URI to every app that resolves the
                    // chooser intent, in addition to the flag on the intent.
                    List<ResolveInfo> resInfoList = AppActivity.Instance.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList){
                        String packageName = resolveInfo.activityInfo.packageName;
                        AppActivity.Instance.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }

                    // The chooser is shown only when at least one activity can handle the send
                    // intent; otherwise nothing happens.
                    if (shareIntent.resolveActivity(AppActivity.Instance.getPackageManager()) != null) {
                        AppActivity.Instance.startActivity(chooser);
                    }
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    // 获取图片缓存的本地文件名，未缓存时开始下载
    public static String getImgLocalPath(String url){
        // Returns just the file name of an image already in the disk cache. Otherwise it starts an
        // asynchronous download with disk-only caching and returns null, so a later call can find
        // the file once the download has finished.
        DiskCache cache = ImageLoader.getInstance().getDiskCache();
        if(cache != null) {
            File file = cache.get(url);
            if (file != null && file.exists())
                return file.getName();
        }
        ImageLoader.getInstance().loadImage(url, mDefaultOptions, null);
        return null;
    }

    public static boolean adEnable() {
        return AppConfig.AD_ENABLE;
    }

    /**
     * This and the other constant methods below return false, so script-side features that depend
     * on them stay off.
     */
    public static boolean isAbroad() {
        return false;
    }

    public static boolean isAboard() {
        return false;
    }

    public static boolean isErge() {
        return false;
    }

    public static boolean isSupportVideo() {
        return AppConfig.VENABLE;
    }

    public static boolean isSupportSelfQuitDialog() {
        return LeisureSubjectHelper.isSelfQuitDialogSupported();
    }

    public static boolean isSupportOpenVip() {
        return false;
    }

    public static boolean OpenPraise() {
        // Offers the rating prompt only when praise is enabled in the config and the flag has not
        // been set.
        if(!AppConfig.PRAISE_ENABLE)
            return false;
        boolean hasPraised = PreferenceUtils.getBoolean(KEY_PRAISED, false);
        return !hasPraised;
    }

    public static void Praise(){
        try {

            MarketUtils.openMarket(DuoVideoLib.PACKAGE_NAME);
            // The flag is stored only if openMarket returns without throwing; on failure a toast
            // is shown and the prompt is offered again later.
            PreferenceUtils.putBoolean(KEY_PRAISED, true);
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.show("未找到合适的应用商店");
        }
    }

    public static boolean isSupportLeisureSubject() {
        return LeisureSubjectHelper.isSupported();
    }

    public static void jumpLeisureSubject() {
        LeisureSubjectHelper.jump();
    }

    public static String getAdId() {
        return AdConfigParser.parse(DuoVideoLib.PACKAGE_NAME).getAdId();
    }

    public static int installType() {
        return AppConfig.INSTALL_TYPE;
    }

    public static void requestPermission()
    {
    }

    public static String getChannel() {
        return DuoVideoLib.UMENG_CHANNEL;
    }
    public static int getVersionCode() {
        // Returns 0 if the package lookup fails.
        try {
            PackageInfo packageInfo = AppActivity.Instance.getPackageManager().getPackageInfo(AppActivity.Instance.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    // 隐私政策
    public static void starPolicyActivity() {
        if(AppActivity.Instance != null){
            String webPage = LegalUrls.getPolicyUrl(AppActivity.Instance);
            // On devices whose brand is "bbk" the page opens in an external viewer in a new,
            // cleared task; on all others it opens in the in-app WebViewActivity with a url and a
            // title extra.
            if("bbk".equals(App.getDeviceInfo().getBrand())){
                Uri uri = Uri.parse(webPage);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppActivity.Instance.startActivity(intent);
            }else {
                Intent intent = new Intent(AppActivity.Instance, WebViewActivity.class);
                intent.putExtra("url",webPage);
                intent.putExtra("title","隐私政策");
                AppActivity.Instance.startActivity(intent);
            }
        }
    }
    //  用户协议
    public static void startAgreementActivity() {
        if(AppActivity.Instance != null){
            String webPage = LegalUrls.getAgreementUrl(AppActivity.Instance);
            // Same brand split as for the privacy page, with the agreement URL and title.
            if("bbk".equals(App.getDeviceInfo().getBrand())){
                Uri uri = Uri.parse(webPage);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppActivity.Instance.startActivity(intent);
            }else {
                Intent intent = new Intent(AppActivity.Instance, WebViewActivity.class);
                intent.putExtra("url",webPage);
                intent.putExtra("title","用户协议");
                AppActivity.Instance.startActivity(intent);
            }
        }
    }

    public static void showParentControl() {
        if (AppActivity.Instance != null) {
            // Starting the lock screen is posted to the UI thread because the bridge calls this
            // from the GL thread.
            AppActivity.Instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AppActivity.Instance, LockActivity.class);
                    AppActivity.Instance.startActivity(intent);
                }
            });
        }
    }

    public static void startShortVideoActivity() {
    }

    public static void startFeedbackActivity() {
        // Uses the application context, so FLAG_ACTIVITY_NEW_TASK is required to start an activity
        // from outside an activity.
        Intent intent = new Intent(App.getContext(), FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }

    public static void PlayVideoById(final int id)
    {
        Intent intent = new Intent(AppActivity.Instance, VideoPlayActivity.class);
        // SINGLE_TOP reuses the player if it is already on top. The content id travels in the
        // "cid" extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("cid", id);
        AppActivity.Instance.startActivity(intent);
    }

    public static void PlayVideo()
    {
        Intent intent = new Intent(AppActivity.Instance, VideoListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        AppActivity.Instance.startActivity(intent);
    }

    public static boolean isFullScreenDevice() {
        // Before Lollipop the answer is false without looking at the screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager windowManager = (WindowManager) AppActivity.Instance.getSystemService(Context.WINDOW_SERVICE);

        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);

            // Compares long side to short side of the real display size. For example 2340x1080
            // gives 2.17, which counts as full screen, while 1920x1080 gives 1.78, which does not.
            float shortSize = point.x < point.y ? point.x : point.y;
            float longSize = point.x < point.y ? point.y : point.x;
            if (longSize / shortSize >= 1.97f) {
                return true;
            }
        }

        return false;
    }

    public static int getConnectedType() {
        ConnectivityManager cm = (ConnectivityManager) AppActivity.Instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if(ni != null && ni.isAvailable()) {
            // Returns the ConnectivityManager type constant of the active network, or -1 when
            // there is none or it is unavailable.
            return ni.getType();
        }
        return -1;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppActivity.Instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if(ni != null) {
            return ni.isAvailable();
        }
        return false;
    }

    public static void vibrateShort() {
        Vibrator vb = (Vibrator) AppActivity.Instance.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vb.vibrate(200);
    }

    public static void alertDialog(final String title, final String message, final String ok, final String callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AlertDialog dlg = new AlertDialog.Builder(AppActivity.Instance)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(ok, null)
                        .show();
                // The callback string is JavaScript source run on any dismissal. It is evaluated
                // here on the main thread, not posted with runOnGLThread as the other callbacks
                // are.
                dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(!TextUtils.isEmpty(callback)) {
                            Cocos2dxJavascriptJavaBridge.evalString(callback);
                        }
                    }
                });
            }
        });
    }

    //获得手机的基类框的宽度高度(单位/px)
    public static String getScreenSize() {
        String result = null;

        WindowManager wm = (WindowManager)App.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, the real size includes system bars; older versions report only the
            // app area.
            display.getRealSize(outSize);
        } else {
            display.getSize(outSize);
        }
        //以长边为宽度，短边为高度
        if (outSize.x >= outSize.y) {
            result = "{\"width\":" + outSize.x + ",\"height\":" + outSize.y + "}";
        } else {
            result = "{\"width\":" + outSize.y + ",\"height\":" + outSize.x + "}";
        }

        return result;

    }

    public static boolean isPad()
    {
        if(AppActivity.Instance == null)
            return false;

        // Only screens with a large or xlarge layout can count as a pad; all others return false
        // at once.
        boolean xlarge = ((AppActivity.Instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((AppActivity.Instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        if (large || xlarge) {
            WindowManager wm = (WindowManager)AppActivity.Instance.getSystemService(Context.WINDOW_SERVICE);
            if(wm != null)
            {
                Display display = wm.getDefaultDisplay();

                Point outSize = new Point();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    display.getRealSize(outSize);
                } else {
                    display.getSize(outSize);
                }

                float shortSize = outSize.x < outSize.y ? outSize.x : outSize.y;
                float longSize = outSize.x < outSize.y ? outSize.y : outSize.x;

               DisplayMetrics metrics = new DisplayMetrics();
               display.getMetrics(metrics);

               // The diagonal in inches comes from pixels divided by dpi per axis. A 1600x2560
               // screen at 320 dpi gives 5 x 8 inches, a 9.43 inch diagonal.
               double widthInch = outSize.x / metrics.xdpi;
               double heightInch = outSize.y / metrics.ydpi;
               double screenSize =  Math.sqrt(widthInch * widthInch + heightInch * heightInch);

               String model = Build.MODEL;
               if(model != null)
                   model = model.toLowerCase();


                // Any one condition is enough: aspect under 1.5, diagonal over 10 inches, or a
                // model name containing "pad". The 1600x2560 example has an aspect of 1.6 and a
                // 9.43 inch diagonal, so it counts only if its model name contains "pad".
                if(longSize / shortSize < 1.5 || screenSize > 10
                        || (model != null && model.contains("pad") ))
                    return true;
            }
        }
        return false;
    }

    // 展示广告banner
    public static void showADBanner(boolean isADBanner, float screenX, float screenY){
        // Takes position as fractions of the screen and converts them to pixels for the int
        // overload: 0.5 and 1.0 on a 1080x2340 display become 540 and 2340.
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) AppActivity.Instance.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        showADBanner(isADBanner, (int)(screenX * outMetrics.widthPixels), (int)(screenY * outMetrics.heightPixels));
    }

    // 展示广告间插屏
    public static void showInterAD() {
        AdManager.getInstance().showInterAD();
    }
    // 展示广告视频
    public static void showVideoAD() {
        AdManager.getInstance().showVideoAD();
    }
    /**
     * Does nothing; events sent here are dropped.
     */
    public static void firebaseEvent(String event){}
    // 统计事件
    public static void UmengEvent(String event) {
        MobclickAgent.onEvent(AppActivity.Instance, event);
    }
    public static void UmengEvent(String event, String detail) {
        MobclickAgent.onEvent(AppActivity.Instance, event, detail);
    }

    public static void toast(final String message) {
        // Toasts must be shown on the UI thread, so the call is posted there.
        AppActivity.Instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message);
            }
        });
    }

    public static void showADBanner(boolean isADBanner, int screenX, int screenY) {
        AppActivity.Instance.showADBanner(isADBanner, screenX, screenY);
    }

    /**
     * Disk-only caching used by getImgLocalPath, so downloaded images end up as files that can be
     * looked up by name.
     */
    private static DisplayImageOptions mDefaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .build();

    /**
     * The version code is part of the key, so each new version starts with the praise flag unset.
     */
    private static String KEY_PRAISED = "key_has_praised" + DuoVideoLib.VERSION_CODE;
    /**
     * Holds the JSON text that chgJsog loads and edits; an empty string means nothing has been
     * loaded yet.
     */
    private static String SPINE_BOY = "";
    /**
     * Writes the bitmap as a PNG through MediaStore and reports the result to script. The only
     * caller here uses it on Android Q and later.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // 首先保存图片
        long timestamp = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
        // The name comes from the pattern "yyyyMMdd-HHmmss", so two saves within the same second
        // get the same display name.
        String imgName = String.format("image_%s.png", dateFormat.format(new Date(timestamp)));

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                + File.separator + "image");
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imgName);  //文件名
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");  //图片格式

        // MediaStore date columns are in seconds, hence the division by 1000.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timestamp / 1000L);  //添加时间
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timestamp / 1000L);  //修改时间
        // The row is inserted as pending with an expiry one day ahead, so an entry left unfinished
        // by a failed save can expire rather than stay visible.
        values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (timestamp + DateUtils.DAY_IN_MILLIS) / 1000L); //过期时间
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1); //独占标识
        ContentResolver resolver = context.getContentResolver();
        Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            try (OutputStream os = resolver.openOutputStream(insertUri)) {
                // A null bitmap or a failed compress throws here, which sends control to the
                // failure path below.
                if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                    throw new IOException("Failed to compress");
                }
            }
            values.clear();
            // After a complete write, clearing the pending flag and the expiry makes the image
            // visible and permanent.
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);  // 取消独占标识
            values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);//取消文件过期
            resolver.update(insertUri, values, null, null);
            AppActivity.Instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("if(window.saveImageSuccessCallback) {window.saveImageSuccessCallback();}");
                }
            });
        } catch (IOException e) {
            // The placeholder row is removed only on Android R and later; on Q it is left in
            // place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 去掉文件占位
                resolver.delete(insertUri, null, null);
            }
            AppActivity.Instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("if(window.saveImageFailCallback) {window.saveImageFailCallback();}");
                }
            });
        }
    }
    public static void saveImageToAlbum(final String filepath) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // On Q and later the file is decoded and saved through MediaStore without any
                // permission request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    final Bitmap bitmap = BitmapFactory.decodeFile(filepath);
                    saveImageToGallery(AppActivity.Instance, bitmap);
                    return;
                }
                // Below Q the file is copied directly into shared storage, and the outcome arrives
                // through this callback for WRITE_EXTERNAL_STORAGE.
                XXPermissions.c(AppActivity.Instance).a("android.permission.WRITE_EXTERNAL_STORAGE").a(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial always reports failure to script. The settings dialog is shown
                        // only when never is true, and its positive button passes the denied
                        // permissions to XXPermissions.b.
                        AppActivity.Instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("if(window.saveImageFailCallback) {window.saveImageFailCallback();}");
                            }
                        });

                        if (never)
                            new DuoDialog.DuoDialogBuilder(AppActivity.Instance)
                                    .setTitle("权限提示")
                                    .setCancelable(true)
                                    .setMessage("存储空间权限\n\n请前往设置--应用权限--存储空间，选择允许")
                                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                    .setPositiveButton("前往", (dialog, which) -> {
                                        dialog.dismiss();
                                        XXPermissions.b(AppActivity.Instance, permissions);
                                    })
                                    .create().show();
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                        String path = Environment.getExternalStorageDirectory() + File.separator +
                                Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                        FileInputStream is = null;
                        FileOutputStream fos = null;
                        // 大图文件
                        File newFile = null;


                        try {
                            File dir = new File(path);
                            // Creates the Camera folder when it is missing or when a file has
                            // taken its name.
                            if (!dir.exists() || dir.isFile()) {
                                dir.mkdirs();
                            }

                            // The copy is named with the current time in milliseconds plus the
                            // original extension, for example "/x/pic.png" gives "<millis>.png". A
                            // path without a dot throws here, and the catch reports failure.
                            String newFileName = System.currentTimeMillis() + filepath.substring(filepath.lastIndexOf("."));
                            newFile = new File(path, newFileName);
                            newFile.createNewFile();

                            fos = new FileOutputStream(newFile);
                            is = new FileInputStream(new File(filepath));
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            // Copies the raw bytes in 1 KB chunks, so the original format is kept
                            // without decoding.
                            while ((len = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                            }

                            // The broadcast makes the gallery index the new file.
                            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            mediaScanIntent.setData(Uri.fromFile(newFile));
                            AppActivity.Instance.sendBroadcast(mediaScanIntent);

                            AppActivity.Instance.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("if(window.saveImageSuccessCallback) {window.saveImageSuccessCallback();}");
                                }
                            });
                        } catch (Exception e) {
                            // Any exception during the copy, including a missing source file,
                            // reports failure to script on the GL thread.
                            AppActivity.Instance.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("if(window.saveImageFailCallback) {window.saveImageFailCallback();}");
                                }
                            });
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.flush();
                                    fos.close();
                                } catch (IOException e) {
                                    return;
                                }
                            }

                            if (is != null)
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    return;
                                }
                        }
                    }
                });
            }
        });

    }
}
