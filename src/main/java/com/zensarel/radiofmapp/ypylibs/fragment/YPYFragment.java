/*
 * Base fragment that builds its view from a data binding. onCreateView asks the subclass for the
 * binding, stores it in viewBinding and then calls setUpUI. setUpUI can therefore use viewBinding,
 * but it runs before the view is returned and attached.
 */
package com.zensarel.radiofmapp.ypylibs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class YPYFragment<T extends ViewDataBinding> extends Fragment {
    public T viewBinding;

    protected abstract T createViewBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void setUpUI();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = createViewBinding(inflater, container);
        setUpUI();
        return viewBinding.getRoot();
    }
}
