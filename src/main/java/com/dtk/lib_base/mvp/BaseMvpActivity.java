/*
 * Base activity that runs a fixed setup order in onCreate and the reverse teardown in onDestroy,
 * so subclasses only supply a layout, a presenter and view setup. The presenter is attached before
 * initView runs, so initView can already use getPresenter. Rx subscriptions registered through
 * addDisposable are cut off before the presenter lets go of the view.
 */
package com.dtk.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Sets the layout, binds the views, attaches the presenter, then calls initView. Disposables
 * added here are disposed, the presenter detached and the views unbound in onDestroy.
 */
public abstract class BaseMvpActivity extends AppCompatActivity {
    protected Context context;
    private BasePresenter presenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The no-title feature must be requested before setContentView, because the framework
        // throws if it is requested after content is set.
        if (!shouldShowTitleBar()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(getLayoutId());
        // Binding needs the content view set just above; bound fields stay null until this call.
        ButterKnife.bind(this);
        // createPresenter may return null for pages without one; attachView and detachView are
        // then skipped.
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView(this);
        }
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected abstract void initView();

    protected boolean shouldShowTitleBar() {
        return true;
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override protected void onDestroy() {
        // Disposing first stops pending callbacks from reaching a page that is being torn down.
        disposables.dispose();
        if (null != presenter) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
