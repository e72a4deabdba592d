/*
 * Fragment base that builds its view from a ViewBinding. onCreateView asks the subclass for the
 * binding, stores it in binding and returns its root, so binding is set before the
 * AbstractFragment init hooks run in onViewCreated. It also offers a helper that fetches a
 * ViewModel scoped to a given store owner.
 */
package com.xm.wifi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import com.obraren.tool.base.viewmodel.AbstractViewModel;

/**
 * ViewBinding Fragment
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends AbstractFragment {

    protected VB binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createBinding must not return null, because getRoot() is called on the result at once;
        // each view recreation replaces the stored binding.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    /**
     * 生成ViewBinding对象
     * @param inflater in
     * @param container container
     * @return ViewBinding
     */
    protected abstract VB createBinding(@NonNull LayoutInflater inflater, ViewGroup container);

    /**
     * 获取ViewModel
     * @param owner ViewModelStoreOwner
     * @param viewModelClass ViewModel Class
     * @param <VM> AbstractViewModel
     * @return AbstractViewModel
     */
    protected <VM extends AbstractViewModel> VM getViewModel(@NonNull ViewModelStoreOwner owner, @NonNull Class<VM> viewModelClass) {
        // The provider returns the existing instance for the same owner and class. Passing the
        // fragment scopes it to this fragment, while an activity owner shares it across that
        // activity's fragments.
        return new ViewModelProvider(owner).get(viewModelClass);
    }

}
