package com.prironex.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * A BaseActivity whose content is a ViewBinding: onCreate runs onBeforeSetContentLayout, inflates
 * the binding named as the first type argument of the subclass's direct superclass (BindActivity
 * or MvpBaseActivity), sets its root as the content, then runs initData and initListener in that
 * order, so listeners may use what initData built.
 */
public abstract class BindActivity<T extends ViewBinding> extends BaseActivity {

    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeSetContentLayout();
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initData();
        initListener();
    }

    @SuppressWarnings("unchecked")
    private T inflateBinding() {
        ParameterizedType superclass = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> bindingClass = (Class<T>) superclass.getActualTypeArguments()[0];
        try {
            return (T) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e);
        }
    }

    /**
     * Runs after BaseActivity's setup and before the content is set.
     */
    protected void onBeforeSetContentLayout() {
    }

    protected abstract void initData();

    protected abstract void initListener();
}
