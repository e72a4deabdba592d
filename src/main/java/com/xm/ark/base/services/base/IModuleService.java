package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * A module service that {@code ModuleService} builds and starts once with the Application.
 */
public interface IModuleService {
    void init(Application application);
}
