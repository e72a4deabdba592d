/*
 * Callback interface for a paged view, reporting page selection, scroll progress and replacement
 * of the page list.
 */
package unnamed;

import java.util.List;

public interface PageChangeListener {
    void onPageSelected(int position);
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPagesChanged(List<PageData> pages);
}
