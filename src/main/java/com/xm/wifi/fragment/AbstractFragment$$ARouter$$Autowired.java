/*
 * Works as the ARouter injector for AbstractFragment. It fetches the serialization service, then
 * overwrites tabName from the fragment's argument Bundle under a decoded key, and keeps the
 * current value when that key is absent.
 */
package com.xm.wifi.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

public class AbstractFragment$$ARouter$$Autowired implements ISyringe {
  
  private SerializationService serializationService;
  
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AbstractFragment substitute = (AbstractFragment)target;
    // getArguments() must be non-null here, and AbstractFragment.onCreate only calls inject when
    // arguments exist.
    substitute.tabName = substitute.getArguments().getString(StringDecoder.decode(""), substitute.tabName);
    
  }
}
