/*
 * Backs a drag-reorderable grid of online music entries stored as Integer keys, and looks up each
 * cell's label and icon in the OnlineMusicInfos maps. While a drag runs, the grid calls
 * setHideItem to blank the dragged cell and reorderItems to move the entry. After a reorder, an
 * optional listener is told that the sequence changed. Deletes and reorders change the caller's
 * list directly.
 */
package com.calderio.colorful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderio.colorful.R;
import com.calderio.colorful.constants.OnlineMusicInfos;
import com.calderio.colorful.views.DragGridView;

import java.util.Collections;
import java.util.List;

/**
 * 在线音乐列表适配器
 */
public class OnlineMusicAdapter extends BaseAdapter implements DragGridView.DragGridBaseAdapter {

    /**
     * 数据集
     */
    private final List<Integer> mList;
    /**
     * 隐藏的项目
     */
    private int mHidePosition = -1;
    /**
     * Told after each reorder, and may be null.
     */
    private ItemChangedListener itemChangedListener;

    public OnlineMusicAdapter(List<Integer> list) {
        mList = list;
    }

    @Override
    public Integer getItem(int position) {
        return mList.get(position);
    }

    @Override
    public void deleteItem(int position) {
        // Positions at or beyond the list size are ignored.
        if (mList != null && position < mList.size()) {
            mList.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_music_item, parent, false);
            holder = MyHolder.create(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        Integer stringId = OnlineMusicInfos.stringIdMap.get(getItem(position));
        // A key with no label or icon entry leaves what the recycled view already shows.
        if (stringId != null) {
            holder.mTextView.setText(parent.getContext().getString(stringId));
        }

        Integer iconId = OnlineMusicInfos.iconIdMap.get(getItem(position));
        if (iconId != null) {
            holder.mImageView.setImageResource(iconId);
        }

        // The hidden cell stays in the layout but is not drawn, so it keeps its slot while
        // dragged.
        if (position == mHidePosition) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // Bubbles the item one step at a time. For example, [A, B, C, D] moved from 1 to 3 swaps
        // (1,2) and then (2,3) to give [A, C, D, B], with B at position 3, and the set call then
        // stores it there.
        Integer movedItem = mList.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        mList.set(newPosition, movedItem);
        if (null != itemChangedListener) {
            itemChangedListener.onItemSequenceChanged();
        }
    }

    @Override
    public void setHideItem(int hidePosition) {
        // -1, the starting value, matches no position, so every cell is visible.
        mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    public void setItemChangedListener(ItemChangedListener listener) {
        itemChangedListener = listener;
    }

    public interface ItemChangedListener {
        void onItemSequenceChanged();
    }

    /**
     * Caches the row's image and text views so recycled rows skip the lookups.
     */
    private static  class MyHolder {
        private final ImageView mImageView;
        private final TextView mTextView;

        private MyHolder(ImageView imageView, TextView textView) {
            mImageView = imageView;
            mTextView = textView;
        }

        private static MyHolder create(View convertView) {
            ImageView imageView = convertView.findViewById(R.id.image);
            TextView textView = convertView.findViewById(R.id.text);

            return new MyHolder(imageView, textView);
        }
    }
}
