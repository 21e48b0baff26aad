package custom.android.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 列表滚动组件: rows with a fixed part and a horizontally moving part, built by a
 * ScrollListViewAdapter. Same design as ScrollGridView, with every layout left to the adapter.
 */
public class ScrollListView {

	/**
	 * Marker type for the per-row holder an adapter keeps in each row's tag.
	 */
	public static abstract class ViewHolder {

	}

	/**
	 * ScrollListView 适配器. Builds the header and the rows from the create methods of its
	 * subclass.
	 *
	 * @param <T>
	 */
	public abstract static class ScrollListViewAdapter<T extends ViewHolder> extends BaseAdapter {

		protected Activity mActivity;

		public void setActivity(Activity activity) {
			mActivity = activity;
		}

		/**
		 * A new row is built from the item layout, the fixed view and the moving view;
		 * setListViewData runs only for recycled rows, so the create methods must fill a new row's
		 * data for that position.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				T viewHolder = getViewHolder(position);
				ViewGroup vGroup = createListItemLayout();
				View viewFix = createListItemFixView(position, viewHolder);
				if (viewFix != null) {
					vGroup.addView(viewFix);
				}
				vGroup.addView(createListItemMoveView(position, viewHolder));
				convertView = vGroup;
				convertView.setTag(viewHolder);
			} else {
				setListViewData(position, (T) convertView.getTag());
			}
			return convertView;
		}

		protected abstract View createHeaderFixView();

		protected abstract ViewGroup createHeaderLayout();

		protected abstract View createHeaderMoveView();

		protected abstract View createListItemFixView(int position, T viewHolder);

		protected abstract ViewGroup createListItemLayout();

		protected abstract View createListItemMoveView(int position, T viewHolder);

		protected abstract ListView createListView();

		protected abstract T getViewHolder(int position);

		protected abstract void setListViewData(int position, T viewHolder);
	}
}
