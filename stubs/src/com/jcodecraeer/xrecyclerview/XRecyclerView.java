// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview): a RecyclerView that calls onRefresh when pulled
// down at the top and onLoadMore when scrolled to the bottom, showing a footer line while loading or
// when there is no more (getDefaultFootView() keeps the no-more hint).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the app's adapter to add a footer row while loading more or after setNoMore(true), and
 * calls the listener on a long downward pull at the top or on idling at the end. Unlike
 * XRecyclerView, no refresh header follows the finger; the pull is judged only when the finger
 * lifts.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_FOOTER = -10001;
    private LoadingListener loadingListener;
    private final LoadingMoreFooter footView;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float downY = -1;
    private WrapAdapter wrapAdapter;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footView = new LoadingMoreFooter(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            showFooter(false, false);
        }
    }

    public LoadingMoreFooter getDefaultFootView() {
        return footView;
    }

    public void setNoMore(boolean noMore) {
        showFooter(false, noMore);
    }

    public void refreshComplete() {
        refreshing = false;
        showFooter(false, false);
    }

    public void loadMoreComplete() {
        showFooter(false, noMore);
    }

    private void showFooter(boolean loading, boolean noMore) {
        loadingMore = loading;
        this.noMore = noMore;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0) {
            float pulled = e.getRawY() - downY;
            downY = -1;
            // A pull of more than 80dp while at the top starts a refresh.
            if (pullRefreshEnabled && !refreshing && loadingListener != null && !canScrollVertically(-1)
                    && pulled > 80 * getResources().getDisplayMetrics().density) {
                refreshing = true;
                noMore = false;
                loadingListener.onRefresh();
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && !loadingMore && !noMore && !refreshing
                && loadingListener != null && wrapAdapter != null && wrapAdapter.inner.getItemCount() > 0
                && !canScrollVertically(1)) {
            showFooter(true, false);
            loadingListener.onLoadMore();
        }
    }

    /** The app's adapter plus the footer row while loading more or when there is no more. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private boolean footer(int position) {
            return position == inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            // The footer row exists only while loading or after no-more, and there is no refresh
            // header row, so positions reach the inner adapter unshifted; XRecyclerView keeps a
            // header at position 0 and its footer whenever loading more is enabled.
            return inner.getItemCount() + (loadingMoreEnabled && (loadingMore || noMore) ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return footer(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                LoadingMoreFooter view = new LoadingMoreFooter(getContext());
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (footer(position)) {
                ((LoadingMoreFooter) holder.itemView).setText(noMore ? footView.noMoreHint : "正在加载...");
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
