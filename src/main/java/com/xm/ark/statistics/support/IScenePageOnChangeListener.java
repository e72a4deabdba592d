package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 场景广告页面切换监听，需要在其中设置各场景正确的参数以及实现SceneExposureCallback接口
 *
 */
public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    private SceneAdPath defaultPath;
    private Map<Integer, SceneAdPath> pathsByPage = new HashMap<>();
    private int currentPage;

    public abstract SceneExposureCallback getPageCallback(int position);
    public abstract SceneAdPath getCurrentPath();

    public void onPageChanged() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        SceneExposureCallback callback = getPageCallback(position);
        SceneAdPath path = getCurrentPath();
        if (callback != null) {
            SceneAdPath pathOld = pathsByPage.get(position);

            boolean isPathChanged = !isSamePath(path, pathOld==null ? defaultPath:pathOld);
            callback.onPathChanged(path, isPathChanged);
        }
        pathsByPage.put(position, new SceneAdPath(path));

        currentPage = position;

        // 场景页面切换
        onPageChanged();
    }

    private boolean isSamePath(SceneAdPath path, SceneAdPath oldPath) {
        if (path == null || oldPath == null) {
            return false;
        }
        return Objects.equals(oldPath.getActivityEntrance(), path.getActivityEntrance())
                && Objects.equals(oldPath.getActivitySource(), path.getActivitySource());
    }
}
