/*
 * FrameLayout that stacks a content view over a spinning loading image, a no-data view and a
 * network-error view, and switches among four states by visibility. showLoading, showContent,
 * showNoData and showNetError each hide the views of the other states and start or cancel the
 * rotation animator. Clicking the error or no-data view returns to loading and calls the
 * registered RetryListener. After release the show methods still toggle visibility but no longer
 * animate, because the animator is gone.
 */
package com.fennovel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fennovel.common.R;

public class LoadingView extends FrameLayout {


    ImageView loadingImage;
    ImageView loadingBgImage;
    View netErrorView;
    View noDataView;
    ValueAnimator rotateAnimator;
    View contentView;
    private RetryListener retryListener;

    public void setNetWorkRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root adds the loading, error and no-data views as children
        // before any content view is added.
        LayoutInflater.from(context).inflate(R.layout.view_layout_loading, this);
        // Being clickable, this layout takes touches on the overlay itself instead of letting them
        // pass to views behind it.
        setFocusable(true);
        setClickable(true);
        loadingImage = (ImageView) findViewById(R.id.views_loading_layout_img);
        netErrorView = findViewById(R.id.view_net_error);
        noDataView = findViewById(R.id.view_no_data);
        loadingBgImage = (ImageView) findViewById(R.id.image_loading_bg);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // With a linear interpolator and infinite repeats, the value sweeps 0 to 359 each second,
        // so at 250 ms the image stands at about 90 degrees.
        rotateAnimator = ValueAnimator.ofFloat(0, 359).setDuration(1000);
        rotateAnimator.setInterpolator(linearInterpolator);
        rotateAnimator.addUpdateListener(this::updateRotation);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bindRetryClicks();//绑定可以触发重试的点击事件
    }

    private void updateRotation(ValueAnimator animation) {
        // ofFloat supplies boxed Float values, so the cast holds.
        float value = (float) animation.getAnimatedValue();
        loadingImage.setRotation(value);
    }


    public void showLoading() {
        // contentView is null until setContentView is called, and again after release.
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }

        if (noDataView.getVisibility() != GONE) {
            noDataView.setVisibility(GONE);
        }
        if (netErrorView.getVisibility() != GONE) {
            netErrorView.setVisibility(GONE);
        }
        loadingBgImage.setVisibility(VISIBLE);
        loadingImage.setVisibility(VISIBLE);
        // Starting only when the animator is not running keeps repeated showLoading calls from
        // restarting the spin at 0.
        if (rotateAnimator != null && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }

    }

    public void showNoData() {
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
        // The null check covers calls made after release.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }

        loadingBgImage.setVisibility(GONE);
        loadingImage.setVisibility(GONE);
        if (noDataView != null) {
            noDataView.setVisibility(VISIBLE);
        }
        if (netErrorView != null) {
            netErrorView.setVisibility(GONE);
        }


    }

    public void showNetError() {

        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (noDataView != null) {
            noDataView.setVisibility(GONE);
        }
        if (netErrorView != null) {
            netErrorView.setVisibility(VISIBLE);
        }
        loadingBgImage.setVisibility(GONE);
        loadingImage.setVisibility(GONE);
    }

    private void bindRetryClicks() {
        netErrorView.setOnClickListener(this::onNetErrorClicked);
        noDataView.setOnClickListener(this::onNoDataClicked);
    }

    /**
     * Both retry handlers do the same work; showLoading runs first, so the spinner is visible
     * before onRetry starts a reload.
     */
    private void onNetErrorClicked(View view) {
        showLoading();
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    private void onNoDataClicked(View view) {
        showLoading();
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    public void setContentView(View contentView) {
        // The previous content is removed first, so at most one content view is held.
        if (this.contentView != null) {
            removeView(this.contentView);
        }
        // Added after the inflated views, the content draws above them, and the show methods hide
        // it to reveal the other states.
        addView(contentView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.contentView = contentView;
    }

    public void release() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (this.contentView != null) {
            removeView(this.contentView);
        }
        contentView = null;
        retryListener = null;
    }

    public void showContent() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (noDataView != null) {
            noDataView.setVisibility(GONE);
        }
        if (netErrorView != null) {
            netErrorView.setVisibility(GONE);
        }
        // Without content, showContent just clears the other states and leaves nothing visible.
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
        loadingBgImage.setVisibility(GONE);
        loadingImage.setVisibility(GONE);
    }

    public void setRetryView(View view) {
        // The replacement takes over the error slot, so later show calls toggle its visibility; it
        // is appended after the content and so draws above it.
        if (netErrorView != null) {
            removeView(netErrorView);
            addView(view);
            netErrorView = view;
        }
    }

    public void setEmptyView(View view) {
        if (noDataView != null) {
            removeView(noDataView);
            addView(view);
            noDataView = view;
        }
    }

    /**
     * Called after a click on the error or no-data view has switched the display back to loading.
     */
    public interface RetryListener {
        void onRetry();
    }


}
