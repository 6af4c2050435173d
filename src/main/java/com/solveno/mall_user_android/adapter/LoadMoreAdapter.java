/*
 * Provides a RecyclerView adapter base that places header views, a load-more footer, and empty,
 * error or blank placeholders around a data list. Subclasses type the data rows through
 * getDataViewType. getItemViewType checks positions in a fixed order: empty data first, then the
 * load-more slot, then headers, then data; createCustomHolder builds holders for the fixed types
 * from stored views. On attach, a scroll listener calls loadMore when the last item comes into
 * view. loadMore calls the ToggleListener with false and sets isLoadingMore until appendData or
 * replaceData clears it. setLoadMoreListener must be called before attaching, because the scroll
 * listener is added only then.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solveno.mall_user_android.listener.ToggleListener;
import com.solveno.mall_user_android.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Fixed types use 100002 to 100005, and isNotFixedType also rejects any type of 200000 or more,
   * so subclass data types must avoid those values.
   */
  private static final int VIEW_TYPE_EMPTY = 100003;
  private static final int VIEW_TYPE_LOAD_MORE = 100002;
  private static final int VIEW_TYPE_BLANK = 100004;
  private static final int VIEW_TYPE_ERROR = 100005;

  protected Context context;

  private List<T> data;
  private RelativeLayout headerContainer;
  /**
   * Maps a view type to the header view used to build its holder; the header at position i uses
   * the key at index i.
   */
  private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
  private boolean loadMoreEnabled;
  private View headerView;

  private View emptyView;
  private View errorView;

  private ToggleListener loadMoreListener;
  private boolean isLoadingMore;
  private boolean isEnd;
  /**
   * Starts true. onScrolled clears it the first time the last item is not visible; after that,
   * only the idle check in onScrollStateChanged can trigger loadMore. reset sets it true again.
   */
  private boolean hasMore = true;
  private boolean hasError;

  public LoadMoreAdapter(Context context, List<T> data, boolean enabled) {
    this.context = context;
    // A null list becomes a new empty ArrayList; a non-null list is kept by reference, so the
    // append, prepend, replace and remove methods change the caller's list.
    this.data = data == null ? new ArrayList<T>() : data;
    loadMoreEnabled = enabled;
  }

  public void setLoadMoreListener(ToggleListener listener) {
    loadMoreListener = listener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createCustomHolder(parent, viewType);
  }

  public CommonViewHolder createCustomHolder(ViewGroup parent, int viewType) {
    CommonViewHolder holder = null;
    // Header types are checked before the fixed types, so a header registered under a fixed type's
    // value would take precedence.
    if (headerViews.get(viewType) != null) {
      holder = CommonViewHolder.from(headerViews.get(viewType));
    } else {
      switch (viewType) {
        case VIEW_TYPE_LOAD_MORE:
          // The load-more slot uses the single headerContainer, created on first need;
          // setHeaderView fills that same container.
          if (headerContainer == null) {
            headerContainer = new RelativeLayout(context);
          }
          holder = CommonViewHolder.from(headerContainer);
          break;

        case VIEW_TYPE_EMPTY:
          holder = CommonViewHolder.from(emptyView);
          break;
        case VIEW_TYPE_BLANK:
          // Each BLANK holder gets a fresh empty View, used when data is empty and neither an
          // empty view nor an error view applies.
          holder = CommonViewHolder.from(new View(context));
          break;
        case VIEW_TYPE_ERROR:
          holder = CommonViewHolder.from(errorView);
          break;
      }
    }
    return holder;
  }

  @Override public int getItemCount() {
    // Empty data with an emptyView shows exactly one item; otherwise the count is data plus
    // headers plus the footer, so 10 items, 2 headers and load more on give 13.
    return data.isEmpty() && emptyView != null ? 1 : data.size() + getFooterCount() + getHeaderCount();
  }

  @Override public int getItemViewType(int position) {

    if (data.isEmpty()) {
      // Empty data picks in order: the empty view when set and there is no error, then the error
      // view when hasError and set, else blank.
      return (emptyView != null && !hasError) ? VIEW_TYPE_EMPTY : hasError && errorView != null ? VIEW_TYPE_ERROR : VIEW_TYPE_BLANK;
    }

    // The footer check runs before the header check, so with load more on the last position is
    // always the footer slot.
    if (isLoadMorePosition(position)) {
      return VIEW_TYPE_LOAD_MORE;
    }
    if (isHeaderPosition(position)) {
      return headerViews.keyAt(position);
    }
    // Data positions are shifted by the header count: with 2 headers, position 5 is data index 3.
    return getDataViewType(position - getHeaderCount(), data.get(position - getHeaderCount()));
  }

  protected abstract int getDataViewType(final int position, final T item);

  public T getItem(int position) {
    // Indexes data directly without subtracting headers, and returns null only when the list is
    // empty.
    return data.isEmpty() ? null : data.get(position);
  }

  private boolean isLoadMorePosition(final int position) {
    // Compares with getItemCount, so with 13 items and load more on, position 12 is the footer.
    return loadMoreEnabled && position >= getItemCount() - 1;
  }

  protected boolean isNotFixedType(int itemViewType) {
    return itemViewType != VIEW_TYPE_EMPTY
        && itemViewType != VIEW_TYPE_LOAD_MORE
        && itemViewType != VIEW_TYPE_BLANK
        && itemViewType != VIEW_TYPE_ERROR
        && itemViewType < 200000;
  }

  private boolean isHeaderPosition(final int position) {
    return position < getHeaderCount();
  }

  protected int getHeaderCount() {
    return headerViews.size();
  }

  @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    int position = holder.getLayoutPosition();
    // Under a StaggeredGridLayoutManager, footer and header rows span every column.
    if (isLoadMorePosition(position) || isHeaderPosition(position)) {
      ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
      if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
        ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
      }
    }
  }

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
      gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override public int getSpanSize(int position) {
          // In a grid the footer and headers take the full row; every other position takes one
          // span.
          return isLoadMorePosition(position) || isHeaderPosition(position) ? gridLayoutManager.getSpanCount() : 1;
        }
      });
    }
    // Adds a listener on each attach, but only when load more is enabled and a listener is already
    // set.
    attachScrollListener(recyclerView, layoutManager);
  }

  private void attachScrollListener(RecyclerView recyclerView, final RecyclerView.LayoutManager layoutManager) {
    if (loadMoreEnabled && loadMoreListener != null) {
      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          if (newState == RecyclerView.SCROLL_STATE_IDLE && !hasMore) {
            // Fires when scrolling stops with the last adapter position visible, so reaching the
            // end still loads after hasMore was cleared.
            if (findLastVisiblePosition(layoutManager) + 1 == getItemCount()) {
              loadMore();
            }
          }
        }

        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          if (hasMore && findLastVisiblePosition(layoutManager) + 1 == getItemCount()) {
            // Does not load while only the empty view is shown.
            if (data.isEmpty() && emptyView != null) {
            } else {
              loadMore();
            }
          } else if (hasMore) {
            // The first scroll that ends with the last item out of view turns hasMore off, which
            // leaves later triggering to onScrollStateChanged.
            hasMore = false;
          }
        }
      });
    }
  }

  private void loadMore() {
    //在加载完毕的之后滑动 不应该加载更多
    if (isEnd || headerContainer.getChildAt(0) != headerView) {
      return;
    }

    // isLoadingMore blocks repeat calls until appendData or replaceData resets it; the listener
    // always receives false.
    if (!isLoadingMore && loadMoreListener != null) {
      isLoadingMore = true;
      loadMoreListener.onToggle(false);
    }
  }

  private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
    int lastVisiblePosition = -1;
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
      lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
      int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
      // Staggered grids report one last position per span, and ArrayUtils.findMax reduces these to
      // a single position.
      return ArrayUtils.findMax(lastPositions);
    }

    // Other layout managers give -1, so the scroll checks match only when getItemCount is 0.
    return lastVisiblePosition;
  }

  /**
   * //移除头布局
   */
  public void removeHeaderViews() {
    headerContainer.removeAllViews();
  }

  /**
   * //设置头布局
   *
   * @param headerView 头布局
   */
  private void setHeaderView(View headerView) {
    // A null view changes nothing. Otherwise the container is emptied first, so it holds at most
    // one view at full width.
    if (headerView != null) {
      if (headerContainer == null) {
        headerContainer = new RelativeLayout(context);
      }
      removeHeaderViews();
      RelativeLayout.LayoutParams layoutParams =
          new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT);
      headerContainer.addView(headerView, layoutParams);
    }
  }

  public int getDataCount() {
    return data.size();
  }

  protected List<T> getData() {
    return data;
  }

  public void appendData(List<T> appendData) {
    // Clears the loading flag so the next scroll to the end can request another page.
    this.isLoadingMore = false;
    int oldSize = data.size();
    this.data.addAll(appendData);
    // Notifies one insert per added item, from the first new position.
    notifyItemRangeInserted(oldSize + getHeaderCount(), appendData.size());
  }

  public void prependData(List<T> prependData) {
    data.addAll(0, prependData);
    // Prepending shifts every position, so the whole list is refreshed instead of a range.
    notifyDataSetChanged();
  }

  public void prependItem(T item) {
    data.add(0, item);
    try {
      // Any exception from the notify call is swallowed, so the data change stays even when the
      // view is not told.
      notifyDataSetChanged();
    } catch (Exception e) {
    }
  }

  public void replaceData(List<T> newData) {
    // Clears isEnd so loadMore can run again; the list object is cleared and refilled, not
    // swapped, so outside references see the new data.
    if (isEnd) {
      isEnd = false;
    }
    this.isLoadingMore = false;
    this.data.clear();
    this.data.addAll(newData);
    try {
      notifyDataSetChanged();
    } catch (Exception e) {
    }
  }

  public void removeItem(int position) {
    // position is a data index, not an adapter position: headers are not subtracted.
    this.data.remove(position);
    notifyDataSetChanged();
  }

  public int getFooterCount() {
    // The footer counts only while data is non-empty, so an empty list never has a load-more slot.
    return loadMoreEnabled && !data.isEmpty() ? 1 : 0;
  }

  /**
   * Sets isEnd, which makes loadMore return until replaceData clears it, and clears data without
   * notifying the RecyclerView.
   */
  public void reset() {
    if (headerView != null) {
      setHeaderView(headerView);
    }
    this.isLoadingMore = false;
    this.isEnd = true;
    this.hasMore = true;
    this.data.clear();
  }
}
