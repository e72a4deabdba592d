package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface InitProvider extends IProvider {

    void init2(Context context);
}
