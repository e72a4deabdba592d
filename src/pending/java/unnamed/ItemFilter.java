package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 过滤器
 */
public interface ItemFilter {

    /**
     * 给定一个列表,返回指定规则通过条件生成的列表
     *
     * @param dimensionsList 标色队列
     * @return 通过过滤后的队列
     */
    @NonNull
    List<Dimensions> filterList(@NonNull List<Dimensions> dimensionsList);
}
