/*
 * Runs the safety-check screen: initView tracks entry, gets the view model, observes its ad-closed
 * signal, fills the detection list, starts ad loading and plays a ten-second two-icon intro. The
 * adapter, given this fragment as listener, reports progress through onDetectProgress, which
 * updates the title and may scroll the list through ScrollHelper. It reports completion through
 * onDetectComplete, which swaps the detecting layout for the result layout and asks the view model
 * to show an ad 800 ms later. When the view model reports the ad chain closed, the before and
 * after layouts are swapped.
 */
package com.xm.wifi.safedetect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.quavafen.stepaward.base.utils.ext.DeviceStateChecker;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.databinding.FragmentSafeDetectBinding;
import com.xm.wifi.fragment.BaseBindingFragment;
import com.xm.wifi.safedetect.data.DetectItem;
import com.xm.wifi.safedetect.data.DetectListAdapter;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import unnamed.ThreadUtils2;
import unnamed.SensorsTracker;

/**
 * 描述：安全检测
 */
@Route(path = "/wifi/SafetyDetectFragment")
public class SafeDetectFragment extends BaseBindingFragment<FragmentSafeDetectBinding> implements DetectListAdapter.OnDetectListener {
    private SafeDetectViewModel viewModel;
    private DetectListAdapter adapter;

    /**
     * Static, so every instance shares it; when set true, the next back press skips the exit event
     * once and clears the flag.
     */
    public static boolean skipExitAd = false;

    @Override
    public void lazyLoad() {

    }

    @Override
    protected void initView() {
        ARouterShellActivity.logTag = StringDecoder.decode("");
        SensorsTracker.trackSingle(StringDecoder.decode(""));
        // The view model must exist before initList and loadAds, which both read it.
        viewModel = getViewModel(this, SafeDetectViewModel.class);

        viewModel.getAdClosedLiveData().observe(this, this::onAdStateChanged);
        initList();
        // Hands the ad container to the view model, which creates and preloads its ad workers; the
        // first show is requested later by refreshBanner.
        viewModel.loadAds(binding.flAdContainer);
        startIconAnimations();
    }

    /**
     * 开启图标旋转动画
     */
    private void startIconAnimations() {
        // Animates a float property of the outer icon from 0 to 360 and of the inner icon from 0
        // to -360, with the same timing.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.ivRotateOuter, StringDecoder.decode(""), 0f, 360f);
        ObjectAnimator reverseObjectAnimator = ObjectAnimator.ofFloat(binding.ivRotateInner, StringDecoder.decode(""), 0f, -360f);
        objectAnimator.setDuration(1000);
        reverseObjectAnimator.setDuration(1000);

        // A repeat count of 9 gives 10 runs of 1000 ms, so the intro lasts about 10 seconds before
        // onAnimationEnd fires.
        objectAnimator.setRepeatCount(9);
        reverseObjectAnimator.setRepeatCount(9);

        objectAnimator.setInterpolator(new LinearInterpolator());
        reverseObjectAnimator.setInterpolator(new LinearInterpolator());

        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        reverseObjectAnimator.setRepeatMode(ValueAnimator.RESTART);

        // Only the outer animator has a listener; both share duration, repeats and start time, so
        // its end stops both and hides the intro layout.
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.ivRotateOuter.clearAnimation();
                objectAnimator.cancel();
                objectAnimator.removeAllListeners();
                reverseObjectAnimator.cancel();
                reverseObjectAnimator.removeAllListeners();

                binding.ivRotateInner.clearAnimation();
                binding.layoutRotate.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
        reverseObjectAnimator.start();
    }

    /**
     * 展示广告
     */
    private void refreshBanner() {
        viewModel.showBannerAd();
    }

    /**
     * 处理广告关闭事件
     */
    private void onAdStateChanged(Boolean closed) {
        if (closed) {
            binding.layoutBeforeAdClosed.setVisibility(View.GONE);
            binding.layoutAfterAdClosed.setVisibility(View.VISIBLE);
        }
    }

    private void initList() {
        adapter = new DetectListAdapter(false, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 4 dp above and below each row, so neighbouring rows sit 8 dp apart.
                outRect.top = SizeUtils.dp2px(4f);
                outRect.bottom = SizeUtils.dp2px(4f);
            }
        });
        List<DetectItem> items = viewModel.getDetectItems().buildDetectItems();
        adapter.setItems(items);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected FragmentSafeDetectBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentSafeDetectBinding.inflate(inflater);
    }

    @Override
    public void onDetectProgress(int position, String titleText) {
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // The cast relies on the LinearLayoutManager set in initList. ScrollHelper keeps the first
        // last-fully-visible position other than -1; when progress reaches the row after it, the
        // list smooth-scrolls to the last item. Example: with rows 0 to 3 fully visible and six
        // items, 3 is kept, and progress at position 4 scrolls to position 5.
        ScrollHelper.getInstance().setPosition(((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition())
                .scrollIfNeeded(position, binding.recyclerView, adapter.getItems().size());

        binding.tvDetectTitle.setText(titleText);
    }

    /**
     * 检测完成
     */
    @Override
    public void onDetectComplete() {
        ARouterShellActivity.logTag = StringDecoder.decode("");
        SensorsTracker.trackSingle(StringDecoder.decode(""));
        // Slides the result layout from one own height below into place over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        animation.setDuration(500);

        binding.layoutResult.setVisibility(View.VISIBLE);
        binding.layoutDetecting.setVisibility(View.GONE);
        // The extra layout stays visible only when DeviceStateChecker reports the device as
        // normal.
        if (!DeviceStateChecker.isNormal()) {
            binding.layoutExtra.setVisibility(View.GONE);
        }
        binding.layoutResult.startAnimation(animation);
        // After 800 ms, refreshBanner asks the view model to show bannerAdWorker, which starts the
        // ad chain.
        ThreadUtils2.runOnUiThreadDelayed(this::refreshBanner, 800);
    }

    @Override
    public boolean onBackPressed() {
        // The exit event, pairing the current log tag with a decoded label, is sent unless
        // skipExitAd is set. The base class decides the return value either way.
        if (!skipExitAd) {
            SensorsTracker.trackPair(ARouterShellActivity.logTag, StringDecoder.decode(""));
        } else {
            skipExitAd = false;
        }
        return super.onBackPressed();
    }
}
