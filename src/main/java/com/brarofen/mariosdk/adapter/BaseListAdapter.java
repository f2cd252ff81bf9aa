package com.brarofen.mariosdk.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the rows a list fragment has loaded. setItems replaces them, appendItems adds a
 * page at the end.
 */
public abstract class BaseListAdapter extends BaseAdapter {

  protected final Context context;
  private final List<Object> items = new ArrayList<Object>();

  public BaseListAdapter(Context context) {
    this.context = context;
  }

  public void setItems(List<?> newItems) {
    items.clear();
    items.addAll(newItems);
    notifyDataSetChanged();
  }

  public void appendItems(List<?> moreItems) {
    items.addAll(moreItems);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
