// Stand-in for the WheelView library's WheelView (com.wx.wheelview), which no registry serves.
// A ListView showing a few rows of strings; the centred row is the selection (a tap or a scroll that
// settles selects a row). join/joinDatas reload the joined wheel from the map when the selection changes.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;
import java.util.Map;

public class WheelView<T> extends ListView {

    public enum Skin {
        Common, Holo, None
    }

    /** Colours (ints) and text sizes (sp) of the rows; -1 keeps the default. */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
    }

    // rows shown at once; the middle one is the selection
    private static final int WHEEL_SIZE = 3;
    private static final int PADDING = WHEEL_SIZE / 2;

    private final int mItemHeight;
    private final Paint mBorderPaint = new Paint();
    private ArrayWheelAdapter<T> mAdapter;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mSelection;
    private WheelView mJoinWheelView;
    private Map<String, List<String>> mJoinMap;

    private final BaseAdapter mRows = new BaseAdapter() {
        @Override
        public int getCount() {
            return mAdapter == null ? 0 : mAdapter.getCount() + 2 * PADDING;
        }

        @Override
        public Object getItem(int position) {
            int index = position - PADDING;
            return index >= 0 && index < mAdapter.getCount() ? mAdapter.getItem(index) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int index = position - PADDING;
            return index >= 0 && index < mAdapter.getCount() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = position - PADDING;
            View row;
            if (getItemViewType(position) == 1) {
                row = convertView != null ? convertView : new View(getContext());
            } else {
                row = mAdapter.getView(index, convertView, parent);
                if (row instanceof TextView) {
                    styleRow((TextView) row, index == mSelection);
                }
            }
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            return row;
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        setDivider(null);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setWillNotDraw(false);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - PADDING;
                if (mAdapter != null && index >= 0 && index < mAdapter.getCount()) {
                    setSelection(index);
                }
            }
        });
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    // the row nearest the middle becomes the selection
                    int top = getFirstVisiblePosition();
                    if (getChildAt(0).getBottom() < mItemHeight / 2) {
                        top++;
                    }
                    setSelection(top);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mAdapter = adapter;
        setAdapter(mRows);
    }

    /**
     * Skin.Common only sets a plain background colour, and only when the style gives one (see
     * setStyle). The library's Common skin draws its own shaded drawable behind the wheel.
     */
    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        if (mSkin == Skin.Common && style.backgroundColor != -1) {
            setBackgroundColor(style.backgroundColor);
        }
        mRows.notifyDataSetChanged();
        invalidate();
    }

    /** Shows the list and selects its first item. */
    public void setWheelData(List<T> list) {
        if (mAdapter == null) {
            setWheelAdapter(new ArrayWheelAdapter<T>(getContext()));
        }
        mAdapter.setData(list);
        mSelection = -1;
        setSelection(0);
    }

    /** Selects the item at position and scrolls it to the middle. */
    @Override
    public void setSelection(int position) {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        int index = count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
        boolean changed = index != mSelection;
        mSelection = index;
        // the padded row at index sits at the top, so the item is in the middle
        super.setSelectionFromTop(index, 0);
        mRows.notifyDataSetChanged();
        if (changed && count > 0) {
            onSelectionChanged();
        }
    }

    public int getSelection() {
        return mSelection;
    }

    public int getCurrentPosition() {
        return mSelection;
    }

    public T getSelectionItem() {
        return mAdapter == null || mAdapter.getCount() == 0 ? null : mAdapter.getItem(mSelection);
    }

    /** The joined wheel is reloaded from the join map when this wheel's selection changes. */
    public void join(WheelView wheelView) {
        mJoinWheelView = wheelView;
    }

    public void joinDatas(Map<String, List<String>> map) {
        mJoinMap = map;
    }

    @SuppressWarnings("unchecked")
    private void onSelectionChanged() {
        if (mJoinWheelView != null && mJoinMap != null) {
            mJoinWheelView.setWheelData(mJoinMap.get(String.valueOf(getSelectionItem())));
        }
    }

    private void styleRow(TextView row, boolean selected) {
        int color = selected ? mStyle.selectedTextColor : mStyle.textColor;
        int size = selected ? mStyle.selectedTextSize : mStyle.textSize;
        row.setTextColor(color != -1 ? color : (selected ? Color.BLACK : Color.GRAY));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, size != -1 ? size : (selected ? 16 : 14));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always three rows, because WHEEL_SIZE is fixed. The library lets the
        // number of visible rows be set.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            // two lines around the middle row
            mBorderPaint.setColor(mStyle.holoBorderColor != -1 ? mStyle.holoBorderColor : Color.LTGRAY);
            mBorderPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
            float top = mItemHeight * PADDING;
            float bottom = top + mItemHeight;
            canvas.drawLine(0, top, getWidth(), top, mBorderPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mBorderPaint);
        }
    }
}
