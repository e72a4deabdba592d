/*
 * Renders a native ad into a banner container and resizes the container to suit the ad's aspect
 * ratio. render either moves the ad's own view into the container or, when there is none, adds a
 * generated ImageView and loads the first image URL through Universal Image Loader, retrying once
 * on failure. Sizing waits until views have a real width: global-layout listeners in
 * tryAndShow(View) and tryAndShow1 handle the ad view, and a one-shot layout-change listener
 * defers bitmap sizing. The constructor's corner settings decide which ImageView is created, and
 * mImageStyle and videoMode pick the sizing rule.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.obraren.step_obraren.StringFog;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ImageLoadListener;
import unnamed.SimpleImageLoadListener;

/**
 * 轮播图与视频的差异化渲染处理（圆角与非圆角表示）
 */
public class AdvancedBannerRender extends BaseBannerRender {

    /**
     * checkAndRetry reloads while the failure counter is at most this value, so a URL is tried at
     * most twice; the counter is only zeroed in the constructors, so the limit spans all renders
     * on this instance.
     */
    public static final int MAX_RETRY_TIMES = 1;

    public static final String TAG = StringFog.decrypt("");

    /**
     * Int values accepted by setImageStyle; nothing checks that a passed value is one of them.
     */
    public @interface ImageStyle {
        int UNSPECIFY = 0;
        int HORIZONTAL = 1; // 横图
        int VERTICAL = 2; // 竖图
    }

    /**
     * render calls tryAndShow for DEFAULT_MODE and tryAndShow1 for MODE_1; any other value adds
     * the ad view without resizing.
     */
    public @interface VideoMode {
        int DEFAULT_MODE = 0;
        int MODE_1 = 1;
    }

    protected ViewGroup bannerContainer;
    private boolean mUseCircleImageView;
    private boolean mIsPartCorner;
    private int mLeftTopCorner;
    private int mLeftBottomCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;
    private int mCusRoundCorner;//自定义系数,>0有效
    /**
     * Number of failed image loads so far, read and raised only by checkAndRetry.
     */
    private int mCurrentRetryTimes;

    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;

    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE; // 默认模式

    private String mImgUrl;//当前加载的图片url，失败重试时复用


    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView) {
        this(bannerContainer, useCircleImageView, -1);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int cusRoundCorner) {
        this(bannerContainer, false, cusRoundCorner);
    }

    /**
     * mIsPartCorner stays false here, so generateImageView only reaches the circle, uniform-corner
     * or plain branch.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView, int cusRoundCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = useCircleImageView;
        this.mCusRoundCorner = cusRoundCorner;
        mCurrentRetryTimes = 0;
    }

    /**
     * Fields are assigned by name, so the argument order here (left-top, right-top, right-bottom,
     * left-bottom) differs from the order passed to setCorners; mCusRoundCorner is set to -1 so
     * generateImageView falls through to the partial-corner branch.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int leftTopCorner, int rightTopCorner, int rightBottomCorner, int leftBottomCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = false;
        mIsPartCorner = true;
        mCusRoundCorner = -1;
        mLeftTopCorner = leftTopCorner;
        mLeftBottomCorner = leftBottomCorner;
        mRightTopCorner = rightTopCorner;
        mRightBottomCorner = rightBottomCorner;
        mCurrentRetryTimes = 0;
    }

    /**
     * Branches are checked in order, so circle mode wins over a uniform radius above 0, which wins
     * over partial corners; with none set a plain ImageView is returned.
     */
    protected ImageView generateImageView() {
        ImageView imageView;
        if (mUseCircleImageView) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setAutoCircle(true); // 设置圆形
        } else if (mCusRoundCorner > 0) { // 统一圆角
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setCusCorner(mCusRoundCorner); // 设置圆角
        } else if (mIsPartCorner) { // 局部圆角
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setCorners(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner); // 设置圆角
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }
        // CENTER_CROP fills the view and may crop; tryAndShow(Bitmap, ImageView) switches to
        // FIT_XY when it sizes the container to the bitmap's own ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    private void checkAndRetry(SimpleImageLoadListener listener) {
        // Example: first failure makes the count 1, which is not above 1, so the image reloads; a
        // second failure makes it 2 and loading stops with the ImageView left empty.
        mCurrentRetryTimes++;
        String retryLog = StringFog.decrypt("") + mCurrentRetryTimes;
        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            StringFog.decrypt("");
            return;
        }
        StringFog.decrypt("");
        // Passing the same listener keeps the same ImageView and callbacks, so a later success
        // still reaches tryAndShow.
        startLoadImg(listener);
    }

    private void startLoadImg(ImageLoadListener listener) {
        // Reads the shared mImgUrl rather than an argument, so a retry loads whatever URL the
        // latest render stored; with no URL no callback fires at all.
        if (TextUtils.isEmpty(mImgUrl)) {
            return;
        }
        ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), listener);
    }

    /**
     * 设置首图的展示模式,以适配不同的横图/竖图场景
     *
     * @param imageStyle refer ImageStyle.HORIZONTAL and so on
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        this.mImageStyle = imageStyle;
    }

    /**
     * 设置视频的展示模式,以适配不同的横图/竖图场景（针对于视频）
     *
     * @param videoMode refer VideoMode.DEFAULT_MODE  and so on
     */
    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * 渲染自适应高度的图片及视频功能（默认使用第一张图）
     * <p>
     * 由于设备宽度大于高度很多，故处理方式为：视频或图片按照比例，将高度做一个自适应
     */
    @Override
    public void render(final NativeAd<?> nativeAd) {
        // Nothing is added or sized without both a container and an ad.
        if (bannerContainer == null || nativeAd == null) {
            return;
        }
        View advancedView = nativeAd.getAdvancedView();
        if (advancedView == null) {
            final List<String> imageUrlList = nativeAd.getImageUrlList();
            if (imageUrlList == null || imageUrlList.size() == 0) {
                return;
            }
            final ImageView imageView = generateImageView();
            // Must be set before startLoadImg, which reads this field; only the first URL of the
            // list is ever shown.
            mImgUrl = imageUrlList.get(0);
            String urlLog = StringFog.decrypt("") + mImgUrl;
            startLoadImg(new SimpleImageLoadListener() {
                @Override
                public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
                    StringFog.decrypt("");
                    StringFog.decrypt("");
                    // View.post runs tryAndShow on the UI thread, where it reads the container
                    // width and changes view layout and the bitmap.
                    bannerContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            tryAndShow(bitmap, imageView);
                        }
                    });
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // this is the anonymous listener itself, so a retry reports back to these same
                    // callbacks.
                    checkAndRetry(this);
                }
            });
            // The ImageView is added at once, empty until the bitmap arrives, so the container
            // lays it out and gets a width meanwhile.
            bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // A View may have only one parent and addView throws IllegalStateException otherwise,
            // so the ad view is detached from any earlier container first.
            ViewUtils.removeParent(advancedView);
            bannerContainer.addView(advancedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (videoMode == VideoMode.DEFAULT_MODE) {
                tryAndShow(advancedView);
            } else if (videoMode == VideoMode.MODE_1) {
                tryAndShow1(advancedView);
            }
        }
    }

    protected void tryAndShow(View adView) {
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before the first measure both sizes are 0; the listener stays registered and
                // waits for a later layout pass.
                if (adView.getWidth() == 0 || adView.getHeight() == 0) {
                    return;
                }
                // Removed after the first real size so the container is resized once; it would
                // otherwise run again after the requestLayout below.
                adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int adWidth = adView.getWidth();
                final int adHeight = adView.getHeight();
                final double trueRatio = adWidth / (double) adHeight;
                final boolean isHorizontalStyleImage = mImageStyle == ImageStyle.HORIZONTAL;
                boolean isAdHorizontal = (adHeight < adWidth);
                double resetRatio;
                // Example with HORIZONTAL style: a 1080x608 ad gives ratio about 1.776, and a
                // 1080-wide container becomes 608 high; with VERTICAL style the ratio 0.5625 makes
                // it 1080 / 0.5625 = 1920 high.
                if (isAdHorizontal) { // 横版素材
                    if (isHorizontalStyleImage) { // 横图填充样式
                        resetRatio = trueRatio;
                    } else { // 竖图填充样式
                        resetRatio = 0.5625;
                    }
                } else {
                    if (isHorizontalStyleImage) { // 横图填充样式
                        // A portrait ad under HORIZONTAL style is framed at 16:9: a 1080-wide
                        // container becomes (int) (1080 / 1.7777778) = 607 high.
                        resetRatio = DEFAULT_RATIO;
                    } else { // 竖图填充样式
                        resetRatio = trueRatio;
                    }
                }
                final int containerWidth = bannerContainer.getWidth();
                final int containerHeight = bannerContainer.getHeight();
                final int newHeight = (int) (containerWidth / resetRatio);
                StringFog.decrypt("");
                String adSizeLog = StringFog.decrypt("") + adWidth + StringFog.decrypt("") + adHeight;
                StringFog.decrypt("");
                String containerSizeLog = StringFog.decrypt("") + containerWidth + StringFog.decrypt("") + containerHeight;
                // Only the container's height changes; the ad view keeps its MATCH_PARENT params
                // and fills the new height.
                if (newHeight != containerHeight) { // 高度不同时才需要重新设置布局
                    StringFog.decrypt("");
                    String resizeLog = StringFog.decrypt("") + containerHeight + StringFog.decrypt("") + newHeight;
                    bannerContainer.getLayoutParams().height = newHeight;
                    bannerContainer.requestLayout();
                }
            }
        });
    }

    protected void tryAndShow1(final View adView) {
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View mediaView = adView;
                // MediaViewLayout 需要单独获取其中的媒体View
                if(adView instanceof MediaViewLayout) {
                    // Measures the inner media view, which is also the view whose layout params
                    // are changed below.
                    mediaView = ((MediaViewLayout) adView).getMediaViewLayout();
                }
                final int adWidth = mediaView.getWidth();
                final int adHeight = mediaView.getHeight();
                if (adWidth == 0 || adHeight == 0) {
                    return;
                }
                final double trueRatio = adWidth / (double) adHeight;
                // Example with a 1080-wide container: a 1280x720 media view keeps ratio 1.778,
                // giving height 607 and width (int) (607 * 1.778) = 1079; a 720x1280 one is framed
                // at 16:9, height 607 and width (int) (607 * 0.5625) = 341, with a background
                // colour behind it.
                boolean isAdHorizontal = (adHeight < adWidth);
                double resetRatio;
                int adSize;
                if (isAdHorizontal) { // 横版素材
                    resetRatio = trueRatio;
                    adSize = 0;
                } else {
                    resetRatio = DEFAULT_RATIO;
                    adSize = 1;
                }
                final int containerWidth = bannerContainer.getWidth();
                final int containerHeight = bannerContainer.getHeight();
                final int newHeight = (int) (containerWidth / resetRatio);
                final int newWidth = (int) (newHeight *  trueRatio);
                StringFog.decrypt("");
                String adSizeLog = StringFog.decrypt("") + adWidth + StringFog.decrypt("") + adHeight;
                StringFog.decrypt("");
                String containerSizeLog = StringFog.decrypt("") + containerWidth + StringFog.decrypt("") + containerHeight;
                // The listener is removed only inside this branch, so when both sizes already
                // match it stays and checks again on later layouts.
                if (newHeight != containerHeight || newWidth != containerWidth) { // 高度或宽度不同时才需要重新设置布局
                    StringFog.decrypt("");
                    String resizeLog = StringFog.decrypt("") + containerHeight + StringFog.decrypt("") + newHeight;

                    mediaView.getLayoutParams().height = newHeight;
                    // Width is set only when non-zero, which happens when the height truncates to
                    // 0.
                    if(newWidth != 0){
                        mediaView.getLayoutParams().width = newWidth;
                    }
                    // 竖版情况下，背景的处理
                    if(adSize == 1){
                        adView.setBackgroundColor(Color.parseColor(StringFog.decrypt("")));
                    }
                    bannerContainer.requestLayout();
                    // 布局调整完成后移除监听
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Together with mPreDrawTimes this makes the bitmap sizing deferred at most once per renderer
     * instance: the flag stops a second listener being added, and the counter lets only the first
     * layout callback rerun tryAndShow.
     */
    private boolean mHasCallPreDraw = false;
    // 图片布局加载完成后，需使用此相关办法来解决自适应布局功能（填坑）
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);

    protected void tryAndShow(final Bitmap bitmap, final ImageView view) {
        StringFog.decrypt("");

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int containerWidth = bannerContainer.getWidth();
        if (containerWidth == 0) { // 如果此时宽度为零，则需要在下一次布局时进行，注册布局变化的回调
            if (mHasCallPreDraw == false) {
                StringFog.decrypt("");
                mHasCallPreDraw = true;
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        StringFog.decrypt("");
                        String layoutLog = StringFog.decrypt("") + left
                                + StringFog.decrypt("") + top
                                + StringFog.decrypt("") + right
                                + StringFog.decrypt("") + bottom;
                        // Removed on its first callback so it cannot fire again for later layout
                        // changes.
                        view.removeOnLayoutChangeListener(this);
                        if (mPreDrawTimes.getAndIncrement() == 0) { // 保证只有首次才会回调
                            tryAndShow(bitmap, view);
                        }
                    }
                });
            }
        } else {
            int resize_width = containerWidth;
            // Default height for a 16:9 frame at the container's width.
            int default_height = (int) (resize_width / 1.7777778f);
            int resize_height = default_height;
            double currentRatio = bitmapWidth / (double) bitmapHeight;
            // Example with a 1080-wide container: a 600x900 bitmap (ratio 0.667) in HORIZONTAL
            // style keeps the 16:9 height 607 and CENTER_CROP; a 1000x500 bitmap (ratio 2) gets
            // height 540 and FIT_XY, which then shows the whole image undistorted.
            if (mImageStyle == ImageStyle.HORIZONTAL && currentRatio <= 0.8) {
                String heightLog = StringFog.decrypt("") + default_height;
            } else {
                resize_height = (int) (resize_width / currentRatio);
                view.setScaleType(ImageView.ScaleType.FIT_XY); //此模式下图片默认已经全部展示
                String heightLog = StringFog.decrypt("") + resize_height;
            }
            String sizeLog = StringFog.decrypt("") + bitmapWidth + StringFog.decrypt("") + bitmapHeight + StringFog.decrypt("") + containerWidth + StringFog.decrypt("") + resize_height;

            // The height is always assigned, but requestLayout is only requested when it differs
            // from the 16:9 default.
            bannerContainer.getLayoutParams().height = resize_height;
            if (default_height != resize_height) {
                String resizeLog = StringFog.decrypt("") + default_height + StringFog.decrypt("") + resize_height;
                bannerContainer.requestLayout();
            }
        }
        // The bitmap is set even when sizing was deferred, so the image shows at the current size
        // until the layout callback resizes the container.
        view.setImageBitmap(bitmap);
    }

}
