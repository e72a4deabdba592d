/*
 * ARouter provider interface that supplies the host, scheme, path prefix, app key, channel,
 * version name and device id.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 配置项。
 */
public interface StringConfigProvider extends IProvider{
    String getHost();

    String getScheme();

    String getPathPrefix();

    String getAppKey();

    String getChannel();

    String getVersionName();

    String getDeviceId();
}
